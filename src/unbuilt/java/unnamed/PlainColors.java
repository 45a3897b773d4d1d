/*
 * Color set that reads every color straight from one SolidColors value. Primary, secondary and
 * accent map to the fields of the same names, and outline reuses secondary.
 */
package unnamed;

import java.util.Objects;

public final class PlainColors implements ColorSet {
    public final SolidColors solids;

    public PlainColors(SolidColors solids) {
        // Rejecting null keeps every getter and hashCode from failing later.
        Objects.requireNonNull(solids);
        this.solids = solids;
    }

    @Override
    public final long primaryColor() {
        return this.solids.primary;
    }

    @Override
    public final long secondaryColor() {
        return this.solids.secondary;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PlainColors)) {
                return false;
            }
            // Equality is delegated entirely to the wrapped SolidColors, matching hashCode below.
            if (!CoroutineLaunchers.areEqual(this.solids, ((PlainColors) obj).solids)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final long accentColor() {
        return this.solids.accent;
    }

    @Override
    public final long outlineColor() {
        // Outline has no field of its own; changing secondary moves both colors together.
        return this.solids.secondary;
    }

    public final int hashCode() {
        return this.solids.hashCode();
    }

    public final String toString() {
        return MessageRequestBuilder.concat("Plain(solids=", this.solids, ")");
    }
}
