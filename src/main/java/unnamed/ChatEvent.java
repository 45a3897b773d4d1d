package unnamed;

/** Posted to the main screen about a chat; it carries no data. */
public final class ChatEvent {
}
