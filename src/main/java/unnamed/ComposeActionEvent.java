package unnamed;

/** Posted to the chat screen for an input action; the screen ignores it while editing. */
public final class ComposeActionEvent {
}
