package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.OpenChatArgs;
import unnamed.TaskDispatcher;

/**
 * In Sara's chat, a message of hers is forwarded from its options to the chat with Ali, and shows
 * there. Native graphics, as in ChatScreenTest, for the cells' precomputed text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForwardTest {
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
    public void forwardedMessageShowsInThePickedChat() {
        AccountManager2.currentAccount = 0;
        // A session the server knows: the start's session check keeps it.
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        RegisterActivity.clearRegistrationState();
        chat(7L, "Sara", 2);
        chat(8L, "Ali", 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.openComposeFragment(new OpenChatArgs(0, 7L, 0, false));
        ShadowLooper.idleMainLooper();
        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        MessageModel m = new MessageModel();
        m.id = 1;
        m.serverId = 101;
        m.to = 7L;
        m.from.userId = 2;
        m.setMsgType("msgText");
        m.setMsgData("Meet at six");
        m.date = System.currentTimeMillis() - 60_000;
        ChatMessageManager.getInstance(0).addMessage(m);
        ShadowLooper.idleMainLooper();

        // Tap the balloon, pick "Forward", then Ali's chat.
        View balloon = ((BaseCell) compose.binding.chatList.getChildAt(0)).balloonLayout;
        long t = SystemClock.uptimeMillis();
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.forward));
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView chats = find(picker.getWindow().getDecorView(), ListView.class);
        click(chats, "Ali");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Back to the chat list, then into Ali's chat.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.openComposeFragment(new OpenChatArgs(0, 8L, 0, false));
        ShadowLooper.idleMainLooper();
        // The chat's held messages join its list from the background queue.
        Shadows.shadowOf(TaskDispatcher.background.getLooper()).idle();
        ShadowLooper.idleMainLooper();
        compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        RecyclerView list = compose.binding.chatList;
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(MainScreen.findText(list, "Meet at six"));
    }

    @Test
    public void selectionBarForwardSendsTheSelectionToThePickedChat() {
        MainActivity activity = openSarasChatWithAMessage();
        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        longPress(((BaseCell) compose.binding.chatList.getChildAt(0)).balloonLayout);
        compose.binding.selectionBar.forwardButton.performClick();
        ShadowLooper.idleMainLooper();

        // The picker lists the chats; Ali's opens with the message waiting above its input.
        click(activity.findViewById(R.id.screen_list), "Ali");
        ShadowLooper.idleMainLooper();
        compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        assertEquals(View.VISIBLE, compose.binding.forwardPanel.getVisibility());
        compose.binding.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MainScreen.findText(compose.binding.chatList, "Meet at six"));
    }

    @Test
    public void forwardPanelCloseDropsTheForward() {
        MainActivity activity = openSarasChatWithAMessage();
        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        longPress(((BaseCell) compose.binding.chatList.getChildAt(0)).balloonLayout);
        compose.binding.selectionBar.forwardButton.performClick();
        ShadowLooper.idleMainLooper();
        click(activity.findViewById(R.id.screen_list), "Ali");
        ShadowLooper.idleMainLooper();
        compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");

        compose.binding.forwardPanelContent.closeButton.performClick();
        assertEquals(View.GONE, compose.binding.forwardPanel.getVisibility());
        compose.binding.messageInput.setText("Hi Ali");
        compose.binding.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, compose.binding.chatList.getAdapter().getItemCount());
    }

    @Test
    public void selectionBarForwardWithQuoteKeepsTheSender() {
        MainActivity activity = openSarasChatWithAMessage();
        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        longPress(((BaseCell) compose.binding.chatList.getChildAt(0)).balloonLayout);
        compose.binding.selectionBar.forwardQuoteButton.performClick();
        ShadowLooper.idleMainLooper();

        assertNotNull(activity.findViewById(R.id.screen_list));
        assertTrue(((MessageModel) SmsApp.forwardList.get(0)).showSender);
    }

    private MainActivity openSarasChatWithAMessage() {
        AccountManager2.currentAccount = 0;
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        RegisterActivity.clearRegistrationState();
        chat(7L, "Sara", 2);
        chat(8L, "Ali", 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.openComposeFragment(new OpenChatArgs(0, 7L, 0, false));
        ShadowLooper.idleMainLooper();
        MessageModel m = new MessageModel();
        m.id = 1;
        m.serverId = 101;
        m.to = 7L;
        m.from.userId = 2;
        m.setMsgType("msgText");
        m.setMsgData("Meet at six");
        m.date = System.currentTimeMillis() - 60_000;
        ChatMessageManager.getInstance(0).addMessage(m);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void chat(long id, String name, int peer) {
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(id);
        chat.name = name;
        chat.peerId = peer;
        chat.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;
    }

    private static void click(View root, String text) {
        TextView view = find(root, TextView.class, text);
        assertNotNull("no " + text, view);
        // A list's row takes the tap through its list.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
