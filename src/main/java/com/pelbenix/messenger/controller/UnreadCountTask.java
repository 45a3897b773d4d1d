package com.pelbenix.messenger.controller;

/**
 * Marks a chat read as ChatController.markAsRead takes its two numbers, then tells the callback.
 * Queued by ChatroomModel when a chat with unread messages is marked all read.
 */
public final class UnreadCountTask implements Runnable {
    private final ChatController controller;
    private final long chatId;
    private final long messageId;
    private final Runnable callback;

    public UnreadCountTask(ChatController controller, long chatId, long messageId, Runnable callback) {
        this.controller = controller;
        this.chatId = chatId;
        this.messageId = messageId;
        this.callback = callback;
    }

    @Override
    public void run() {
        controller.markAsRead(chatId, messageId);
        callback.run();
    }
}
