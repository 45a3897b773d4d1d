package unnamed;

/**
 * ItemPosition's companion object, one shared instance held in ItemPosition.Companion. No caller
 * reaches a member through it, so it has none.
 */
public final class ItemPositionCompanion {
}
