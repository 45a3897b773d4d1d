package unnamed;

/**
 * An event the settings screen subscribes to (onEventMainThread(OtherEvent)); the first commit
 * lost both its handler's body and every place that posts it, so nothing posts it.
 */
public final class OtherEvent {
}
