package unnamed;

public final class BooleanCallbackInvoker implements Callback1 {
    public final BinaryFunction callback;
    public final int variant;
    public final ChatItem item;

    public BooleanCallbackInvoker(final BinaryFunction callback, final ChatItem item, final int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object value) {
        UnitValue unit = UnitValue.INSTANCE;
        Boolean checked = (Boolean) value;
        // Unboxing throws NullPointerException on a null value, before the callback runs.
        checked.booleanValue();
        // Both variants do the same thing: forward the item id and the checked state.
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
