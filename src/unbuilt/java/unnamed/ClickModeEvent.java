/*
 * Configuration event holding a non-null ClickMode. Two events are equal when their modes are the
 * same reference, and hashCode and toString come from the mode alone.
 */
package unnamed;

import java.util.Objects;

public final class ClickModeEvent implements ConfigurationEvent {
    public final ClickMode mode;

    public ClickModeEvent(ClickMode mode) {
        Objects.requireNonNull(mode);
        this.mode = mode;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Uses == on the mode, so equality means the same instance.
            return (obj instanceof ClickModeEvent) && this.mode == ((ClickModeEvent) obj).mode;
        }
        return true;
    }

    public final int hashCode() {
        return this.mode.hashCode();
    }

    public final String toString() {
        return "Click(mode=" + this.mode + ")";
    }
}
