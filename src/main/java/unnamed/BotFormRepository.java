package unnamed;

import android.util.Log;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.BotFormRequest;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * One account's bot form submissions. Each runs in the repository's scope rather than a view's,
 * so a form sent from a row that is recycled meanwhile still finishes; a failed submission does
 * not cancel the others (supervisor job).
 */
public final class BotFormRepository {
    private static final String TAG = "BotFormRepository";
    public static final Companion Companion = new Companion();
    private static final BotFormRepository[] instances = new BotFormRepository[AccountManager2.MAX_ACCOUNTS];

    public final int account;
    private final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    private BotFormRepository(int account) {
        this.account = account;
    }

    public final CoroutineScope getScope() {
        return scope;
    }

    /**
     * A form went out: the bot has it (request is what the server handed it; null when the server
     * refused, which said why). The bot cells are rebuilt, which takes the submit button's
     * progress ring away again.
     */
    public final void onFormSubmitted(BotFormRequest request) {
        if (request != null) {
            Log.i(TAG, "account " + account + ": form of message " + request.getMessageId() + " sent to the bot");
            AndroidUtilities.runOnUIThread(() -> AndroidUtilities.showToast(R.string.ms_bot_sent));
        }
        SmsApp.postEvent(account, new RefreshCellsEvent());
    }

    /** The repositories by account, made on first use. */
    public static final class Companion {
        private Companion() {
        }

        public final BotFormRepository getInstance(int account) {
            synchronized (instances) {
                BotFormRepository repository = instances[account];
                if (repository == null) {
                    repository = new BotFormRepository(account);
                    instances[account] = repository;
                }
                return repository;
            }
        }
    }
}
