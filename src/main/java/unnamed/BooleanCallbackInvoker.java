/*
 * Adapts a two-argument callback to a one-argument function: each boolean it receives is passed on
 * together with the stored item's id, and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanCallbackInvoker implements Function1 {
    public final Function2 callback;
    public final int variant;
    public final ChatItem item;

    public BooleanCallbackInvoker(final Function2 callback, final ChatItem item, final int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object value) {
        Unit unit = Unit.INSTANCE;
        Boolean checked = (Boolean) value;
        // Unboxing makes a null argument fail with NullPointerException before the callback runs.
        checked.booleanValue();
        // Both branches make the same call, so variant does not change the result.
        switch(this.variant) {
            case 0:
                this.callback.invoke(this.item.id, checked);
                return unit;
            default:
                this.callback.invoke(this.item.id, checked);
                return unit;
        }
    }
}
