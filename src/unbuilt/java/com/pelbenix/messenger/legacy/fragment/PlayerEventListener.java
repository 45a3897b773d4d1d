/*
 * Relays player events to the owning ExoplayerFragment, writing its shared fields (isPlaying,
 * duration, the resume point) and toggling its views. Only the playing, error, state,
 * single-argument discontinuity and video-size callbacks have bodies; the rest are empty. Playing
 * changes start or stop the ProgressTicker, and state changes drive the loading view, the
 * keep-screen-on flag and the end callback. Errors either re-prepare the existing player, report
 * to the controls, or rebuild the player through initializePlayer. A discontinuity that arrives
 * while the player holds an error records the resume point.
 */
package com.pelbenix.messenger.legacy.fragment;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.source.BehindLiveWindowException;

import java.util.List;

import com.pelbenix.messenger.util.AndroidUtilities;
import unnamed.PlayerControls;
import unnamed.PlayerViewBinding;

/**
 * Every callback reads the fragment's fields directly, and several dereference builder, binding
 * and mActivity without null checks, so those must be set before the player delivers events to
 * this listener.
 */
public final class PlayerEventListener implements Player.Listener {

    public final ExoplayerFragment fragment;

    public PlayerEventListener(ExoplayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onCues(CueGroup cues) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // isPlaying is recorded even when progress tracking is off; only the controls and ticker
        // depend on trackProgress.
        ExoplayerFragment fragment = this.fragment;
        fragment.isPlaying = isPlaying;
        if (fragment.builder.trackProgress) {
            PlayerControls controls = fragment.playerControls;
            if (controls != null) {
                controls.onPlayingChanged(isPlaying);
                ProgressTicker ticker = fragment.progressTicker;
                if (isPlaying) {
                    // Running the ticker starts a loop in which it reposts itself; the return
                    // skips the cancel below, and cancelling when playback stops is what ends the
                    // loop.
                    AndroidUtilities.runOnUiThread(ticker);
                    return;
                }
                AndroidUtilities.cancelRunOnUiThread(ticker);
            }
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        int errorCode;
        // If reading the error code throws, the event is printed and dropped with no recovery
        // attempted.
        try {
            errorCode = error.errorCode;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        ExoplayerFragment fragment = this.fragment;
        try {
            // Breaking out of this labeled block jumps straight to the reset-and-reinitialize
            // steps below, skipping the non-live handling inside it.
            recover: {
                // an unspecified error caused by falling behind the live window is recovered like a live stream
                if (errorCode == 0) {
                    // The whole cause chain is searched, not just the direct cause; for example,
                    // code 0 with an IOException wrapping a BehindLiveWindowException matches at
                    // the second level and is recovered even if the stream is not live.
                    for (Throwable cause = error.getCause(); cause != null; cause = cause.getCause()) {
                        if (cause instanceof BehindLiveWindowException) {
                            break recover;
                        }
                    }
                }
                // For non-live media each branch returns, so the reinitialization below is reached
                // only for live streams or the behind-live-window case.
                if (!fragment.builder.isLive) {
                    // A network read failure keeps the same player and only calls prepare again,
                    // with the loading view shown until the state listener hides it at READY.
                    if (error.getCause() instanceof HttpDataSource.HttpDataSourceException) {
                        View loadingView = fragment.binding.loadingView;
                        if (loadingView.getVisibility() != View.VISIBLE) {
                            fragment.binding.loadingView.setVisibility(View.VISIBLE);
                        }
                        SimpleExoPlayer player = fragment.player;
                        if (player != null) {
                            player.prepare();
                            return;
                        }
                        return;
                    }
                    // Any other non-live error is passed to the controls with the builder's
                    // source, and the player is left as it is.
                    PlayerControls controls = fragment.playerControls;
                    if (controls != null) {
                        controls.onError(fragment.builder.source);
                        return;
                    }
                    return;
                }
            }
            // The resume point that onPositionDiscontinuity may have saved is cleared before
            // initializePlayer runs, so the order of these steps matters.
            fragment.resumePlayWhenReady = false;
            fragment.resumeWindow = -1;
            fragment.resumePosition = C.TIME_UNSET;
            fragment.initializePlayer();
            Throwable cause = error.getCause();
            // After the rebuild, a 404 from the server seeks to the default position and prepares
            // again, and a stuck HLS playlist is reported to the controls; any other cause gets no
            // further step.
            if (cause instanceof HttpDataSource.InvalidResponseCodeException
                    && ((HttpDataSource.InvalidResponseCodeException) cause).responseCode == 404) {
                // The player field is read again here because initializePlayer ran just before.
                BasePlayer basePlayer = fragment.player;
                if (basePlayer != null) {
                    basePlayer.seekToDefaultPosition();
                }
                SimpleExoPlayer player = fragment.player;
                if (player != null) {
                    player.prepare();
                    return;
                }
            } else if (cause instanceof HlsPlaylistTracker.PlaylistStuckException) {
                PlayerControls controls = fragment.playerControls;
                if (controls != null) {
                    controls.onError(fragment.builder.source);
                    return;
                }
            }
            return;
        } catch (Exception ex) {
            // Any exception thrown during recovery is printed and swallowed, so it never
            // propagates out of the callback.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        ExoplayerFragment fragment = this.fragment;
        if (playbackState == Player.STATE_BUFFERING) {
            // The loading view shown while buffering is hidden again only when the state reaches
            // READY.
            fragment.binding.loadingView.setVisibility(View.VISIBLE);
        }
        // Failures while changing the window flag, such as a null activity, are ignored so the
        // view updates below still run.
        try {
            // keep the screen on while playback is active
            if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
                Activity activity = fragment.mActivity;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                Activity activity = fragment.mActivity;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception ex) {
        }
        if (playbackState != Player.STATE_READY) {
            // onEnded fires only while endHandled is false; this listener never sets that flag.
            if (playbackState == Player.STATE_ENDED && !fragment.endHandled) {
                PlayerControls controls = fragment.playerControls;
                if (controls != null) {
                    controls.onEnded();
                }
            }
        } else {
            PlayerViewBinding binding = fragment.binding;
            binding.loadingView.setVisibility(View.GONE);
            fragment.binding.placeholder.setVisibility(View.INVISIBLE);
            // The controller is enabled only when playback will start; a READY with playWhenReady
            // false keeps the current controller setting.
            if (playWhenReady) {
                fragment.binding.playerView.setUseController(true);
                fragment.toggleControls(false);
            }
            // The duration is cached once, on the first READY after it is zero, and ProgressTicker
            // divides by this cached value.
            if (fragment.duration == 0.0F) {
                SimpleExoPlayer player = fragment.player;
                if (player != null) {
                    fragment.duration = player.getDuration();
                }
            }
        }
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        ExoplayerFragment fragment = this.fragment;
        SimpleExoPlayer player = fragment.player;
        // The resume point is recorded only when the player currently reports an error.
        if (player != null && player.getPlayerError() != null) {
            SimpleExoPlayer current = fragment.player;
            if (current != null) {
                fragment.resumePlayWhenReady = current.getPlayWhenReady();
                fragment.resumeWindow = current.getCurrentWindowIndex();
                // The content position is clamped so a negative value such as -50 is stored as 0.
                fragment.resumePosition = Math.max(0L, current.getContentPosition());
            }
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        ExoplayerFragment fragment = this.fragment;
        // Non-live media keep whatever resize mode the player view already has.
        if (fragment.builder.isLive) {
            // zoom resize mode
            fragment.binding.playerView.setResizeMode(4);
            return;
        }
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    /**
     * This raw-List overload of onCues is empty, like the CueGroup overload above.
     */
    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int discontinuityReason) {
    }
}
