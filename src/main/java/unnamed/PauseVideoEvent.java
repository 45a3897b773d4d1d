package unnamed;

/** Asks the open video players (the full-screen player, the live screen's player) to pause. */
public final class PauseVideoEvent {
}
