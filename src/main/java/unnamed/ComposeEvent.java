package unnamed;

/**
 * Posted to the chat screen about the input field; when enabled the screen queues its compose task.
 */
public final class ComposeEvent {
    public final boolean enabled;

    public ComposeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
