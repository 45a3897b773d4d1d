package unnamed;

/**
 * Listens to the chat screen's video-message permission request. The record task stopped when the
 * permissions were missing; once they are granted it runs again and starts the video recording.
 */
public final class VideoPermissionCallback implements PermissionHelper.Listener {
    public final Runnable recordTask;

    public VideoPermissionCallback(Runnable recordTask) {
        this.recordTask = recordTask;
    }

    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            recordTask.run();
        }
    }
}
