package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.nasimrezvan.R;

import org.junit.Test;

/** Ali likes Bita's message from its options: her phone shows the like's count. */
public class LikeTest extends TwoAccountsTest {
    @Test
    public void aLikeReachesTheSender() {
        TwoAccounts.send(1, two.chatId, "Look at this");
        two.openChat(0, "Look at this");
        waitFor(() -> two.row("Look at this") != null);

        two.pick("Look at this", R.string.like);
        ChatroomModel hers = ChatController.getInstance(1).getChatroom(two.chatId);
        waitFor(() -> hers.message.likeCount == 1);
    }
}
