package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.TwoAccounts.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Ali attaches a file in his chat with Bita (the attach button, then the system's file picker):
 * it is uploaded and sent, and Bita's phone downloads it from the address the message carries.
 * Bita's list names a file as such and stops counting a text Ali deleted for both; her chat shows
 * the file under the name it was sent with, quoting the question it answers even before the
 * history holding that question comes, below one divider for the day.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileMessageTest {
    private TwoAccounts two;

    @Before
    public void logInBoth() throws Exception {
        two = new TwoAccounts();
    }

    @After
    public void logOff() {
        two.stop();
    }

    @Test
    public void attachedFileIsDownloadedByTheOtherSide() throws Exception {
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(two.chatId);
        chat.name = "Bita";
        chat.peerId = two.bita.account.userId;
        chat.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;
        two.start(0);
        two.tapChatRow("Bita");
        byte[] bytes = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);
        File file = new File(two.activity.getCacheDir(), "minutes.txt");
        Files.write(file.toPath(), bytes);

        two.chatScreen().binding.attachButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(two.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(two.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();

        // The message reaches Bita's phone with the file's address, and her phone fetches it.
        ChatroomModel bitasChat = ChatController.getInstance(1).getChatroom(two.chatId);
        waitFor(() -> bitasChat.message.uRL != null && !bitasChat.message.uRL.isEmpty());
        MessageModel received = bitasChat.message;
        ChatMessageManager.getInstance(1).autoDownload(received);
        File target = CellViews.downloadTarget(received);
        waitFor(() -> target.length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void bitasListAndChatShowWhatAliSentAndDeleted() throws Exception {
        // Bita asks in her chat with Ali and leaves it.
        two.start(1);
        RootForTest list = MainScreen.root(two.activity);
        two.tapChatRow("Ali");
        two.chatScreen().binding.messageInput.setText("The minutes?");
        two.chatScreen().binding.sendButton.performClick();
        waitFor(() -> two.row("The minutes?") != null && two.row("The minutes?").message.serverId > 0);
        long question = two.row("The minutes?").message.serverId;
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        TwoAccounts.send(0, two.chatId, "One");
        MessageModel second = TwoAccounts.send(0, two.chatId, "Two");
        TwoAccounts.send(0, two.chatId, "Three");
        waitFor(() -> MainScreen.texts(list).contains("[Ali, Three, ") && MainScreen.texts(list).matches("(?s).*, 3]\n.*"));

        // Deleted for both, his second text no longer counts as unread.
        ChatMessageManager.getInstance(0).deleteMessage(second, true);
        waitFor(() -> MainScreen.texts(list).matches("(?s).*Three, [^,]*, 2]\n.*"));

        // His file answers her question: the list says it is a file. Her chat shows it, before its
        // history comes, under the name it was sent with, quoting her question, below one divider
        // for the day.
        File file = new File(two.activity.getCacheDir(), "minutes.txt");
        Files.write(file.toPath(), "minutes".getBytes(StandardCharsets.UTF_8));
        ChatMessageManager.getInstance(0).sendFile(two.chatId, file, null, 0, question, null);
        String kind = two.activity.getString(R.string.FILE);
        waitFor(() -> MainScreen.texts(list).contains("[Ali, " + kind + ", "));
        two.tapChatRow(kind);
        waitFor(() -> TwoAccounts.find(two.chatScreen().binding.chatList, "minutes.txt") != null && two.row("One") != null
                && ChatScreenTest.findText(two.row("minutes.txt"), "The minutes?"));
        assertEquals(1, count(two.chatScreen().binding.chatList, AndroidUtilities.formatDate(System.currentTimeMillis())));
    }

    /** How many shown views show the text. */
    private static int count(View view, String text) {
        int n = view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return n;
    }
}
