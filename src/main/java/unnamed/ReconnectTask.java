package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Work MainActivity runs some time after an event, chosen by kind. Kind 9 follows a
 * ConnectivityEvent that reported the network up: the accounts' connections are refreshed, as
 * when the screen resumes, so updates missed while offline arrive.
 */
public final class ReconnectTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ReconnectTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                // The refresh opens sockets, so it runs off the main thread.
                BackgroundRunner.run(ConnectionRefresher.INSTANCE);
                break;
        }
    }
}
