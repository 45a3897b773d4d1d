package unnamed;

/** Posted when a sticker was picked, so that the open chat screen sends it. */
public final class StickerSelectedEvent {
    public final String sticker;

    public StickerSelectedEvent(String sticker) {
        this.sticker = sticker;
    }
}
