package unnamed;

/** Posted when the GIF auto-play setting changed; the cells start or stop their GIFs. */
public final class GifAutoPlayEvent {
    public final boolean enabled;

    public GifAutoPlayEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
