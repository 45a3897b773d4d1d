package unnamed;

/**
 * An event that carries nothing but its kind, posted on the app's event bus; subscribers tell
 * the kinds apart by type (e.g. 26: StickerPackManager started refreshing the account's packs).
 */
public final class SimpleEvent {
    public final int type;

    public SimpleEvent(int type) {
        this.type = type;
    }
}
