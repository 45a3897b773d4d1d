package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/** Runs short jobs off the main thread, e.g. refreshing the connections when a screen resumes. */
public final class BackgroundRunner {
    private BackgroundRunner() {
    }

    public static void run(Runnable job) {
        SmsApp.executor.execute(job);
    }
}
