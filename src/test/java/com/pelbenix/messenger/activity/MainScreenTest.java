package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.nasimrezvan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;

/**
 * The main screen of a logged-in user follows the account's chat store: a chat that comes in
 * shows at once, with its last message and unread count, and a tap on its row opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MessengerServer server;
    private Accounts.Login login;

    @Before
    public void logIn() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
    }

    @After
    public void logOff() {
        server.stop();
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void listFollowsTheStoreAndRowOpensChat() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RootForTest list = MainScreen.root(activity);
        assertTrue(MainScreen.texts(list).contains(activity.getString(R.string.ms_no_chats)));

        // A chat comes into the store while the list shows: it is drawn with no time passing.
        ChatroomModel chat = new ChatroomModel();
        chat.id = 4242;
        chat.name = "Book Club";
        chat.isGroup = true;
        chat.lastMessage = "see you friday";
        chat.unreadCount = 3;
        ChatController.getInstance(0).addChatroom(chat, login.account.userId);
        ShadowLooper.idleMainLooper();
        String shown = MainScreen.texts(list);
        assertTrue(shown, shown.contains("[Book Club, see you friday, 3]"));

        MainScreen.tap(list, "Book Club");
        Fragment top = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(top instanceof ComposeFragment && top.isVisible());
        assertEquals(4242L, top.requireArguments().getLong("chatRoomId"));
    }
}
