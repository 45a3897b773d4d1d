/*
 * Function that applies the held map to whatever MapTarget it is given and returns the Unit
 * singleton.
 */
package unnamed;

import java.util.HashMap;

public final class MapPutAction implements Callback1 {
    public final HashMap values;
    public final int variant;

    public MapPutAction(final HashMap values, final int variant) {
        this.variant = variant;
        this.values = values;
    }

    @Override
    public final Object invoke(final Object value) {
        UnitValue unit = UnitValue.INSTANCE;
        MapTarget target = (MapTarget) value;
        switch(this.variant) {
            case 0:
                // getClass makes a null target throw NullPointerException before applyValues runs.
                // Every variant takes this same path.
                target.getClass();
                MapTargetUtils.applyValues(target, this.values);
                return unit;
            case 1:
                target.getClass();
                MapTargetUtils.applyValues(target, this.values);
                return unit;
            default:
                target.getClass();
                MapTargetUtils.applyValues(target, this.values);
                return unit;
        }
    }
}
