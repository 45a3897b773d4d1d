package com.pelbenix.messenger.util;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.util.Locale;

import unnamed.AudioRecorder;
import unnamed.PlayerClosedEvent;
import unnamed.PlayerPausedEvent;
import unnamed.PlayerResumedEvent;
import unnamed.RecordPauseEvent;
import unnamed.RecordingProgressEvent;

/**
 * The chat screen's audio: the one message being played (voice or music, shown in the player bar
 * under the header) and the voice message being recorded. MediaPlayerController plays it, as for
 * the cells; this class keeps what the bar shows and posts the player events it listens to. The
 * screen sets the recording fields itself when it starts a recording; this class runs the
 * recording's ticks and finishes the file.
 */
public final class AudioHelper {
    /** state: nothing loaded, playing or paused. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    private static volatile AudioHelper instance;

    public static AudioHelper getInstance() {
        AudioHelper local = instance;
        if (local == null) {
            synchronized (AudioHelper.class) {
                local = instance;
                if (local == null) instance = local = new AudioHelper();
            }
        }
        return local;
    }

    /** The playback rate the bar shows (1 = normal). */
    public static final class Player {
        public float speed = 1f;
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Ticks while a message plays, so that its cell moves its seek bar; cleared when the screen goes away. */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final Player player = new Player();

    public boolean isRecording;
    public String recordPath;
    public long recordStartTime;
    public int recordDuration;
    /** Playback was paused because a recording started, so it can be resumed afterwards. */
    public boolean pausedForRecording;
    /** Keeps the player bar shown although nothing is loaded. */
    public boolean keepVisible;
    public String title = "";
    public int state = STATE_IDLE;
    /** Length of the last finished recording in seconds. */
    public int duration;

    /** Ticks every 100 ms while recording: the elapsed time for the screen's subtitle. */
    public final Runnable recordProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) return;
            long elapsed = SystemClock.uptimeMillis() - recordStartTime;
            recordDuration = (int) (elapsed / 1000);
            SmsApp.getEventBus().post(new RecordingProgressEvent(formatElapsed(elapsed), elapsed));
            handler.postDelayed(this, 100L);
        }
    };

    private AudioHelper() {
    }

    static String formatElapsed(long millis) {
        return String.format(Locale.US, "%02d:%02d.%02d", millis / 60000, (millis / 1000) % 60, (millis / 10) % 100);
    }

    /** The chat screen in front: its volume keys drive the music stream the player uses. */
    public void attach(Activity activity, ComposeFragment fragment) {
        if (activity != null) activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /** Tells the attached screen again whether the bar shows (after it was rebuilt). */
    public void refresh() {
        if (state == STATE_PLAYING) {
            SmsApp.getEventBus().post(new PlayerResumedEvent());
        } else if (state == STATE_PAUSED) {
            SmsApp.getEventBus().post(new PlayerPausedEvent());
        } else if (!keepVisible) {
            SmsApp.getEventBus().post(new PlayerClosedEvent());
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isLoaded() {
        return state != STATE_IDLE;
    }

    /** The message played last, null before any. */
    public MessageModel getCurrentMessage() {
        MessageModel message = MediaPlayerController.getInstance().getPlayingMessage();
        return TextUtils.isEmpty(message.uri) ? null : message;
    }

    /** An audio file (shown in the music player) rather than a voice message (msgVoice). */
    public boolean isMusic() {
        MessageModel message = getCurrentMessage();
        return message != null && "msgAudio".equalsIgnoreCase(message.msgType);
    }

    /** The shared player changed: the bar's fields follow it, then the event tells the screens. */
    void follow(Object event) {
        MediaPlayerController player = MediaPlayerController.getInstance();
        state = player.isPlaying() ? STATE_PLAYING : player.isLoaded() ? STATE_PAUSED : STATE_IDLE;
        title = player.getTitle();
        SmsApp.getEventBus().post(event);
    }

    /** Plays message (its local file); a paused message of the same id resumes. */
    public void play(MessageModel message, int account) {
        if (message == null || TextUtils.isEmpty(message.uri)) return;
        MediaPlayerController player = MediaPlayerController.getInstance();
        // The shared player's play pauses the message that plays: that one goes on.
        if (!player.isPlaying() || player.getPlayingMessage().id != message.id) player.play(message);
    }

    public void pause() {
        MediaPlayerController.getInstance().pause();
    }

    /** Sets the playback rate (1 = normal); a message playing now takes it at once. */
    public void setSpeed(float speed) {
        player.speed = speed;
        MediaPlayerController.getInstance().setSpeed(speed);
    }

    /** Ends the playback; the message stays the last one played. */
    public void stopPlayback() {
        MediaPlayerController.getInstance().stop();
    }

    /** Closes the player bar: playback ends and nothing stays shown. */
    public void stop() {
        MediaPlayerController.getInstance().stop();
        keepVisible = false;
        title = "";
        SmsApp.getEventBus().post(new PlayerClosedEvent());
    }

    /** Stops the running recording: the screen finishes its file and offers it to play, send or delete. */
    public void stopRecording() {
        if (!isRecording) return;
        SmsApp.getEventBus().post(new RecordPauseEvent());
    }

    /** The file of the recording, finished first if it still runs; null when there is none. */
    public String getRecordPath() {
        if (isRecording) finishRecording();
        return recordPath;
    }

    private void finishRecording() {
        isRecording = false;
        handler.removeCallbacks(recordProgressRunnable);
        recordDuration = (int) ((SystemClock.uptimeMillis() - recordStartTime) / 1000);
        duration = recordDuration;
        AudioRecorder.getInstance().stop();
        // Playback paused for the recording goes on.
        if (pausedForRecording) {
            pausedForRecording = false;
            MessageModel message = getCurrentMessage();
            if (message != null) play(message, message.currentAccount);
        }
    }
}
