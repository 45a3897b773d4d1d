package unnamed;

/**
 * What the local database holds about a voice message: its text, shown under it as its caption.
 */
public final class VoiceDataEntity {
    public final long messageId;
    public final String text;

    public VoiceDataEntity(long messageId, String text) {
        this.messageId = messageId;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
