package unnamed;

/**
 * Posted when a chat's mentions were dropped up to a message the user has seen; the screens read
 * the remaining mentions from the chatroom.
 */
public final class MentionsUpdatedEvent {
}
