/*
 * Runnable that passes a FirebaseMessaging instance and a TaskCompletionSource to one of two
 * static FirebaseMessaging routines. The kind chooses the routine: 0 picks o, and any other value
 * picks f.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingTask implements Runnable {
    public final int kind;
    public final TaskCompletionSource source;
    public final FirebaseMessaging messaging;

    /**
     * The source is passed on so the chosen routine can complete it; run itself never touches the
     * task.
     */
    public FirebaseMessagingTask(FirebaseMessaging messaging, TaskCompletionSource source, int kind) {
        this.kind = kind;
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TaskCompletionSource source = this.source;
        FirebaseMessaging messaging = this.messaging;
        switch (kind) {
            case 0:
                FirebaseMessaging.o(messaging, source);
                return;
            default:
                FirebaseMessaging.f(messaging, source);
                return;
        }
    }
}
