package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * A named background thread with its own looper that runs the work posted to it one task at a
 * time, in the order posted. The controllers keep their state on such threads, so two tasks of one
 * concern never run at once.
 */
public class QueueThread extends HandlerThread implements Executor {
    /** Posts to this thread's looper; callers hand it to Android APIs that take a Handler. */
    public volatile Handler handler;

    /** The thread starts at once, so a queue that is never prepared explicitly still runs. */
    public QueueThread(String name) {
        super(name);
        prepare();
    }

    /** Starts the thread if it has not started yet and waits until its looper is ready. */
    public final synchronized void prepare() {
        if (handler != null) return;
        start();
        handler = new Handler(getLooper());
    }

    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    public final void post(Runnable runnable, long delayMillis) {
        if (delayMillis <= 0) handler.post(runnable);
        else handler.postDelayed(runnable, delayMillis);
    }

    public final void postRunnable(Runnable runnable) {
        post(runnable, 0);
    }

    public final void postRunnable(Runnable runnable, long delayMillis) {
        post(runnable, delayMillis);
    }

    /** Drops a task that was posted and has not started yet. */
    public final void cancelRunnable(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public final void execute(Runnable runnable) {
        post(runnable);
    }
}
