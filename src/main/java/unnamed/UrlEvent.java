package unnamed;

/** Asks the main screen to open a URL in whatever app views it. */
public final class UrlEvent {
    public final String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}
