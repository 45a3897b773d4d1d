package com.pelbenix.messenger.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import unnamed.AppPreferences;

/**
 * The logged-in account of each of the three slots: the server's user id, the session token and
 * the phone number, kept per slot in SharedPreferences so they survive a restart. The static side
 * knows the slot the app is on. A slot with no token or a user id <= 0 is not logged in.
 */
public final class AccountManager2 {
    public static final int MAX_ACCOUNTS = 3;
    /** User id of a slot nobody is logged in to; the screens test for this marker. */
    public static final int NO_USER = -2;
    /** App preference that remembers the selected slot across restarts. */
    public static final String CURRENT_ACCOUNT_KEY = "CURRENT_ACCOUNT";

    private static final String USER_ID = "user_id";
    private static final String TOKEN = "token";
    private static final String PHONE = "phone";

    private static final AccountManager2[] accounts = new AccountManager2[MAX_ACCOUNTS];

    /** The slot the app is on (the login screen points it at the slot being registered). */
    public static volatile int currentAccount = restoreCurrentAccount();
    /** Slot a notification asked to open before the UI was ready, or -2 for none. */
    public static volatile int pendingAccount = -2;

    private final SharedPreferences prefs;
    private volatile int userId;
    private volatile String token;
    private volatile String phoneNumber;

    private AccountManager2(int account) {
        prefs = SmsApp.context.getSharedPreferences("account" + account, Context.MODE_PRIVATE);
        userId = prefs.getInt(USER_ID, NO_USER);
        token = prefs.getString(TOKEN, "");
        phoneNumber = prefs.getString(PHONE, "");
    }

    private static int restoreCurrentAccount() {
        if (SmsApp.context == null) return 0;
        int stored = AppPreferences.getInstance().getInt(CURRENT_ACCOUNT_KEY, 0);
        return stored >= 0 && stored < MAX_ACCOUNTS ? stored : 0;
    }

    public static AccountManager2 getInstance(int account) {
        synchronized (accounts) {
            AccountManager2 slot = accounts[account];
            if (slot == null) {
                slot = new AccountManager2(account);
                accounts[account] = slot;
            }
            return slot;
        }
    }

    public static AccountManager2 getAccount(int account) {
        return getInstance(account);
    }

    public static int currentAccount() {
        return currentAccount;
    }

    /** The slot the app is on, as BaseActivity reads it. */
    public static int getStatus() {
        return currentAccount;
    }

    /** Number of slots that are logged in. */
    public static int getAccountCount() {
        int count = 0;
        for (int i = 0; i < MAX_ACCOUNTS; i++) {
            if (getInstance(i).isLoggedIn()) count++;
        }
        return count;
    }

    public static int accountCount() {
        return getAccountCount();
    }

    /** The slot logged in with this user id, or -1 when no slot is. */
    public static int indexOfUser(int userId) {
        for (int i = 0; i < MAX_ACCOUNTS; i++) {
            AccountManager2 slot = getInstance(i);
            if (slot.isLoggedIn() && slot.userId == userId) return i;
        }
        return -1;
    }

    /**
     * True when no logged-in slot belongs to this user, so work queued for a user who has since
     * logged off (or whose id was never given) is dropped.
     */
    public static boolean isUserIdInvalid(int userId) {
        return userId <= 0 || indexOfUser(userId) < 0;
    }

    public final int getUserId() {
        return userId;
    }

    public final String getToken() {
        return token;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final boolean isLoggedIn() {
        return userId > 0 && !TextUtils.isEmpty(token);
    }

    /** Stores what the server returned for a successful login into this slot. */
    public final synchronized void logIn(int userId, String token, String phoneNumber) {
        String newToken = token == null ? "" : token;
        String newPhone = phoneNumber == null ? "" : phoneNumber;
        // commit, not apply: a login must not be lost if the process dies right after it.
        prefs.edit()
                .putInt(USER_ID, userId)
                .putString(TOKEN, newToken)
                .putString(PHONE, newPhone)
                .commit();
        this.phoneNumber = newPhone;
        this.token = newToken;
        this.userId = userId;
    }

    /** Forgets this slot's account, as the server asks when it ends the session. */
    public final synchronized void logOff() {
        prefs.edit().clear().commit();
        userId = NO_USER;
        token = "";
        phoneNumber = "";
    }

    /** True while the slot is not logged in but its file still holds login data. */
    public final boolean hasStaleData() {
        return !isLoggedIn()
                && (prefs.contains(USER_ID) || prefs.contains(TOKEN) || prefs.contains(PHONE));
    }
}
