package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.OpenChatArgs;
import unnamed.ProfileFragment;
import unnamed.StickerFragment;

/**
 * In a private chat with Sara, a tap on the chat's header opens Sara's profile, which names her as
 * the account's user store knows her. Native graphics, as in ChatScreenTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeerProfileTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        TwoAccounts.logOffAll();
    }

    @Test
    public void headerTapOpensThePeersProfile() {
        AccountManager2.currentAccount = 0;
        AccountManager2.getInstance(0).logIn(1, "0123456789abcdef", "+989121234567");
        RegisterActivity.clearRegistrationState();
        // What the server told of the peer.
        ContactController.getInstance(0).updateUser(2, "sara", "Sara Ahmadi", "uuid-2", false);
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(7L);
        chat.name = "Sara";
        chat.peerId = 2;
        chat.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.openComposeFragment(new OpenChatArgs(0, 7L, 0, false));
        ShadowLooper.idleMainLooper();
        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");

        compose.actionMode.getRoot().performClick();
        ShadowLooper.idleMainLooper();

        Fragment profile = compose.getChildFragmentManager().findFragmentByTag(StickerFragment.INFO_TAG);
        assertTrue(profile instanceof ProfileFragment);
        assertTrue(profile.isVisible());
        // The profile shows the peer once the server's details come (or fail) and the store answers.
        MainScreen.waitFor(() -> MainScreen.findText(profile.getView(), "Sara Ahmadi"));
    }
}
