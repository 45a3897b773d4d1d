package unnamed;

/** A width:height ratio, e.g. 16:9, that camera sizes are matched against. */
public final class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
