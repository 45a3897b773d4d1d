package unnamed;

/** Posted before the media player changes track. */
public final class MediaBeforeTrackChangeEvent {
}
