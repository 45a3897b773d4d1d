package com.pelbenix.messenger.controller;

/**
 * Chat-level state of one account: the chat its chat screen has open. Message cells compare the
 * chat of an incoming event with it to decide whether the event concerns them.
 */
public final class ChatController {
    private static final ChatController[] instances = new ChatController[AccountManager2.MAX_ACCOUNTS];

    /** Id of the chat open in this account, 0 while none is. Set by the chat screen. */
    public volatile long chatId;

    private ChatController() {
    }

    public static ChatController getInstance(int account) {
        synchronized (instances) {
            ChatController manager = instances[account];
            if (manager == null) {
                manager = new ChatController();
                instances[account] = manager;
            }
            return manager;
        }
    }
}
