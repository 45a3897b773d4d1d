package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.services.MusicPlayerService;
import com.pelbenix.messenger.util.MediaPlayerController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.OpenChatArgs;

/**
 * Sara sent a song; the user taps its play button in the chat: the music plays on in a foreground
 * service named for the track, which stops when the user pauses it, and dragging the song's bar
 * moves it. Robolectric's player stands for the device's decoder and is told the file's length.
 * Native graphics, as for the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicPlayerServiceTest {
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
    public void playedSongRunsInTheMusicServiceUntilPaused() throws Exception {
        BaseCell cell = openChatWithSong();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        tap(cell.downloadButtonHolder);
        Intent started = null;
        for (Intent intent : app.getAllStartedServices()) {
            if (isMusicService(intent)) started = intent;
        }
        assertNotNull("the music service starts", started);
        assertEquals("song.mp3", started.getStringExtra("title"));

        tap(cell.downloadButtonHolder);
        Intent stopped = app.getNextStoppedService();
        while (stopped != null && !isMusicService(stopped)) {
            stopped = app.getNextStoppedService();
        }
        assertNotNull("pausing stops it", stopped);
    }

    @Test
    public void draggedSeekBarMovesThePlayingSongAndGoesOnFromThere() throws Exception {
        BaseCell cell = openChatWithSong();
        tap(cell.downloadButtonHolder);
        SeekBar bar = cell.audioTask.seekBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Frames come only as the test moves the clock, not at once to the animation's end.
        ShadowChoreographer.setPaused(true);

        long now = SystemClock.uptimeMillis();
        float middle = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, middle, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, middle, 5, 0));
        ShadowLooper.idleMainLooper();
        int dropped = bar.getProgress();
        assertTrue(dropped > 60_000 && dropped < 120_000);
        assertEquals(dropped, MediaPlayerController.getInstance().getCurrentPosition(), 50);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(dropped + 1000, bar.getProgress(), 100);
        assertEquals(dropped + 1000, MediaPlayerController.getInstance().getCurrentPosition(), 100);
        tap(cell.downloadButtonHolder);
    }

    /** Sara's chat, open, with the song she sent; returns its row. */
    private static BaseCell openChatWithSong() throws Exception {
        AccountManager2.currentAccount = 0;
        AccountManager2.getInstance(0).logIn(1, "0123456789abcdef", "+989121234567");
        RegisterActivity.clearRegistrationState();
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(7L);
        chat.name = "Sara";
        chat.peerId = 2;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.openComposeFragment(new OpenChatArgs(0, 7L, 0, false));
        ShadowLooper.idleMainLooper();
        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");

        File song = new File(SmsApp.appDirectory, "song.mp3");
        Files.write(song.toPath(), new byte[4096]);
        MessageModel m = new MessageModel();
        m.id = 1;
        m.serverId = 101;
        m.to = 7L;
        m.from.userId = 2;
        m.setMsgType("msgAudio");
        m.uri = Uri.fromFile(song).toString();
        m.isDownloaded = true;
        m.date = System.currentTimeMillis();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(m.getFilePath()), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        ChatMessageManager.getInstance(0).addMessage(m);
        ShadowLooper.idleMainLooper();
        RecyclerView list = compose.binding.chatList;
        return (BaseCell) list.getChildAt(0);
    }

    private static boolean isMusicService(Intent intent) {
        return MusicPlayerService.class.getName().equals(intent.getComponent().getClassName());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }
}
