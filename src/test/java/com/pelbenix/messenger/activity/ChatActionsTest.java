/*
 * Exercises the message actions of Ali's chat with Bita. Each test starts from her three texts and
 * waits until all three rows show. The actions are driven through the options menu (pick), a long
 * press followed by taps for the selection bar, or raw touch events for the swipe. Each test then
 * checks the compose fragment's bars, its input and the list adapter's count. Two tests also read
 * Bita's side, through her chat controller or her message manager, to follow an edit between the
 * phones.
 */
package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The message actions of Ali's chat with Bita, which holds three texts of hers: swipe a message to
 * reply, copy a message's text, whole or in part, delete and edit a text of his own from its
 * options, the edit reaching her phone; a reply quoting a message as its sender edited it; and the
 * selection bar's copy, clear, reply and delete.
 */
public class ChatActionsTest extends TwoAccountsTest {
    private ComposeFragment compose;
    private RecyclerView list;

    @Before
    public void openChatWithBitasTexts() {
        TwoAccounts.send(1, two.chatId, "Hi there");
        TwoAccounts.send(1, two.chatId, "How are you?");
        TwoAccounts.send(1, two.chatId, "See you soon");
        two.openChat(0, "Bita");
        compose = two.chatScreen();
        list = compose.binding.chatList;
        // All three rows must show before any test runs, since the tests find rows by their text
        // and count them.
        waitFor(() -> two.row("Hi there") != null && two.row("How are you?") != null && two.row("See you soon") != null);
    }

    @Test
    public void swipeLeftRepliesAndTheReplyQuotesTheMessage() {
        // The finger slides Bita's message left, past the reply distance, and lets go.
        View row = two.row("How are you?");
        // The touch starts 20 pixels inside the row's right edge, halfway down it. For a row 400
        // wide, with its top at 100 and 80 high, that is x 380, y 140.
        float x = row.getWidth() - 20, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twelve moves, with dx from 10 to 120 in steps of 10, are each timed dx milliseconds
        // after the down. Together they carry the finger 120 pixels left in 120 ms.
        for (int dx = 10; dx <= 120; dx += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        // The finger lifts where the last move left it. A second of idle time lets whatever the
        // swipe posted run before the reply bar is checked.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 130, MotionEvent.ACTION_UP, x - 120, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, compose.binding.replyContainer.getVisibility());
        assertEquals("How are you?", compose.binding.replyLayout.messageText.getText().toString());

        compose.binding.messageInput.setText("Fine, thanks");
        compose.binding.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, compose.binding.replyContainer.getVisibility());
        // The sent message's row quotes the message it answers.
        waitFor(() -> two.row("Fine, thanks") != null);
        assertTrue(MainScreen.findText(two.row("Fine, thanks"), "How are you?"));
    }

    @Test
    public void deleteFromOptionsRemovesTheRow() {
        // In a private chat only his own delivered texts offer delete; he deletes it for himself.
        compose.binding.messageInput.setText("Typo");
        compose.binding.sendButton.performClick();
        // The row must exist and its message state must read 2 before its options are opened.
        waitFor(() -> two.row("Typo") != null && two.row("Typo").message.state == 2);
        two.pick("Typo", R.string.delete_sdp);
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> two.row("Typo") == null);

        // Three rows remain: the texts from setup, with the deleted one gone.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(MainScreen.findText(list, "How are you?"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        two.pick("See you soon", R.string.copy);

        assertEquals("See you soon", clipboard());
    }

    @Test
    public void partialCopyShowsTheTextToPickFrom() {
        two.pick("How are you?", R.string.partial_copy);

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(MainScreen.findText(dialog, "How are you?"));
    }

    @Test
    public void selectionBarCopyJoinsTheSelectedTexts() {
        // The long press starts the selection and the tap adds a second row. The copy joins the
        // two texts with a newline.
        two.longPress("Hi there");
        two.tap("See you soon");
        compose.binding.selectionBar.copyButton.performClick();

        assertEquals("Hi there\nSee you soon", clipboard());
        // After copying, the selection bar is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, compose.binding.selectionBar.getRoot().getVisibility());
    }

    @Test
    public void selectionBarClearEndsTheSelection() {
        two.longPress("Hi there");
        assertEquals(View.VISIBLE, compose.binding.selectionBar.getRoot().getVisibility());
        compose.binding.selectionBar.clearIcon.performClick();

        assertEquals(View.INVISIBLE, compose.binding.selectionBar.getRoot().getVisibility());
        // Clearing also empties the fragment's messages collection, which holds the selection.
        assertTrue(compose.messages.isEmpty());
    }

    @Test
    public void selectionBarReplyAnswersTheSelectedMessage() {
        two.longPress("How are you?");
        compose.binding.selectionBar.replyButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, compose.binding.replyContainer.getVisibility());
        assertEquals("How are you?", compose.binding.replyLayout.messageText.getText().toString());
    }

    @Test
    public void selectionBarDeleteRemovesTheSelectedRows() {
        two.longPress("Hi there");
        two.tap("How are you?");
        compose.binding.selectionBar.deleteButton.performClick();
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        // Two of the three setup rows are selected and deleted, so the wait is for one row left.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        assertTrue(MainScreen.findText(list, "See you soon"));
        assertEquals(View.INVISIBLE, compose.binding.selectionBar.getRoot().getVisibility());
    }

    @Test
    public void editingAMessageReplacesItsText() {
        // Ali sends a text of his own; once the server has it, he can edit it.
        compose.binding.messageInput.setText("See you at 5");
        compose.binding.sendButton.performClick();
        waitFor(() -> two.row("See you at 5") != null && two.row("See you at 5").message.serverId > 0);
        two.pick("See you at 5", R.string.edit);
        assertEquals(View.VISIBLE, compose.binding.editBar.getVisibility());
        assertEquals("See you at 5", compose.binding.messageInput.getText().toString());

        compose.binding.messageInput.setText("See you at 6");
        compose.binding.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, compose.binding.editBar.getVisibility());
        waitFor(() -> two.row("See you at 6") != null);
        // Four rows: the three from setup and the edited one. The edit replaced the old text in
        // place rather than adding a row.
        assertEquals(4, list.getAdapter().getItemCount());
        assertFalse(MainScreen.findText(list, "See you at 5"));
        // The edit reaches Bita's phone: her chat's last message shows it.
        ChatroomModel hers = ChatController.getInstance(1).getChatroom(two.chatId);
        // Bita's chatroom is read from her chat controller, not from a screen, and the wait ends
        // when its lastMessage holds the new text.
        waitFor(() -> "See you at 6".equals(hers.lastMessage));
    }

    @Test
    public void aReplyQuotesTheMessageAsItsSenderEditedIt() {
        // Ali answers Bita's question; she edits it on her phone.
        MessageModel lunch = TwoAccounts.send(1, two.chatId, "Lunch at 1?");
        waitFor(() -> two.row("Lunch at 1?") != null);
        two.pick("Lunch at 1?", R.string.reply);
        compose.binding.messageInput.setText("Fine, thanks");
        compose.binding.sendButton.performClick();
        waitFor(() -> two.row("Fine, thanks") != null && two.row("Fine, thanks").message.serverId > 0);
        // The edit is made through Bita's message manager on the same MessageModel she sent, with
        // its text replaced first.
        lunch.setMsgData("Lunch at 2?");
        ChatMessageManager.getInstance(1).editMessage(lunch, null, "", null, false);
        // The wait needs both a positive edit field on her message and the new text inside the row
        // of Ali's reply.
        waitFor(() -> lunch.edit > 0 && MainScreen.findText(two.row("Fine, thanks"), "Lunch at 2?"));
    }

    /**
     * Reads the first item of the primary clip as text, so it expects something to have been
     * copied already.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) two.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
