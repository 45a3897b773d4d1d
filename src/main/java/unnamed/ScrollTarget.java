package unnamed;

/**
 * Where the chat screen scrolls its list: an adapter index, the first or last row, the first
 * unread message, or the message with a server id.
 */
public enum ScrollTarget {
    INDEX,
    FIRST,
    LAST,
    UNREAD,
    SERVER_ID
}
