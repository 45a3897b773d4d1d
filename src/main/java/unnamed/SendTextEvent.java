package unnamed;

/** Asks the open chat screen to send a text message (ignored in channels). */
public final class SendTextEvent {
    public final String text;

    public SendTextEvent(String text) {
        this.text = text;
    }
}
