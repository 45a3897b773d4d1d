/*
 * Immutable value holding four float paddings (start, end, top, bottom), with value equality, a
 * matching hash and a readable toString.
 */
package unnamed;

public final class AbsolutePixelPadding {
    public final float start;
    public final float end;
    public final float top;
    public final float bottom;

    public AbsolutePixelPadding(float start, float end, float top, float bottom) {
        this.start = start;
        this.end = end;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AbsolutePixelPadding)) return false;
        AbsolutePixelPadding that = (AbsolutePixelPadding) other;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // keeps equality consistent with the bit-based hash.
        if (Float.compare(this.start, that.start) != 0) return false;
        if (Float.compare(this.end, that.end) != 0) return false;
        if (Float.compare(this.top, that.top) != 0) return false;
        return Float.compare(this.bottom, that.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the floatToIntBits of each field in declaration order with the usual 31
        // multiplier, so equal objects always hash equally.
        return ((Float.floatToIntBits(this.start) * 31 + Float.floatToIntBits(this.end)) * 31 + Float.floatToIntBits(this.top)) * 31 + Float.floatToIntBits(this.bottom);
    }

    @Override
    public final String toString() {
        return "AbsolutePixelPadding(start=" + this.start + ", end=" + this.end + ", top=" + this.top + ", bottom=" + this.bottom + ")";
    }
}
