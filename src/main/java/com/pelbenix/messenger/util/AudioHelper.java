package com.pelbenix.messenger.util;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.util.Locale;

import unnamed.AudioRecorder;
import unnamed.MediaProgressEvent;
import unnamed.PlayerClosedEvent;
import unnamed.PlayerPausedEvent;
import unnamed.PlayerResumedEvent;
import unnamed.PlayerStartedEvent;
import unnamed.PlayerStoppedEvent;
import unnamed.RecordPauseEvent;
import unnamed.RecordingProgressEvent;

/**
 * The chat screen's audio: the one message being played (voice or music, shown in the player bar
 * under the header) and the voice message being recorded. The screen sets the recording fields
 * itself when it starts a recording; this class runs the progress ticks, finishes the file and
 * posts the player events the screen's bar listens to.
 */
public final class AudioHelper {
    /** state: nothing loaded, playing, paused, or preparing (the bar's play button waits). */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PREPARING = 5;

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

    /** The playback engine; speed is the rate the bar shows (1 = normal). */
    public static final class Player {
        public float speed = 1f;
        MediaPlayer mediaPlayer;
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
    /** Length of the last finished recording, or of the loaded message, in seconds. */
    public int duration;

    private MessageModel currentMessage;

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

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            MessageModel message = currentMessage;
            if (state != STATE_PLAYING || message == null) return;
            SmsApp.getEventBus().post(new MediaProgressEvent(message.serverId));
            progressHandler.postDelayed(this, 500L);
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
        return currentMessage != null && state != STATE_IDLE;
    }

    public MessageModel getCurrentMessage() {
        return currentMessage;
    }

    /** An audio file (shown in the music player) rather than a voice message (msgVoice). */
    public boolean isMusic() {
        MessageModel message = currentMessage;
        return message != null && "msgAudio".equalsIgnoreCase(message.msgType);
    }

    /** Plays message (its local file or URL); a paused message of the same id resumes. */
    public void play(MessageModel message, int account) {
        if (message == null || TextUtils.isEmpty(message.uri)) return;
        if (currentMessage != null && currentMessage.id == message.id && state == STATE_PAUSED
                && player.mediaPlayer != null) {
            player.mediaPlayer.start();
            state = STATE_PLAYING;
            SmsApp.getEventBus().post(new PlayerResumedEvent());
            progressHandler.removeCallbacks(progressTick);
            progressHandler.post(progressTick);
            return;
        }
        release();
        currentMessage = message;
        title = TextUtils.isEmpty(message.description) ? new java.io.File(message.uri).getName() : message.description;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player.mediaPlayer = mediaPlayer;
        state = STATE_PREPARING;
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(message.uri);
            mediaPlayer.setOnPreparedListener(mp -> {
                if (player.mediaPlayer != mp) return;
                duration = mp.getDuration() / 1000;
                if (player.speed != 1f) mp.setPlaybackParams(new PlaybackParams().setSpeed(player.speed));
                mp.start();
                state = STATE_PLAYING;
                SmsApp.getEventBus().post(new PlayerStartedEvent());
                progressHandler.removeCallbacks(progressTick);
                progressHandler.post(progressTick);
            });
            mediaPlayer.setOnCompletionListener(mp -> stopPlayback());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlayback();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopPlayback();
        }
    }

    public void pause() {
        if (state != STATE_PLAYING || player.mediaPlayer == null) return;
        player.mediaPlayer.pause();
        state = STATE_PAUSED;
        SmsApp.getEventBus().post(new PlayerPausedEvent());
    }

    /** Sets the playback rate (1 = normal); a message playing now takes it at once. */
    public void setSpeed(float speed) {
        player.speed = speed;
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null && state == STATE_PLAYING) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (Exception ignored) {
                // The player takes the speed with its next start (see play).
            }
        }
    }

    /** Ends the playback; the message stays the last one played. */
    public void stopPlayback() {
        boolean wasLoaded = state != STATE_IDLE;
        release();
        progressHandler.removeCallbacksAndMessages(null);
        if (wasLoaded) SmsApp.getEventBus().post(new PlayerStoppedEvent());
    }

    /** Closes the player bar: playback ends and nothing stays loaded. */
    public void stop() {
        release();
        progressHandler.removeCallbacksAndMessages(null);
        currentMessage = null;
        keepVisible = false;
        title = "";
        SmsApp.getEventBus().post(new PlayerClosedEvent());
    }

    private void release() {
        MediaPlayer mediaPlayer = player.mediaPlayer;
        player.mediaPlayer = null;
        state = STATE_IDLE;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
        }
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
            if (currentMessage != null) play(currentMessage, currentMessage.currentAccount);
        }
    }
}
