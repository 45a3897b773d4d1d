package unnamed;

/**
 * Where the open chat's reader stands when a message arrives: at the end of the list (END, the
 * message is seen at once), scrolled up into the history (MID, it waits unread below), or no chat
 * screen is showing the list (UNKNOWN).
 */
public enum IncomingUpdate {
    UNKNOWN,
    END,
    MID
}
