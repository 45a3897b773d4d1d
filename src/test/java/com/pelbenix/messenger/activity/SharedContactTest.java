package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.util.concurrent.TimeUnit;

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
import unnamed.ContactFragment;
import unnamed.OpenChatArgs;

/**
 * Sara shares a contact in the open chat: its row names the contact, and a tap on the row's
 * add-contact line opens the contact's card with the name and the phone number. Native graphics,
 * as in ChatScreenTest, for the cells' precomputed text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedContactTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        ChatScreenTest.logOffAll();
    }

    @Test
    public void sharedContactOpensItsCard() {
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
        RecyclerView list = compose.binding.chatList;

        MessageModel m = new MessageModel();
        m.id = 1;
        m.serverId = 101;
        m.to = 7L;
        m.from.userId = 2;
        m.setMsgType("msgContact");
        m.setMsgData("{\"name\":\"Reza Karimi\",\"phone\":\"+989351112233\"}");
        m.date = System.currentTimeMillis();
        ChatMessageManager.getInstance(0).addMessage(m);
        ShadowLooper.idleMainLooper();
        assertTrue(ChatScreenTest.findText(list, "Reza Karimi"));

        View add = find(list, activity.getString(com.pelbenix.nasimrezvan.R.string.add_new_contact));
        assertNotNull(add);
        long t = SystemClock.uptimeMillis();
        add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Fragment card = compose.getChildFragmentManager().findFragmentByTag("ec");
        assertTrue(card instanceof ContactFragment);
        assertTrue(card.isVisible());
        assertTrue(ChatScreenTest.findText(card.getView(), "Reza Karimi"));
        assertTrue(ChatScreenTest.findText(card.getView(), "+989351112233"));
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
