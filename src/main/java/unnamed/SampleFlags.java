/*
 * Wraps one int whose low eight bits hold four 2-bit fields. toString decodes those fields, while
 * equals and hashCode use the whole int, so any higher bits still count toward equality.
 */
package unnamed;

public final class SampleFlags {
    public int flags;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class otherClass = obj.getClass();
            if (SampleFlags.class == otherClass) {
                SampleFlags other = (SampleFlags) obj;
                return this.flags == other.flags;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.flags;
    }

    @Override
    public final String toString() {
        // Flags 0x5A (binary 01 01 10 10) prints reserved=1, sampleDependsOn=1,
        // sampleIsDependentOn=2, sampleHasRedundancy=2.
        StringBuilder sb = new StringBuilder("Entry{reserved=");
        int flags = this.flags;
        sb.append((flags >> 6) & 3);
        sb.append(", sampleDependsOn=");
        sb.append((flags >> 4) & 3);
        sb.append(", sampleIsDependentOn=");
        sb.append((flags >> 2) & 3);
        sb.append(", sampleHasRedundancy=");
        return sb.append(flags & 3).append('}').toString();
    }
}
