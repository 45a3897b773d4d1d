package unnamed;

/** Posted after the media player changed track. */
public final class MediaTrackChangeEvent {
}
