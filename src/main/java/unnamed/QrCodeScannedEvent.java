package unnamed;

/** Posted with the result of a QR code scan that a bot form asked for. */
public final class QrCodeScannedEvent {
    /** The server id of the form's message. */
    public final long messageId;
    public final String data;

    public QrCodeScannedEvent(long messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }
}
