package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertTrue;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.nasimrezvan.R;

import org.junit.Test;

import stubs.server.Accounts;

/** Ali mutes his chat with Bita from its menu: the server keeps it, so his next login finds it muted. */
public class MuteTest extends TwoAccountsTest {
    @Test
    public void aMuteIsKeptForTheAccount() {
        TwoAccounts.send(1, two.chatId, "Hello");
        two.openChat(0, "Hello");
        two.menu(R.string.MuteNotifications);
        assertTrue(ChatController.getInstance(0).getChatroom(two.chatId).isMuted);

        Accounts.Login again = two.server.logIn(two.ali.account.mobile);
        AccountManager2.getInstance(2).logIn(again.account.userId, again.session.token, again.account.mobile);
        // Its chat list, as a new install loads it.
        boolean[] muted = {false};
        waitFor(() -> {
            ChatApi.list(2, (list, code) -> muted[0] = list != null && list.stream().anyMatch(chat -> chat.getChatroomId() == two.chatId && chat.isMute()));
            return muted[0];
        });
    }
}
