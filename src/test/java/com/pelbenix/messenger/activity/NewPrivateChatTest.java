package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.TwoAccounts.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.MessageModel;

import org.junit.Test;

import stubs.server.Accounts;

/**
 * Ali finds Carol, who is none of his contacts, by her number on the new-chat screen: the chat
 * opens on his phone alone, and his first message makes it on the server, under its server id.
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

        ComposeFragment compose = two.chatScreen();
        compose.binding.messageInput.setText("Hi Carol");
        compose.binding.sendButton.performClick();
        waitFor(() -> ChatController.getInstance(0).chatId > 0);
        MessageModel hi = two.row("Hi Carol").message;
        waitFor(() -> hi.state >= 1);
        assertTrue(hi.to == ChatController.getInstance(0).chatId);
        assertTrue(ChatController.getInstance(0).chatroom.peerId == carol.account.userId);
    }
}
