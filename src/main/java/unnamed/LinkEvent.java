package unnamed;

/**
 * Asks the main screen to open a web link in a custom tab; a link without a scheme is opened as
 * http.
 */
public final class LinkEvent {
    public final String url;

    public LinkEvent(String url) {
        this.url = url;
    }
}
