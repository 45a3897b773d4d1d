package unnamed;

/**
 * An item a picker offers as the source of a message, tagged with the room type it came from; the
 * chat screen drops a pick whose room type is the open chat's own.
 */
public final class SourceItem {
    private final int roomType;

    public SourceItem(int roomType) {
        this.roomType = roomType;
    }

    public final int getRoomType() {
        return roomType;
    }
}
