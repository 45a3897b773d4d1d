/*
 * Reports playback progress to the fragment's controls as a fraction of the cached duration and
 * keeps itself running by posting itself again. It starts and stops through onIsPlayingChanged in
 * PlayerEventListener.
 */
package com.pelbenix.messenger.legacy.fragment;

import androidx.media3.exoplayer.SimpleExoPlayer;

import com.pelbenix.messenger.util.AndroidUtilities;
import unnamed.PlayerControls;

public final class ProgressTicker implements Runnable {
    public final ExoplayerFragment fragment;

    public ProgressTicker(ExoplayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ExoplayerFragment fragment = this.fragment;
        SimpleExoPlayer player = fragment.player;
        if (player != null) {
            float position = player.getCurrentPosition();
            float duration = fragment.duration;
            // With position 30000 ms and duration 60000 ms the progress is 0.5; a startOffset of
            // 15000 ms adds 0.25, giving 0.75.
            float progress = position / duration;
            long startOffset = fragment.builder.startOffset;
            if (startOffset > 0L) {
                progress += startOffset / duration;
            }
            PlayerControls controls = fragment.playerControls;
            if (controls != null) {
                controls.onProgress(progress);
            }
        }
        // reschedule itself to keep reporting progress
        AndroidUtilities.postDelayed(17L, this);
    }
}
