/*
 * Supplies a player callback whose overridden methods all have empty bodies, so
 * LiveStreamActivity's external-source player ignores buffering, progress, size, error and
 * playback-end notifications.
 */
package com.pelbenix.messenger.activity;

import android.net.Uri;

import com.pelbenix.messenger.fragment.ExoplayerFragment;

public final class NoOpPlaybackListener implements ExoplayerFragment.PlayerCallback {

    @Override
    public void onBufferingChanged(int i) {

    }

    @Override
    public void onFullscreenRequested() {

    }

    @Override
    public void onPlaybackEnded() {

    }

    @Override
    public void onPlayingStateChanged(boolean isPlaying) {
    }

    @Override
    public void onProgress(float v) {
    }

    @Override
    public void onStreamError(Uri uri) {
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {
    }
}
