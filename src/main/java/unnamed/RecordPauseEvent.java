package unnamed;

/** Asks the chat screen to pause a voice recording and offer to send or delete it. */
public final class RecordPauseEvent {
}
