/*
 * Holds a file path and a callback, and on dispose passes both to the companion of
 * MulticastFileObserver.
 */
package unnamed;

import androidx.datastore.core.MulticastFileObserver;

public final class FileObserverDisposable implements DisposableResource {
    public final String path;
    public final Callback1 observer;

    public FileObserverDisposable(String path, Callback1 observer) {
        this.path = path;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        MulticastFileObserver.Companion.a(observer, path);
    }
}
