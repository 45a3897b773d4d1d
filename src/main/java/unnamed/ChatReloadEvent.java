package unnamed;

/** Asks the open chat screen to reload its message list. */
public final class ChatReloadEvent {
    /** True when the cached messages are cleared first. */
    public final boolean reset;

    public ChatReloadEvent(boolean reset) {
        this.reset = reset;
    }
}
