package unnamed;

import com.pelbenix.messenger.controller.AccountManager2;

/**
 * Empties an account slot that an older release logged off but left holding its login data
 * (AccountHolder.accounts().needsCleanup), so the slot reads as free again.
 */
public final class AccountCleaner {

    public final void invoke(int account) {
        // logOff clears the slot's file; nothing else of the slot is kept once nobody is logged in.
        AccountManager2.getInstance(account).logOff();
    }
}
