package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * What Ali's phone does in his chat with Bita reaches Bita's screen over her event stream: his
 * texts show in her chat list and, once she opens the chat, in it (the earlier one from the
 * chat's history on the server), and her reading them reaches his phone; his edit, his forward
 * and his delete change her open chat, and her search of the chat finds the edited text.
 */
public class ReceiveMessagesTest extends TwoAccountsTest {
    @Test
    public void textEditAndDeleteReachTheOtherSide() throws Exception {
        // Bita's screen shows her chats; Ali writes from his phone.
        two.start(1);
        OtherPhone ali = new OtherPhone(two.server, two.ali.account.mobile);
        long hello = ali.send(two.bita.account.userId, "Hello Bita").getLong("id");
        ali.send(two.bita.account.userId, "Are you there?");

        // The chat comes into Bita's list with the last text; she opens it, and both show there.
        two.tapChatRow("Are you there?");
        waitFor(() -> two.chatScreen() != null && two.row("Hello Bita") != null && two.row("Are you there?") != null);
        // Opening the chat read it: nothing is left unread, and Ali's phone hears she read it.
        assertEquals(0, ChatController.getInstance(1).getChatroom(two.chatId).unreadCount);
        assertTrue(ali.await("seen").getLong("id") >= hello);

        ali.post("/messages/edit.json", new JSONObject().put("id", hello).put("data", "Hello again"));
        waitFor(() -> two.row("Hello again") != null);

        // Ali forwards his message into the chat again: its row has a forward line naming him.
        ali.post("/messages/send.json", new JSONObject().put("type", "forward").put("to", two.chatId)
                .put("data", new JSONObject().put("group_id", two.chatId).put("id", hello)));
        ViewGroup list = two.chatScreen().binding.chatList;
        waitFor(() -> list.getChildCount() == 3 && ((BaseCell) list.getChildAt(2)).forwardTextView != null);
        BaseCell forward = (BaseCell) list.getChildAt(2);
        assertEquals(two.ali.account.userId, forward.message.forwardUserId);
        assertTrue(MainScreen.findText(forward, "Hello again"));

        long typo = ali.send(two.bita.account.userId, "Typo").getLong("id");
        waitFor(() -> two.row("Typo") != null);
        ali.post("/messages/delete.json", new JSONObject().put("id", new JSONArray().put(typo)).put("data", new JSONObject().put("both", true)));
        waitFor(() -> two.row("Typo") == null);
        assertEquals(3, two.chatScreen().binding.chatList.getAdapter().getItemCount());
        ali.close();

        // Bita searches the chat: the server finds the edited text and its forwarded copy.
        ComposeFragment compose = two.chatScreen();
        two.menu(R.string.search_chats);
        compose.searchMenuItem.getSearchField().setText("again");
        waitFor(() -> compose.selectedPositions != null && compose.selectedPositions.size() == 2);
        assertEquals((int) hello, (int) compose.selectedPositions.get(1));
    }
}
