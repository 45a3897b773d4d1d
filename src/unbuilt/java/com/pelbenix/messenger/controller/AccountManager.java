package com.pelbenix.messenger.controller;

/**
 * Chat-level state of one account: the chat its chat screen has open. Message cells compare the
 * chat of an incoming event with it to decide whether the event concerns them.
 */
public final class AccountManager {
    private static final AccountManager[] instances = new AccountManager[AccountManager2.MAX_ACCOUNTS];

    /** Id of the chat open in this account, 0 while none is. Set by the chat screen. */
    public volatile long chatId;

    private AccountManager() {
    }

    public static AccountManager getInstance(int account) {
        synchronized (instances) {
            AccountManager manager = instances[account];
            if (manager == null) {
                manager = new AccountManager();
                instances[account] = manager;
            }
            return manager;
        }
    }
}
