package unnamed;

/**
 * The groups the search screen lists what it found in, one per store searched: the account's
 * chats (a row's id is a chat id) and its contacts (a row's id is a user id). dbKey names the
 * store; the chat screen opened from a row keeps it as the place it was opened from ("parent").
 */
public enum ItemGroupMode {
    CHATS("chatrooms"),
    CONTACTS("contacts");

    public final String dbKey;

    ItemGroupMode(String dbKey) {
        this.dbKey = dbKey;
    }
}
