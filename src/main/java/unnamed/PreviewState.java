package unnamed;

/**
 * The link preview the chat screen's message field is showing. The screen fetches previews while
 * its field is set; no code sets it yet, so the type has no members of its own.
 */
public final class PreviewState {
    private PreviewState() {
    }
}
