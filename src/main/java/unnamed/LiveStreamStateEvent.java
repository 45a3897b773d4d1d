package unnamed;

/** A live stream from this device started or finished (LiveStreamingController). */
public final class LiveStreamStateEvent {
    public enum State {
        started,
        finished
    }

    public final State state;

    public LiveStreamStateEvent(State state) {
        this.state = state;
    }
}
