package unnamed;

/**
 * The gallery of the chat screen's attachment panel. The screen keeps a field of it that no code
 * sets or reads yet, so the type has no members of its own.
 */
public final class GalleryController {
    private GalleryController() {
    }
}
