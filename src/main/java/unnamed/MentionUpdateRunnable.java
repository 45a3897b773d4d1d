package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MentionModel;

/**
 * Announces a change of mentions to the account's screens. Queued by MentionModel after each
 * change; the chat screen redraws its scroll badge, whose mention mark it reads from the
 * chatroom.
 */
public final class MentionUpdateRunnable implements Runnable {
    public final int account;
    public final MentionModel[] models;

    public MentionUpdateRunnable(int account, MentionModel[] models) {
        this.account = account;
        this.models = models;
    }

    @Override
    public void run() {
        if (models.length > 0) {
            SmsApp.postEvent(account, new UnreadChangedEvent());
        }
    }
}
