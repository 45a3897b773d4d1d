package unnamed;

/** Posted when the media player started a track. */
public final class MediaPlayEvent {
}
