package unnamed;

/** Posted when a link in a message was clicked; the open chat screen handles it as an app link. */
public final class LinkClickedEvent {
    public final String link;

    public LinkClickedEvent(String link) {
        this.link = link;
    }
}
