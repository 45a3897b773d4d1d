package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.nasimrezvan.R;

import org.junit.Test;

/**
 * Ali likes Bita's message from its options: her phone shows the like's count, also from her chat's
 * history; his chat, opened again, knows his like, and "Like" takes it back.
 */
public class LikeTest extends TwoAccountsTest {
    @Test
    public void aLikeReachesTheSenderAndIsTakenBack() {
        TwoAccounts.send(1, two.chatId, "Look at this");
        two.openChat(0, "Look at this");
        waitFor(() -> two.row("Look at this") != null);

        two.pick("Look at this", R.string.like);
        ChatroomModel hers = ChatController.getInstance(1).getChatroom(two.chatId);
        waitFor(() -> hers.message.likeCount == 1);

        // After his answer, her chat's history alone gives the count.
        TwoAccounts.send(0, two.chatId, "Nice");
        two.openChat(1, "Nice");
        waitFor(() -> two.row("Look at this") != null && two.row("Look at this").message.likeCount == 1);

        // His chat, opened again, knows his like: "Like" takes it back.
        two.openChat(0, "Nice");
        waitFor(() -> two.row("Look at this") != null && two.row("Look at this").message.like == 1);
        two.pick("Look at this", R.string.like);
        waitFor(() -> two.row("Look at this").message.like == 0 && two.row("Look at this").message.likeCount == 0);
    }
}
