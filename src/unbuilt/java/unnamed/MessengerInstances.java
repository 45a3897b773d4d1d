/*
 * Returns the FragmentController for an account, creating it on first use. Creation happens under
 * the class lock with a second check, so two threads never store two controllers for one account.
 * Its listener collections are filled before it is published in the array. An account id outside
 * the array's range throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class MessengerInstances {
    public static FragmentController getForAccount(int accountId) {
        FragmentController fragment;
        synchronized (FragmentController.class) {
            fragment = FragmentController.instances[accountId];
        }
        if (fragment == null) {
            synchronized (FragmentController.class) {
                fragment = FragmentController.instances[accountId];
                if (fragment == null) {
                    fragment = new FragmentController();
                    fragment.finishListeners = new HashSet<>();
                    fragment.replaceListeners = new ArrayList<>();
                    fragment.accountId = accountId;
                    FragmentController.instances[accountId] = fragment;
                }
            }
        }
        return fragment;
    }
}
