package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Accounts;

/**
 * Ali finds Carol, who is none of his contacts, by her number on the new-chat screen: the chat
 * opens on his phone alone, named by her number, and his first message makes it on the server,
 * under its server id; the forward picker lists it by that name among the real chats.
 */
public class NewPrivateChatTest extends TwoAccountsTest {
    @Test
    public void userFoundByNumberGetsAChatWithTheFirstMessage() {
        Accounts.Login carol = two.server.logIn("+989121112233");
        two.start(0);
        MainScreen.tap(MainScreen.root(two.activity), "New chat");
        RootForTest newChat = two.screen("new_chat");
        TwoAccounts.type(newChat, "Name, phone", "09121112233");
        waitFor(() -> MainScreen.node(newChat, "+989121112233") != null);
        MainScreen.tap(newChat, "+989121112233");
        waitFor(() -> two.chatScreen() != null && ChatController.getInstance(0).chatId < 0);
        // Before any message the header names her by her number, as her chat from the list would.
        ComposeFragment compose = two.chatScreen();
        assertEquals("+989121112233", compose.actionMode.titleView.getText().toString());

        compose.binding.messageInput.setText("Hi Carol");
        compose.binding.sendButton.performClick();
        waitFor(() -> ChatController.getInstance(0).chatId > 0);
        MessageModel hi = two.row("Hi Carol").message;
        waitFor(() -> hi.state >= 1);
        assertTrue(hi.to == ChatController.getInstance(0).chatId);
        assertTrue(ChatController.getInstance(0).chatroom.peerId == carol.account.userId);

        // The forward picker lists the real chats by name: hers and Bita's, no chat "0".
        two.pick("Hi Carol", R.string.forward);
        ListView picker = (ListView) TwoAccounts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        List<Object> chats = new ArrayList<>();
        for (int i = 0; i < picker.getCount(); i++) {
            chats.add(picker.getItemAtPosition(i));
        }
        assertEquals(List.of("+989121112233", "Bita"), chats);
    }
}
