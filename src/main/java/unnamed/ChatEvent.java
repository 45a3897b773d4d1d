package unnamed;

/** Posted to the main screen when the account's chats changed (their unread counts with them). */
public final class ChatEvent {
}
