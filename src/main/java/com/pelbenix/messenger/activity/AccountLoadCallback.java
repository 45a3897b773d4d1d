package com.pelbenix.messenger.activity;

import android.text.TextUtils;

import com.pelbenix.messenger.controller.ContactController;

import unnamed.ContactUser;

/**
 * The answer to MainActivity.loadAccount, chosen by kind. Kind 1 comes from restoreUi when the
 * account lacks its phone number or username: an account whose own user still has no username
 * has not finished its profile, so the profile screen opens in its own-profile mode
 * (showProfileFragment) for the user to complete it.
 */
public final class AccountLoadCallback implements ContactController.UserCallback {
    public final int kind;
    public final MainActivity activity;

    public AccountLoadCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onUserLoaded(ContactUser user) {
        switch (kind) {
            case 1:
                // The answer comes on the main thread; the activity may have gone meanwhile.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // A null answer means the store doesn't know the user yet, which says nothing
                // about the profile; only a known user without a username is sent to finish it.
                if (user != null && TextUtils.isEmpty(user.getUsername())) {
                    activity.showProfileFragment();
                }
                break;
        }
    }
}
