package com.pelbenix.messenger.activity;

import com.pelbenix.messenger.controller.ChatController;

import unnamed.BaseFragment;

/**
 * Marks the open chat read up to its newest message once the screen has drawn it
 * (MessagesReadEvent). The chat may have changed before the post runs; the mark is then not
 * written.
 */
public final class MarkReadTask implements Runnable {
    public final ComposeFragment fragment;
    public final long chatId;
    public final long messageId;

    public MarkReadTask(ComposeFragment fragment, long chatId, long messageId) {
        this.fragment = fragment;
        this.chatId = chatId;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        ChatController controller = ChatController.getInstance(BaseFragment.currentAccount);
        if (controller.chatId != chatId) {
            return;
        }
        controller.markAsRead(chatId, messageId);
        fragment.updateBadge(controller.chatroom.unreadCount, false);
    }
}
