/*
 * Immutable value holding two long settings and a set of flags. Equality, hash code and text form
 * are all built from these three fields, so two instances with equal fields are interchangeable as
 * map keys.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    /**
     * Must not be null, because equals and hashCode call methods on it.
     */
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set set) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = set;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConfigValue) {
            ConfigValue other = (ConfigValue) obj;
            // Flags are compared with Set.equals, so element order does not matter, only
            // membership.
            if (this.delta == other.delta && this.maxAllowedDelay == other.maxAllowedDelay && this.flags.equals(other.flags)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        long j = this.delta;
        long j2 = this.maxAllowedDelay;
        // Each long is folded to an int by XORing its high and low halves, then the fields are
        // mixed with the multiplier 1000003; for delta 0 the first step is (0 ^ 1000003) * 1000003
        // before maxAllowedDelay is folded in.
        return ((((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003) ^ this.flags.hashCode();
    }

    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
