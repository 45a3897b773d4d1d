package unnamed;

/**
 * A change of the open chat's message list as the chat screen's adapter is told of it: one row
 * inserted, a range inserted or removed, one row changed, everything redrawn, or an insert still
 * loading (the screen then only shows its loading subtitle).
 */
public enum ChangeType {
    INSERT_LOADING,
    UPDATEALL,
    INSERT,
    RANGE_INSERT,
    RANGE_REMOVE,
    CHANGE
}
