package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.services.MusicPlayerService;
import com.pelbenix.messenger.util.MediaPlayerController;
import com.pelbenix.nasimrezvan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Bita sent Ali a song; downloaded, a tap on its button plays it: the music plays on in a
 * foreground service whose notification names the track, dragging the song's bar moves it, and
 * the notification's tap opens the player screen, whose button pauses the song and so stops the
 * service. Robolectric's player stands for the device's decoder and is told the file's length.
 */
public class MusicPlayerServiceTest extends TwoAccountsTest {
    @Test
    public void playedSongRunsInTheMusicServiceUntilPausedOnThePlayerScreenAndItsBarMovesIt() throws Exception {
        two.sendSong(4096);
        two.openChat(0, "Bita");
        waitFor(() -> two.chatScreen().binding.chatList.getChildCount() > 0);
        BaseCell cell = (BaseCell) two.chatScreen().binding.chatList.getChildAt(0);
        // A tap downloads it; the next plays it.
        tap(cell.downloadButtonHolder);
        waitFor(() -> "play".equals(cell.downloadButtonHolder.getTag()));
        tap(cell.downloadButtonHolder);
        ShadowApplication app = shadowOf(two.activity.getApplication());
        Intent started = null;
        for (Intent intent : app.getAllStartedServices()) {
            if (isMusicService(intent)) started = intent;
        }
        assertNotNull("the music service starts", started);
        // The system runs it: its notification names the track.
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).endsWith("song.mp3"));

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

        // The notification's tap opens the player screen on the song; its button pauses it.
        two.controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View player = two.chatScreen().getChildFragmentManager().findFragmentByTag("PlayerFragment").getView();
        assertTrue(((TextView) player.findViewById(R.id.player_track)).getText().toString().endsWith("song.mp3"));
        Button play = player.findViewById(R.id.player_play);
        assertEquals("Pause", play.getText().toString());
        tap(play);
        assertFalse(MediaPlayerController.getInstance().isPlaying());
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals("Play", play.getText().toString());
        Intent stopped = app.getNextStoppedService();
        while (stopped != null && !isMusicService(stopped)) {
            stopped = app.getNextStoppedService();
        }
        assertNotNull("pausing stops it", stopped);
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
