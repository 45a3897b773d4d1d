package unnamed;

/** Asks the open chat screen to show the sticker search for a query. */
public final class StickerSearchEvent {
    public final String query;

    public StickerSearchEvent(String query) {
        this.query = query;
    }
}
