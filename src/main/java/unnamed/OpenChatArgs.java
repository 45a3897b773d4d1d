package unnamed;

/**
 * What MainActivity needs to open a chat screen: the chat, or the user of a private chat not known
 * by its chat id yet, and where the screen starts. openComposeFragment turns it into the screen's
 * arguments. A message id of -1 means "none", so both ids are set to -1 rather than left null.
 */
public final class OpenChatArgs {
    /** The user of a private chat (a contact opened from the phone's contacts), 0 for none. */
    public final int identifier;
    public final long chatRoomId;
    public long contactId;
    /** Opened from a forward: the screen starts with the messages to forward. */
    public final boolean forward;
    public String parent;
    public Long messageToShow = -1L;
    public Long replyMessageId = -1L;
    /** Opened from a notification's reply action. */
    public boolean reply;
    public boolean fromSharedMedia;
    /** The chat opens on top of the current screen instead of replacing it. */
    public boolean overlay;

    public OpenChatArgs(int identifier, long chatRoomId, int contactId, boolean forward) {
        this.identifier = identifier;
        this.chatRoomId = chatRoomId;
        this.contactId = contactId;
        this.forward = forward;
    }

    public OpenChatArgs(long chatRoomId, Long messageToShow, Long replyMessageId) {
        this(0, chatRoomId, 0, false);
        this.messageToShow = messageToShow;
        this.replyMessageId = replyMessageId;
    }

    public boolean isOverlay() {
        return overlay;
    }
}
