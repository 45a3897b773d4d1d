package com.pelbenix.messenger.controller;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Queued by ChatroomModel when a chat with unread messages is marked all read: the server hears
 * the read marks of the chats the store now shows read (ChatController.sendReadMarks), then the
 * callback runs. The count drops on the caller's main thread after the task is queued, so the
 * marks go from there. Its two numbers are ChatroomModel's, 1 and the chat's date, which name no
 * chat: the store tells which chats are read.
 */
public final class UnreadCountTask implements Runnable {
    private final ChatController controller;
    private final Runnable callback;

    public UnreadCountTask(ChatController controller, long chatId, long messageId, Runnable callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        AndroidUtilities.runOnUIThread(() -> {
            controller.sendReadMarks();
            callback.run();
        });
    }
}
