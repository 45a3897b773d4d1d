package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.services.MusicPlayerService;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.camera.Microphone;

/**
 * Ali attaches a file in his chat with Bita (the attach button, then the system's file picker),
 * or records a voice message (the microphone's stand-in, stubs/camera): it is uploaded, its row's
 * ring following the upload, and sent, and a tap on its download button in Bita's chat fetches it
 * from the address the message carries. A song Bita sent is downloaded by a tap on its button in Ali's chat, and the next tap
 * plays it. Bita's list names a file as such and stops counting a text Ali deleted for both; her
 * chat shows the file under the name it was sent with, quoting the question it answers even
 * before the history holding that question comes, below one divider for the day.
 */
@Config(shadows = Microphone.class)
public class FileMessageTest extends TwoAccountsTest {
    @Test
    public void attachedFileIsDownloadedByTheOtherSide() throws Exception {
        two.openChat(0, "Bita");
        byte[] bytes = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);
        File file = new File(two.activity.getCacheDir(), "minutes.txt");
        Files.write(file.toPath(), bytes);

        two.chatScreen().binding.attachButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(two.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(two.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();

        // The message reaches Bita's chat, and a tap on its download button fetches the file.
        File target = tapDownload(1, "Ali");
        waitFor(() -> target.length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void attachedFileShowsItsUploadProgressUntilSent() throws Exception {
        two.openChat(0, "Bita");
        File file = new File(two.activity.getCacheDir(), "survey.txt");
        Files.write(file.toPath(), new byte[1_000_000]);
        two.chatScreen().binding.attachButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(two.activity).getNextStartedActivityForResult();
        shadowOf(two.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The row's ring follows the upload to its end; once sent, it gives way to the play button.
        waitFor(() -> two.row("survey.txt") != null && two.row("survey.txt").message.serverId > 0
                && "play".equals(two.row("survey.txt").downloadButtonHolder.getTag()));
        BaseCell cell = two.row("survey.txt");
        assertEquals(100, cell.progressView.getProgress());
        assertFalse(cell.progressView.isShown());
    }

    @Test
    public void heldVoiceButtonRecordsAVoiceMessageToPreviewDeleteOrSend() throws Exception {
        two.openChat(0, "Bita");
        shadowOf(two.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's player stands for the device's decoder: any file plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ComposeFragment compose = two.chatScreen();

        // Held, the button records; let go, the recording is offered to play, delete or send.
        Dialog preview = record(compose);
        assertTrue(MainScreen.clickRow(preview, "Play"));
        assertTrue(MainScreen.clickRow(preview, "Stop"));
        String deleted = AudioHelper.getInstance().recordPath;
        assertTrue(MainScreen.clickRow(preview, "Delete"));
        assertFalse(preview.isShowing());
        assertFalse(new File(deleted).exists());

        preview = record(compose);
        File recorded = new File(AudioHelper.getInstance().recordPath);
        assertTrue(recorded.length() > 0);
        assertTrue(MainScreen.clickRow(preview, "Send"));
        ShadowLooper.idleMainLooper();
        // Bita's chat gets the voice message, and a tap on its download button fetches the recording.
        File target = tapDownload(1, "Ali");
        waitFor(() -> target.length() == recorded.length());
        assertArrayEquals(Files.readAllBytes(recorded.toPath()), Files.readAllBytes(target.toPath()));
    }

    @Test
    public void receivedSongIsDownloadedByATapAndPlaysByTheNext() throws Exception {
        two.sendSong(3_000_000);
        File target = tapDownload(0, "Bita");
        BaseCell cell = (BaseCell) two.chatScreen().binding.chatList.getChildAt(0);
        // The download's reports reach the screen together, as on a busy main thread; then it plays.
        long deadline = System.currentTimeMillis() + 10_000;
        while (target.length() < 3_000_000 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        waitFor(() -> "play".equals(cell.downloadButtonHolder.getTag()));
        tap(cell.downloadButtonHolder);
        waitFor(() -> shadowOf(two.activity.getApplication()).getAllStartedServices().stream()
                .anyMatch(intent -> MusicPlayerService.class.getName().equals(intent.getComponent().getClassName())));
    }

    /**
     * The app opens on the account, which opens the chat and taps the download button of its one
     * message; the file it downloads to.
     */
    private File tapDownload(int account, String chat) {
        two.openChat(account, chat);
        waitFor(() -> two.chatScreen().binding.chatList.getChildCount() > 0);
        BaseCell cell = (BaseCell) two.chatScreen().binding.chatList.getChildAt(0);
        File target = CellViews.downloadTarget(cell.message);
        tap(cell.downloadButtonHolder);
        return target;
    }

    /** Holds the voice button for a while, the record panel counting, and lets go; the preview shown. */
    private static Dialog record(ComposeFragment compose) throws InterruptedException {
        View button = compose.binding.voiceButton;
        touch(button, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, compose.binding.recordPanel.getVisibility());
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(compose.recordTimeText.getText().toString().startsWith("00:01"));
        touch(button, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, compose.binding.recordPanel.getVisibility());
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        return preview;
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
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
        ChatMessageManager.getInstance(0).sendFile(two.chatId, file, null, 0, question, 0, null);
        String kind = two.activity.getString(R.string.FILE);
        waitFor(() -> MainScreen.texts(list).contains("[Ali, " + kind + ", "));
        two.tapChatRow(kind);
        waitFor(() -> TwoAccounts.find(two.chatScreen().binding.chatList, "minutes.txt") != null && two.row("One") != null
                && MainScreen.findText(two.row("minutes.txt"), "The minutes?"));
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
