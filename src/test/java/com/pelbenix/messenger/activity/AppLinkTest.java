/*
 * Checks that an app link naming a chat's username opens that chat. The test logs an account in
 * through the stub server and stores a group chat with that username locally. It starts
 * MainActivity and waits until the activity has fetched the account's own user. It then sends a
 * view intent for the username and checks which fragment is on top.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;

/**
 * An app link to a chat's username opens that chat: the main screen has learnt the account's own
 * user from the server, which MainActivity asks for before it follows a link.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        // Points the app's API calls at the stub server started above.
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void logOff() {
        server.stop();
        // Every account slot is logged off so that no session carries into the next test.
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void linkOpensTheChatItNames() throws Exception {
        Accounts.Login login = server.logIn("+989121234567");
        // The server's session is stored in slot 0, so the activity starts already logged in.
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        ChatroomModel chat = new ChatroomModel();
        chat.id = 77;
        chat.name = "Book Club";
        chat.username = "bookclub";
        chat.isGroup = true;
        // Stored locally under id 77, so the link can resolve to this chat without asking the
        // server.
        ChatController.getInstance(0).addChatroom(chat, login.account.userId);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // Polls for up to 10 s, idling the main looper each round so the server's answer about the
        // own user is delivered.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!login.account.username.equals(ContactController.getInstance(0).getCurrentUser().getUsername())) {
            assertTrue("the own user never came", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Delivered as a new intent to the running activity, the way a tapped link reaches it.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gap://bookclub")));
        ShadowLooper.idleMainLooper();

        Fragment top = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(top instanceof ComposeFragment);
        // The chat id passed to the chat screen must be the stored chat's, 77.
        assertEquals(77L, top.requireArguments().getLong("chatRoomId"));
    }
}
