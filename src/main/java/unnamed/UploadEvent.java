package unnamed;

/**
 * Posted as a message's file upload goes on: type 0 progress, 1 and 3 failed or cancelled (upload
 * button again), 2 done.
 */
public final class UploadEvent {
    public final int type;
    /** The message's downloadId as text. */
    public final String uploadId;
    public final float progress;

    public UploadEvent(int type, String uploadId, float progress) {
        this.type = type;
        this.uploadId = uploadId;
        this.progress = progress;
    }
}
