package unnamed;

/**
 * MessageAction's companion object, one shared instance held in MessageAction.Companion. No
 * caller reaches a member through it, so it has none.
 */
public final class MessageActionCompanion {
}
