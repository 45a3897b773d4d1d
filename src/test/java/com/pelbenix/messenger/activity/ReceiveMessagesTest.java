package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * What Ali's phone does in his chat with Bita reaches Bita's screen over her event stream: his
 * texts show in her chat list and, once she opens the chat, in it (the earlier one from the
 * chat's history on the server), and her reading them shows on Ali's message; his edit and his
 * forward, his edit and his delete change her open chat, and her search of the chat finds the
 * edited text. Native graphics, as in ChatScreenTest, for the cells' precomputed text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiveMessagesTest {
    private TwoAccounts two;

    @Before
    public void logInBoth() throws Exception {
        two = new TwoAccounts();
    }

    @After
    public void logOff() {
        two.stop();
    }

    @Test
    public void textEditAndDeleteReachTheOtherSide() {
        // Ali's phone has the chat open, as his chat screen leaves it; Bita's screen shows her chats.
        ChatController.getInstance(0).getChatroom(two.chatId).peerId = two.bita.account.userId;
        ChatController.getInstance(0).chatId = two.chatId;
        two.start(1);
        ChatMessageManager ali = ChatMessageManager.getInstance(0);
        MessageModel hello = new MessageModel();
        ali.sendMessage(null, two.chatId, "msgText", "Hello Bita", null, null, hello, 0, "", false, null, null);
        waitFor(() -> hello.serverId > 0);
        ali.sendMessage(null, two.chatId, "msgText", "Are you there?", null, null, new MessageModel(), 0, "", false, null, null);

        // The chat comes into Bita's list with the last text; she opens it, and both show there.
        two.tapChatRow("Are you there?");
        waitFor(() -> two.chatScreen() != null && two.row("Hello Bita") != null && two.row("Are you there?") != null);
        // Opening the chat read it: nothing is left unread, and Ali's message shows seen.
        assertEquals(0, ChatController.getInstance(1).getChatroom(two.chatId).unreadCount);
        waitFor(() -> hello.state == 3);

        hello.setMsgData("Hello again");
        ali.editMessage(hello, null, hello.description, "", false);
        waitFor(() -> two.row("Hello again") != null);

        // Ali forwards his message into the chat again: the server's copy names him as its writer.
        ali.forwardMessages(Collections.singletonList(hello), Collections.singletonList(two.chatId), "", null);
        waitFor(() -> ChatMessageManager.getInstance(1).getLastMessage().forwardUserId == two.ali.account.userId);
        assertEquals("Hello again", ChatMessageManager.getInstance(1).getLastMessage().msgData);

        MessageModel typo = new MessageModel();
        ali.sendMessage(null, two.chatId, "msgText", "Typo", null, null, typo, 0, "", false, null, null);
        waitFor(() -> two.row("Typo") != null && typo.serverId > 0);
        ali.deleteMessage(typo, true);
        waitFor(() -> two.row("Typo") == null);
        assertEquals(3, two.chatScreen().binding.chatList.getAdapter().getItemCount());

        // Bita searches the chat: the server finds the edited text and its forwarded copy.
        ComposeFragment compose = two.chatScreen();
        compose.actionBarMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        View menu = Shadows.shadowOf(two.activity.getApplication()).getLatestPopupWindow().getContentView();
        TwoAccounts.find(menu, two.activity.getString(R.string.search_chats)).performClick();
        compose.searchMenuItem.getSearchField().setText("again");
        waitFor(() -> compose.selectedPositions != null && compose.selectedPositions.size() == 2);
        assertEquals((int) hello.serverId, (int) compose.selectedPositions.get(1));
    }
}
