package unnamed;

/** Linear blends for views that slide a mark between two positions. */
public final class InterpolationUtils {
    private InterpolationUtils() {
    }

    /**
     * (one - fraction) * from + scaledTo: with one = 1 and scaledTo = fraction * to, the point at
     * fraction of the way from from to to.
     */
    public static float interpolate(float one, float fraction, float from, float scaledTo) {
        return (one - fraction) * from + scaledTo;
    }
}
