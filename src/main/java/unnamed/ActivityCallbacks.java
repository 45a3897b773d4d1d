package unnamed;

/**
 * What the main activity offers the screens it hosts: the moments around showing a screen, and
 * the file a picker chose to be sent.
 */
public interface ActivityCallbacks {
    /** The screen's views are laid out and shown. */
    void onScreenReady();

    /** A screen is about to be shown. */
    void onPrepare();

    /** A screen let go of what it held. */
    void onRelease();

    /** A picked file to send; file is what the picker returned, duration in ms for media. */
    void onFileSelected(Object file, String path, int attachmentType, String caption, long duration);
}
