package unnamed;

/**
 * A finished recording the chat screen hands to its activity: the file, its media type, its
 * length in seconds and whether it is a round video rather than a voice message.
 */
public final class RecordingResult {
    public final String path;
    public final String mediaType;
    public final int duration;
    public final boolean roundVideo;

    public RecordingResult(String path, String mediaType, int duration, boolean roundVideo) {
        this.path = path;
        this.mediaType = mediaType;
        this.duration = duration;
        this.roundVideo = roundVideo;
    }
}
