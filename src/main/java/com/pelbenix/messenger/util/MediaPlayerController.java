package com.pelbenix.messenger.util;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.services.MusicPlayerService;

import java.io.IOException;

import unnamed.MediaBeforeTrackChangeEvent;
import unnamed.MediaCompleteEvent;
import unnamed.MediaPauseEvent;
import unnamed.MediaPlayEvent;
import unnamed.MediaProgressEvent;
import unnamed.MediaStateEvent;
import unnamed.MediaTrackChangeEvent;
import unnamed.PlayerPausedEvent;
import unnamed.PlayerResumedEvent;
import unnamed.PlayerStartedEvent;
import unnamed.PlayerStoppedEvent;

/**
 * Plays the audio and voice messages of the chats, one at a time, and tells the cells through the
 * event bus: a track change, play, pause and completion, and the position while it plays. The
 * position is kept on the message (mediaSeek, in milliseconds) so a paused track resumes there.
 * While music (not a voice message) plays, MusicPlayerService keeps it going in the background.
 * The chat screen's player bar and the player screen follow it through AudioHelper.
 */
public final class MediaPlayerController {
    private static final String TAG = "MediaPlayerController";
    // How often the playing position is reported to the cells.
    private static final long PROGRESS_INTERVAL_MS = 200L;

    private static volatile MediaPlayerController instance;

    private final Handler handler = AudioHelper.getInstance().progressHandler;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                playingMessage.mediaSeek = player.getCurrentPosition();
                SmsApp.getEventBus().post(new MediaProgressEvent(playingMessage.serverId));
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private MediaPlayer player;
    // A blank message while nothing was played yet, so callers can compare ids without a check.
    private MessageModel playingMessage = blankMessage();

    // Its id matches no message: local ids count down from -1, server ids up from 1.
    private static MessageModel blankMessage() {
        MessageModel blank = new MessageModel();
        blank.id = Long.MIN_VALUE;
        return blank;
    }

    public static MediaPlayerController getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerController.class) {
                if (instance == null) {
                    instance = new MediaPlayerController();
                }
            }
        }
        return instance;
    }

    /** The message played last, playing or paused. */
    public MessageModel getPlayingMessage() {
        return playingMessage;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** A track is loaded, playing or paused. */
    public boolean isLoaded() {
        return player != null;
    }

    /** The track's name: its caption, else its file's. */
    public String getTitle() {
        String title = playingMessage.description;
        if ((title == null || title.isEmpty()) && playingMessage.uri != null) {
            title = Uri.parse(playingMessage.uri).getLastPathSegment();
        }
        return title;
    }

    /** Length of the track in milliseconds, 0 with none. */
    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    /** Position in the track in milliseconds. */
    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : (int) playingMessage.mediaSeek;
    }

    /** The position as the voice waveform shows it: milliseconds played. */
    public float getProgress() {
        return getCurrentPosition();
    }

    /**
     * The play button of a message: the playing message pauses, a paused one resumes, another
     * one replaces the track and starts where it was left.
     */
    public void play(MessageModel message) {
        if (player != null && playingMessage.id == message.id) {
            if (player.isPlaying()) {
                pause();
            } else {
                player.start();
                onStarted(new PlayerResumedEvent());
            }
            return;
        }
        SmsApp.getEventBus().post(new MediaBeforeTrackChangeEvent());
        release();
        playingMessage = message;
        MediaPlayer next = new MediaPlayer();
        try {
            next.setDataSource(message.getFilePath());
            next.prepare();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + message.getFilePath(), e);
            next.release();
            changed(new PlayerStoppedEvent());
            return;
        }
        next.setOnCompletionListener(mp -> onCompleted());
        if (message.mediaSeek > 0 && message.mediaSeek < next.getDuration()) {
            next.seekTo((int) message.mediaSeek);
        }
        message.mediaDuration = next.getDuration();
        player = next;
        SmsApp.getEventBus().post(new MediaTrackChangeEvent());
        player.start();
        float speed = AudioHelper.getInstance().player.speed;
        if (speed != 1f) setSpeed(speed);
        onStarted(new PlayerStartedEvent());
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playingMessage.mediaSeek = player.getCurrentPosition();
            handler.removeCallbacks(progressTick);
            SmsApp.getEventBus().post(new MediaPauseEvent());
            SmsApp.getEventBus().post(new MediaStateEvent(playingMessage.downloadId));
            changed(new PlayerPausedEvent());
        }
    }

    /** Ends the track, the cells showing it stopped. */
    public void stop() {
        if (player == null) return;
        release();
        SmsApp.getEventBus().post(new MediaStateEvent(playingMessage.downloadId));
        changed(new PlayerStoppedEvent());
    }

    /** Sets the rate (1 = normal) of the track playing now. */
    public void setSpeed(float speed) {
        if (!isPlaying()) return;
        try {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot set speed " + speed, e);
        }
    }

    /** Moves the track to the position (milliseconds) the user dragged its bar to. */
    public void seekTo(int position) {
        playingMessage.mediaSeek = position;
        if (player != null) {
            player.seekTo(position);
        }
    }

    private void onStarted(Object playerEvent) {
        SmsApp.getEventBus().post(new MediaPlayEvent());
        SmsApp.getEventBus().post(new MediaStateEvent(playingMessage.downloadId));
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
        changed(playerEvent);
    }

    // The service runs while music plays, named for the track; the chat's bar and the player
    // screen follow (AudioHelper).
    private void changed(Object playerEvent) {
        Intent service = new Intent(SmsApp.context, MusicPlayerService.class);
        if (isPlaying() && "msgAudio".equals(playingMessage.msgType)) {
            ContextCompat.startForegroundService(SmsApp.context, service.putExtra("title", getTitle()));
        } else {
            SmsApp.context.stopService(service);
        }
        AudioHelper.getInstance().follow(playerEvent);
    }

    // The next play of this message starts from the beginning.
    private void onCompleted() {
        handler.removeCallbacks(progressTick);
        playingMessage.mediaSeek = 0;
        release();
        SmsApp.getEventBus().post(new MediaCompleteEvent(playingMessage.downloadId));
        SmsApp.getEventBus().post(new MediaStateEvent(playingMessage.downloadId));
        changed(new PlayerStoppedEvent());
    }

    private void release() {
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
