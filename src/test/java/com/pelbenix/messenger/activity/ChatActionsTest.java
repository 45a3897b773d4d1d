package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.OpenChatArgs;

/**
 * The message actions of an open chat holding three messages from Sara: swipe a message to reply,
 * delete one from its options, clear the history from the chat's menu, copy a message's text. The
 * chat and its messages are this device's only, so each test checks what the user sees (the
 * server's side is SendMessagesTest's). Native graphics, as in ChatScreenTest, for the cells'
 * precomputed text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActionsTest {
    private MessengerServer server;
    private MainActivity activity;
    private ComposeFragment compose;
    private RecyclerView list;

    @Before
    public void openChatWithMessages() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        AccountManager2.currentAccount = 0;
        AccountManager2.getInstance(0).logIn(1, "0123456789abcdef", "+989121234567");
        RegisterActivity.clearRegistrationState();
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(7L);
        chat.name = "Sara";
        chat.peerId = 2;
        chat.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.openComposeFragment(new OpenChatArgs(0, 7L, 0, false));
        ShadowLooper.idleMainLooper();
        compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        list = compose.binding.chatList;
        // Sara's messages arrive in the open chat: the server numbers them, the device keeps its own ids.
        String[] texts = {"Hi there", "How are you?", "See you soon"};
        for (int i = 0; i < texts.length; i++) {
            MessageModel m = new MessageModel();
            m.id = i + 1;
            m.serverId = 101 + i;
            m.to = 7L;
            m.from.userId = 2;
            m.setMsgType("msgText");
            m.setMsgData(texts[i]);
            m.date = System.currentTimeMillis() - 60_000 + i * 1000;
            ChatMessageManager.getInstance(0).addMessage(m);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getChildCount());
    }

    @After
    public void logOff() {
        server.stop();
        TwoAccounts.logOffAll();
    }

    @Test
    public void swipeLeftRepliesAndTheReplyQuotesTheMessage() {
        // The finger slides Sara's message left, past the reply distance, and lets go.
        View row = row("How are you?");
        float x = row.getWidth() - 20, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dx = 10; dx <= 120; dx += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 130, MotionEvent.ACTION_UP, x - 120, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, compose.binding.replyContainer.getVisibility());
        assertEquals("How are you?", compose.binding.replyLayout.messageText.getText().toString());

        compose.binding.messageInput.setText("Fine, thanks");
        compose.binding.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, compose.binding.replyContainer.getVisibility());
        // The sent message's row quotes the message it answers.
        View reply = row("Fine, thanks");
        assertTrue(MainScreen.findText(reply, "How are you?"));
    }

    @Test
    public void deleteFromOptionsRemovesTheRow() {
        pickOption("How are you?", R.string.delete_sdp);
        // "Yes" confirms.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(MainScreen.findText(list, "How are you?"));
        assertTrue(MainScreen.findText(list, "See you soon"));
    }

    @Test
    public void clearHistoryFromTheMenuEmptiesTheList() {
        compose.actionBarMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        View menu = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        click(menu, activity.getString(R.string.delete_history));
        // "Yes" confirms.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(MainScreen.findText(list, "Hi there"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        pickOption("See you soon", R.string.copy);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("See you soon", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void selectionBarCopyJoinsTheSelectedTexts() {
        longPress("Hi there");
        tap("See you soon");
        compose.binding.selectionBar.copyButton.performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hi there\nSee you soon", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.INVISIBLE, compose.binding.selectionBar.getRoot().getVisibility());
    }

    @Test
    public void selectionBarClearEndsTheSelection() {
        longPress("Hi there");
        assertEquals(View.VISIBLE, compose.binding.selectionBar.getRoot().getVisibility());
        compose.binding.selectionBar.clearIcon.performClick();

        assertEquals(View.INVISIBLE, compose.binding.selectionBar.getRoot().getVisibility());
        assertTrue(compose.messages.isEmpty());
    }

    @Test
    public void selectionBarReplyAnswersTheSelectedMessage() {
        longPress("How are you?");
        compose.binding.selectionBar.replyButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, compose.binding.replyContainer.getVisibility());
        assertEquals("How are you?", compose.binding.replyLayout.messageText.getText().toString());
    }

    @Test
    public void selectionBarDeleteRemovesTheSelectedRows() {
        longPress("Hi there");
        tap("How are you?");
        compose.binding.selectionBar.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(MainScreen.findText(list, "See you soon"));
        assertEquals(View.INVISIBLE, compose.binding.selectionBar.getRoot().getVisibility());
    }

    @Test
    public void editingAMessageReplacesItsText() {
        MessageModel mine = new MessageModel();
        mine.id = 4;
        mine.serverId = 104;
        mine.to = 7L;
        mine.from.userId = 1;
        mine.state = 2;
        mine.setMsgType("msgText");
        mine.setMsgData("See you at 5");
        mine.date = System.currentTimeMillis();
        ChatMessageManager.getInstance(0).addMessage(mine);
        ShadowLooper.idleMainLooper();
        pickOption("See you at 5", R.string.edit);
        assertEquals(View.VISIBLE, compose.binding.editBar.getVisibility());
        assertEquals("See you at 5", compose.binding.messageInput.getText().toString());

        compose.binding.messageInput.setText("See you at 6");
        compose.binding.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, compose.binding.editBar.getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(MainScreen.findText(list, "See you at 6"));
        assertFalse(MainScreen.findText(list, "See you at 5"));
    }

    @Test
    public void partialCopyShowsTheTextToPickFrom() {
        pickOption("How are you?", R.string.partial_copy);

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(MainScreen.findText(dialog, "How are you?"));
    }

    /** Holds a finger on the message's balloon until it counts as a long press. */
    private void longPress(String message) {
        View balloon = ((BaseCell) row(message)).balloonLayout;
        long t = SystemClock.uptimeMillis();
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A short tap on the message's balloon. */
    private void tap(String message) {
        View balloon = ((BaseCell) row(message)).balloonLayout;
        long t = SystemClock.uptimeMillis();
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The message's row in the list. */
    private View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof BaseCell && MainScreen.findText(child, text)) return child;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the message's balloon and picks an entry of the options it opens. */
    private void pickOption(String message, int option) {
        tap(message);
        Dialog options = ShadowDialog.getLatestDialog();
        click(options.getWindow().getDecorView(), activity.getString(option));
        ShadowLooper.idleMainLooper();
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
