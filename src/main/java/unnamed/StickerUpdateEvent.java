package unnamed;

/**
 * Posted on the app's event bus when one of the account's sticker packs changes, so the sticker
 * strip and panels can drop or refresh it. removed tells a deleted pack from an updated one.
 */
public final class StickerUpdateEvent {
    public String packName;
    public boolean removed;

    public final void setPackName(String packName) {
        this.packName = packName;
    }

    public final void markRemoved() {
        this.removed = true;
    }
}
