/*
 * Adapts a call taking a Composer and an Integer of changed flags into a call of a static method
 * of BasicTextContextMenuProvider. It passes along the stored provider, content function and
 * $$changed. Selector 0 calls b; any other value calls a.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;

public final class ContextMenuInvoker implements BinaryFunction {
    public final int selector;
    public final BasicTextContextMenuProvider $state;
    public final ActionFunction $content;
    public final int $$changed;

    /**
     * Unlike the field order, the third argument becomes $$changed and the fourth becomes the
     * selector.
     */
    public ContextMenuInvoker(BasicTextContextMenuProvider basicTextContextMenuProvider, ActionFunction function2, int i, int i2) {
        this.selector = i2;
        this.$state = basicTextContextMenuProvider;
        this.$content = function2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int selector = this.selector;
        int $$changed = this.$$changed;
        ActionFunction $content = this.$content;
        BasicTextContextMenuProvider provider = this.$state;
        Composer $composer = (Composer) arg0;
        int $changed = ((Integer) arg1).intValue();
        switch (selector) {
            case 0:
                return BasicTextContextMenuProvider.b(provider, $content, $$changed, $composer, $changed);

            default:
                return BasicTextContextMenuProvider.a(provider, $content, $$changed, $composer, $changed);
        }
    }
}
