package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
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

/**
 * A logged-in user opens a chat from the main screen, types a text and taps send: the message shows
 * in the chat's list (the server's side is SendMessagesTest's). Native graphics: the cells set
 * precomputed text, whose metrics Robolectric's legacy Paint does not keep.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatScreenTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        logOffAll();
    }

    /**
     * Robolectric keeps the app's statics from test to test: the slots are logged off, and the
     * account's chat list and send queue (which the server, not knowing the chat, leaves) are emptied.
     */
    static void logOffAll() {
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
        ChatMessageManager.getInstance(0).clear();
        ChatMessageManager.getInstance(0).pendingMessages.clear();
    }

    @Test
    public void typedTextShowsInTheChatAfterSend() {
        // As the login screen's success path leaves it: the slot holds the user and token.
        AccountManager2.currentAccount = 0;
        AccountManager2.getInstance(0).logIn(1, "0123456789abcdef", "+989121234567");
        RegisterActivity.clearRegistrationState();
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(7L);
        chat.name = "Sara";
        chat.peerId = 2;
        chat.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.openComposeFragment(new OpenChatArgs(0, 7L, 0, false));
        ShadowLooper.idleMainLooper();
        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        assertTrue(compose.isVisible());
        // The header names the chat.
        assertTrue(findText(compose.getView(), "Sara"));

        compose.binding.messageInput.setText("Hello Sara");
        compose.binding.sendButton.performClick();
        ShadowLooper.idleMainLooper();

        RecyclerView list = compose.binding.chatList;
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(findText(list, "Hello Sara"));
        assertEquals("", compose.binding.messageInput.getText().toString());
    }

    static boolean findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
