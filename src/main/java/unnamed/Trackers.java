package unnamed;

/** Kinds of ad tracker pings (TrackerRequest). */
public final class Trackers {
    /** The pings of a native ad banner: its impression and its clicks. */
    public static final int TYPE = 1;

    private Trackers() {
    }
}
