/*
 * Media source handler for audio. It accepts raw sources whose MIME type begins with "audio/". It
 * turns each one into a MediaSource built from the parsed URI string, a source type derived from
 * that URI and the original extras, and passes it to the listener.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class AudioSourceHandler extends MediaSourceHandler {
    public static final AudioSourceHandlerCompanion Companion = new AudioSourceHandlerCompanion();
    
    public final SourceListener listener;

    public AudioSourceHandler(SourceListener sourceListener) {
        this.listener = sourceListener;
    }

    @Override // unnamed.MediaSourceHandler
    public final boolean canHandle(RawSource rawSource) {
        return StringMatcher.startsWith(rawSource.mimeType, "audio/", false);
    }

    @Override // unnamed.MediaSourceHandler
    public final void handle(RawSource rawSource) {
        Uri uri = UriExtensions.toUri(rawSource.uri);
        // requireNonNull throws NullPointerException if the URI string is null, so nothing is
        // submitted in that case.
        MediaSource mediaSource = new MediaSource(Objects.requireNonNull(uri.toString()), SourceTypes.fromUri(uri), rawSource.extras);
        this.listener.submit(mediaSource);
    }
}
