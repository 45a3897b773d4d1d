package unnamed;

import android.content.Intent;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Work MainActivity runs a moment after handling an intent, chosen by kind. Kind 0 finishes the
 * "openChatroom" action: the chat screen that was open has been closed, so the chat the intent
 * names (extra "chatRoomId", checked non-zero by the caller) opens in its place.
 */
public final class DelayedIntentTask implements Runnable {
    public final MainActivity activity;
    public final Intent intent;
    public final int kind;

    public DelayedIntentTask(MainActivity activity, Intent intent, int kind) {
        this.activity = activity;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                long chatRoomId = intent.getLongExtra("chatRoomId", 0);
                boolean forward = intent.getBooleanExtra("forward", false);
                activity.openComposeFragment(new OpenChatArgs(0, chatRoomId, 0, forward));
                break;
            }
        }
    }
}
