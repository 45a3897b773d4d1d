/*
 * Takes a public channel that Ali creates through what Bita can do with it. She finds it in the
 * new-chat search by its username and joins it from the chat's action bar. She then reads it, with
 * a read-only bar in place of the input. Her posts, sent both before and after joining, are each
 * waited on until their state is -1. Her comment on a post goes through and is seen from Ali's
 * side.
 */
package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatApi;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.ChatroomConfigRequest;
import com.pelbenix.nasimrezvan.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.StickerFragment;

/**
 * Bita finds Ali's public channel (its comments on) by search, joins it from its bar, and reads it:
 * she copies a post's link and comments on it.
 */
public class ChannelTest extends TwoAccountsTest {
    @Test
    public void publicChannelFoundBySearchIsJoinedAndOnlyRead() {
        long news = TwoAccounts.create(0, "channel", "Daily News", "public", "dailynews", Collections.emptyList()).getChatroomId();
        int[] commentsOn = {0};
        // Turns comments on through the chatroom config call. The response code is kept in a
        // one-slot array because the lambda can only write through an effectively final holder,
        // and the test goes on only after a 200.
        ChatApi.config(0, news, new ChatroomConfigRequest(false, true), (data, code) -> commentsOn[0] = code);
        waitFor(() -> commentsOn[0] == 200);
        two.start(1);
        MainScreen.tap(MainScreen.root(two.activity), "New chat");
        RootForTest newChat = two.screen("new_chat");
        // The search types the channel's username, but the row it then waits for and taps shows
        // the channel's title.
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
        // Joining is checked both on screen and in Bita's chat controller, whose chatroom must now
        // be marked as a member.
        assertTrue(ChatController.getInstance(1).getChatroom(news).isMember);
        assertEquals(View.GONE, compose.binding.composeLayout.getVisibility());

        // Ali's post: a reader may copy its link and comment, but neither reply nor like.
        MessageModel rain = TwoAccounts.send(0, news, "Rain tomorrow");
        waitFor(() -> two.row("Rain tomorrow") != null);
        List<String> options = two.options("Rain tomorrow");
        assertFalse(options.contains(two.activity.getString(R.string.reply)));
        assertFalse(options.contains(two.activity.getString(R.string.like)));
        // The options dialog is still open and has a row labelled with the channel title, a slash
        // and Ali's user id. clickRow taps it and reports whether it was found, and that tap fills
        // the clipboard checked next.
        assertTrue(MainScreen.clickRow(ShadowDialog.getLatestDialog(), "Daily News/" + two.ali.account.userId));
        ClipboardManager clipboard = (ClipboardManager) two.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is built from the server's base URL, the channel's username and the post's
        // serverId. A post with serverId 42 gives the base URL followed by /dailynews/42.
        assertEquals(two.server.baseUrl() + "/dailynews/" + rain.serverId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Her comment shows in the post's comments, and Ali sees it there.
        two.pick("Rain tomorrow", R.string.comment_fast_menu_item);
        View comments = two.fragment(StickerFragment.TAG).requireView();
        // The panel's empty text shows the post had no comments before hers is added.
        waitFor(() -> MainScreen.findText(comments, two.activity.getString(R.string.comments_empty)));
        ((EditText) TwoAccounts.find(comments, EditText.class)).setText("Count me in");
        TwoAccounts.find(comments, ImageView.class).performClick();
        waitFor(() -> MainScreen.findText(comments, "Count me in"));
        // The server takes no post from a reader.
        MessageModel post = TwoAccounts.send(1, news, "Me too");
        waitFor(() -> post.state == -1);
        // Ali opens the same post's comments, where her comment shows with her name in front.
        two.openChat(0, "Daily News");
        waitFor(() -> two.row("Rain tomorrow") != null);
        two.pick("Rain tomorrow", R.string.comment_fast_menu_item);
        View seen = two.fragment(StickerFragment.TAG).requireView();
        waitFor(() -> MainScreen.findText(seen, "Bita: Count me in"));
    }
}
