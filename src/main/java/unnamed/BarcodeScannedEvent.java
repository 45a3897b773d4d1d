package unnamed;

/** Posted with the result of a barcode scan that a bot form asked for. */
public final class BarcodeScannedEvent {
    /** The server id of the form's message. */
    public final long messageId;
    public final String data;

    public BarcodeScannedEvent(long messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }
}
