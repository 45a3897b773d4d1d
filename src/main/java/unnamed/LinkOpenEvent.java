package unnamed;

/** Asks the open chat screen to open a link as an app link. */
public final class LinkOpenEvent {
    public final String link;

    public LinkOpenEvent(String link) {
        this.link = link;
    }
}
