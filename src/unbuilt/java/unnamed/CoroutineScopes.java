package unnamed;

import java.util.HashMap;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * One coroutine scope per account, for the account's background work. A supervisor job keeps one
 * failing job from cancelling the others; the scope lives until the process ends or it is
 * cancelled, and start() gives the account a live scope again.
 */
public final class CoroutineScopes {
    private static final HashMap<Integer, CoroutineScopes> instances = new HashMap<>();

    private final int account;
    private CoroutineScope scope;

    private CoroutineScopes(int account) {
        this.account = account;
    }

    public static CoroutineScopes getInstance(int account) {
        synchronized (instances) {
            CoroutineScopes scopes = instances.get(account);
            if (scopes == null) {
                scopes = new CoroutineScopes(account);
                instances.put(account, scopes);
            }
            return scopes;
        }
    }

    /** Makes the account's scope: a new one when none was made yet or the last one was cancelled. */
    public synchronized void start() {
        if (scope != null && CoroutineScopeKt.isActive(scope)) return;
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
                .plus(Dispatchers.getIO())
                .plus(new CoroutineName("account-" + account)));
    }
}
