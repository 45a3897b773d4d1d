package unnamed;

/** Posted when a voice recording started. */
public final class RecordStartedEvent {
}
