package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.components.CheckBoxSquare;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ConnectionManager;

/**
 * Ali types in his chat with Bita and taps send: the text reaches Bita's phone and his row shows
 * it delivered; deleting it for both takes it from her phone too. With the server down a text shows
 * failed, and a tap on its resend icon sends it once the server is back. His rows show sent,
 * delivered and read as the server tells them. Native graphics, as in TwoAccountsTest.
 */
public class SendMessagesTest extends TwoAccountsTest {
    @Test
    public void sendDeleteAndResendAfterAFailure() throws Exception {
        ComposeFragment compose = two.openChat(0, "Bita");

        compose.binding.messageInput.setText("Hi Bita");
        compose.binding.sendButton.performClick();
        ChatroomModel bitasChat = ChatController.getInstance(1).getChatroom(two.chatId);
        waitFor(() -> "Hi Bita".equals(bitasChat.lastMessage));
        MessageModel hi = two.row("Hi Bita").message;
        waitFor(() -> hi.state == 2);

        // Delete, for Bita too: the dialog's check box is ticked.
        tap(two.row("Hi Bita").balloonLayout);
        Dialog options = ShadowDialog.getLatestDialog();
        TwoAccounts.find(options.getWindow().getDecorView(), two.activity.getString(R.string.delete_sdp)).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        View checkBox = TwoAccounts.find(confirm.getWindow().getDecorView(), CheckBoxSquare.class);
        assertEquals(View.VISIBLE, checkBox.getVisibility());
        checkBox.performClick();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> bitasChat.lastMessageId != hi.serverId);
        assertEquals("", bitasChat.lastMessage);

        two.server.stop();
        compose.binding.messageInput.setText("Still there?");
        compose.binding.sendButton.performClick();
        waitFor(() -> two.row("Still there?") != null && two.row("Still there?").message.state == -1);
        BaseCell failed = two.row("Still there?");
        assertTrue(failed.indexOfChild(failed.resendView) >= 0);

        two.server.resume();
        tap(failed.resendView);
        waitFor(() -> failed.message.serverId > 0);
        assertTrue(failed.message.state >= 1);
        // Once Bita's phone is connected again, the next text reaches it.
        waitFor(() -> ConnectionManager.getInstance(1).isConnected());
        compose.binding.messageInput.setText("Back again");
        compose.binding.sendButton.performClick();
        waitFor(() -> "Back again".equals(bitasChat.lastMessage));
    }

    @Test
    public void rowsShowSentDeliveredAndReadAsTheServerTells() throws Exception {
        // Carol's phone is off; her chat with Ali is on the server.
        OtherPhone carol = new OtherPhone(two.server, "+989121112233");
        carol.close();
        two.server.privateChat(two.ali.account.userId, carol.login.account.userId);
        ComposeFragment compose = two.openChat(0, "+989121112233");
        compose.binding.messageInput.setText("Hi Carol");
        compose.binding.sendButton.performClick();
        compose.binding.messageInput.setText("Lunch?");
        compose.binding.sendButton.performClick();
        waitFor(() -> "\u2713".equals(seen("Hi Carol")) && "\u2713".equals(seen("Lunch?")));

        // She reads the first while Ali's chat is closed: he opens it again and sees it read.
        MessageModel hi = two.row("Hi Carol").message;
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        carol.post("/messages/seen.json", new JSONObject().put("type", "seen").put("to", hi.to).put("id", hi.serverId));
        long read = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > read);
        two.tapChatRow("Lunch?");
        waitFor(() -> "\u2713\u2713".equals(seen("Hi Carol")) && seen("Lunch?") != null);
        assertEquals("\u2713", seen("Lunch?"));

        // Her phone comes on and gets the other: delivered.
        carol = new OtherPhone(two.server, "+989121112233");
        waitFor(() -> "\u2713\u2713".equals(seen("Lunch?")));
        carol.close();
    }

    /** The marks the row of the text shows, null while the row is not drawn. */
    private String seen(String text) {
        BaseCell row = two.row(text);
        return row == null ? null : row.seenTextView.getText().toString();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
