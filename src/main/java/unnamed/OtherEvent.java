package unnamed;

/**
 * The account's profile changed elsewhere: the settings screen (onEventMainThread(OtherEvent))
 * shows its picture and details again.
 */
public final class OtherEvent {
}
