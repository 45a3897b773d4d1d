/*
 * Writes a chosen option into a StateHolder. switch_field 0 stores a ModeOption in modeState, and
 * any other value stores a FilterOption in filterState. invoke returns UnitResult.INSTANCE in both
 * cases.
 */
package unnamed;

public final class StateSetter implements Callback1 {
    public final int switch_field;
    public final StateHolder state;

    public StateSetter(StateHolder stateHolder, int i) {
        this.switch_field = i;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitResult unit = UnitResult.INSTANCE;
        int i = this.switch_field;
        StateHolder stateHolder = this.state;
        switch (i) {
            case 0:
                ModeOption modeOption = (ModeOption) obj;
                modeOption.getClass();
                // The option and the holder are both null-checked before the write. A null throws
                // NullPointerException and leaves the state unchanged.
                stateHolder.getClass();
                stateHolder.modeState.setValue(modeOption);
                return unit;
            default:
                FilterOption filterOption = (FilterOption) obj;
                filterOption.getClass();
                stateHolder.getClass();
                stateHolder.filterState.setValue(filterOption);
                return unit;
        }
    }
}
