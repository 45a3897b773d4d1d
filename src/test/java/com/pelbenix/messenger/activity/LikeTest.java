package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.nasimrezvan.R;

import org.junit.Test;

/**
 * Ali likes Bita's message from its options: the heart and the count show in its footer on both
 * phones, also from her chat's history; his chat, opened again, knows his like, and "Like" takes it back.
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
        waitFor(() -> shows(two.row("Look at this"), "1"));

        // His chat, opened again with nothing new, knows his like: "Like" takes it back.
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        two.tapChatRow("Look at this");
        waitFor(() -> two.row("Look at this") != null && two.row("Look at this").message.like == 1);
        two.pick("Look at this", R.string.like);
        waitFor(() -> two.row("Look at this").message.like == 0 && two.row("Look at this").message.likeCount == 0);
        waitFor(() -> shows(two.row("Look at this"), ""));
        two.pick("Look at this", R.string.like);

        // Her chat's history alone gives the count, which her phone shows.
        two.openChat(1, "Look at this");
        waitFor(() -> two.row("Look at this") != null && two.row("Look at this").message.likeCount == 1);
        waitFor(() -> shows(two.row("Look at this"), "1"));
    }

    /** Whether the cell's footer shows the heart with the count. */
    private static boolean shows(BaseCell cell, String count) {
        return cell.likeCountView != null && cell.likeCountView.isShown()
                && cell.likeCountView.getText().toString().equals(count);
    }
}
