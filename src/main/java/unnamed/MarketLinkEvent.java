package unnamed;

/**
 * Asks the open chat screen to show a market page in its sticker area; the title, when set, is the
 * page's header.
 */
public final class MarketLinkEvent {
    public final String link;
    public final String title;

    public MarketLinkEvent(String link, String title) {
        this.link = link;
        this.title = title;
    }
}
