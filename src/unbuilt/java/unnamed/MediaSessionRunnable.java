/*
 * Deferred call into MediaSessionService for one session: running it invokes the static helper f
 * when variant is 0 and e for any other value, passing the captured service and session. The call
 * therefore happens on whatever thread executes the runnable.
 */
package unnamed;

import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

public final class MediaSessionRunnable implements Runnable {
    public final int variant;
    public final MediaSessionService service;
    public final MediaSession session;

    public MediaSessionRunnable(MediaSessionService mediaSessionService, MediaSession mediaSession, int i) {
        this.variant = i;
        this.service = mediaSessionService;
        this.session = mediaSession;
    }

    @Override
    public final void run() {
        int i = this.variant;
        MediaSession mediaSession = this.session;
        MediaSessionService mediaSessionService = this.service;
        switch (i) {
            case 0:
                MediaSessionService.f(mediaSessionService, mediaSession);
                return;
            default:
                MediaSessionService.e(mediaSessionService, mediaSession);
                return;
        }
    }
}
