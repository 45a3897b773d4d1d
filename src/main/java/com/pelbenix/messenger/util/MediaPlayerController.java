package com.pelbenix.messenger.util;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.services.MusicPlayerService;

import java.io.File;
import java.io.IOException;

import unnamed.MediaBeforeTrackChangeEvent;
import unnamed.MediaCompleteEvent;
import unnamed.MediaPauseEvent;
import unnamed.MediaPlayEvent;
import unnamed.MediaProgressEvent;
import unnamed.MediaStateEvent;
import unnamed.MediaTrackChangeEvent;

/**
 * Plays the audio and voice messages of the chats, one at a time, and tells the cells through the
 * event bus: a track change, play, pause and completion, and the position while it plays. The
 * position is kept on the message (mediaSeek, in milliseconds) so a paused track resumes there.
 * While music (not a voice message) plays, MusicPlayerService keeps it going in the background.
 */
public final class MediaPlayerController {
    private static final String TAG = "MediaPlayerController";
    // How often the playing position is reported to the cells.
    private static final long PROGRESS_INTERVAL_MS = 200L;

    private static volatile MediaPlayerController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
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
                onStarted();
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
            updateMusicService();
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
        onStarted();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playingMessage.mediaSeek = player.getCurrentPosition();
            handler.removeCallbacks(progressTick);
            SmsApp.getEventBus().post(new MediaPauseEvent());
            SmsApp.getEventBus().post(new MediaStateEvent(playingMessage.downloadId));
            updateMusicService();
        }
    }

    /** Moves the track to the position (milliseconds) the user dragged its bar to. */
    public void seekTo(int position) {
        playingMessage.mediaSeek = position;
        if (player != null) {
            player.seekTo(position);
        }
    }

    private void onStarted() {
        SmsApp.getEventBus().post(new MediaPlayEvent());
        SmsApp.getEventBus().post(new MediaStateEvent(playingMessage.downloadId));
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
        updateMusicService();
    }

    // The service runs while music plays, named for the track as the player names it.
    private void updateMusicService() {
        Intent service = new Intent(SmsApp.context, MusicPlayerService.class);
        if (isPlaying() && "msgAudio".equals(playingMessage.msgType)) {
            String title = playingMessage.description;
            if (title == null || title.isEmpty()) {
                title = new File(playingMessage.getFilePath()).getName();
            }
            ContextCompat.startForegroundService(SmsApp.context, service.putExtra("title", title));
        } else {
            SmsApp.context.stopService(service);
        }
    }

    // The next play of this message starts from the beginning.
    private void onCompleted() {
        handler.removeCallbacks(progressTick);
        playingMessage.mediaSeek = 0;
        release();
        SmsApp.getEventBus().post(new MediaCompleteEvent(playingMessage.downloadId));
        SmsApp.getEventBus().post(new MediaStateEvent(playingMessage.downloadId));
        updateMusicService();
    }

    private void release() {
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
