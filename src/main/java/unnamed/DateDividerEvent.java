package unnamed;

/** Asks the cell at an adapter position to work out its date divider again. */
public final class DateDividerEvent {
    public final int position;

    public DateDividerEvent(int position) {
        this.position = position;
    }
}
