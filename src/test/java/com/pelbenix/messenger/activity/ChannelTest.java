package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.TwoAccounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Bita finds Ali's public channel by search, joins it from its bar, and reads it. */
public class ChannelTest extends TwoAccountsTest {
    @Test
    public void publicChannelFoundBySearchIsJoinedAndOnlyRead() {
        long news = TwoAccounts.create(0, "channel", "Daily News", "public", "dailynews", Collections.emptyList()).getChatroomId();
        two.start(1);
        MainScreen.tap(MainScreen.root(two.activity), "New chat");
        RootForTest newChat = two.screen("new_chat");
        TwoAccounts.type(newChat, "Name, phone", "dailynews");
        waitFor(() -> MainScreen.node(newChat, "Daily News") != null);
        MainScreen.tap(newChat, "Daily News");
        waitFor(() -> two.chatScreen() != null && two.chatScreen().binding.actionLayout.getVisibility() == View.VISIBLE);
        ComposeFragment compose = two.chatScreen();
        assertEquals(two.activity.getString(R.string.ms_join_channel), compose.binding.actionButton.getText().toString());
        // The server takes no post from one who is no member.
        MessageModel early = TwoAccounts.send(1, news, "Hello?");
        waitFor(() -> early.state == -1);

        compose.binding.actionButton.performClick();
        waitFor(() -> compose.binding.readOnlyLayout.getVisibility() == View.VISIBLE);
        assertTrue(ChatController.getInstance(1).getChatroom(news).isMember);
        assertEquals(View.GONE, compose.binding.composeLayout.getVisibility());

        // Ali's post: a reader may copy its link, but neither reply nor like.
        TwoAccounts.send(0, news, "Rain tomorrow");
        waitFor(() -> two.row("Rain tomorrow") != null);
        List<String> options = two.options("Rain tomorrow");
        assertTrue(options.contains("Daily News/" + two.ali.account.userId));
        assertFalse(options.contains(two.activity.getString(R.string.reply)));
        assertFalse(options.contains(two.activity.getString(R.string.like)));
        ShadowDialog.getLatestDialog().dismiss();
        // The server takes no post from a reader.
        MessageModel post = TwoAccounts.send(1, news, "Me too");
        waitFor(() -> post.state == -1);
    }
}
