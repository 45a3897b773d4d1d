package unnamed;

/**
 * What the chat screen's send button stands for: nothing typed (default, the microphone), text to
 * send, an edit to confirm, or a send that waits for the connection (loading).
 */
public enum MessageStatus {
    defaultStatus,
    sendStatus,
    editStatus,
    loadingStatus
}
