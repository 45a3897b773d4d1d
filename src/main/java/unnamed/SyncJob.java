package unnamed;

import com.pelbenix.messenger.controller.ContactController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Work the settings screen starts in the accounts' store's scope, chosen by kind. Kind 9 (on
 * opening the screen) refreshes the account's own user, whose name, phone and photo the screen
 * shows: the user is asked for again the way the other screens ask for a user (UserInfoRequest).
 */
public final class SyncJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AccountRepository repository;
    public final int account;
    public final Object extra;
    public final int kind;

    public SyncJob(AccountRepository repository, int account, Object extra, int kind) {
        this.repository = repository;
        this.account = account;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (kind == 9) {
            ContactController.getInstance(account).getCurrentUser().refresh(account);
        }
        return Unit.INSTANCE;
    }
}
