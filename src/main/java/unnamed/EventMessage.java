package unnamed;

/**
 * Posted on the app's event bus once emoji of a text can be drawn, so that the emoji views
 * subscribed to it redraw.
 */
public final class EventMessage {
}
