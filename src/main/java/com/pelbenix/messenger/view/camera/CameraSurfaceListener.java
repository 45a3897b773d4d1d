package com.pelbenix.messenger.view.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * The preview surface of a round video: once it is there the camera being recorded shows on it.
 * The view starts and stops the recording itself (animateVisibility, handleCameraAction).
 */
public final class CameraSurfaceListener implements TextureView.SurfaceTextureListener {
    public final InstantCameraView view;

    public CameraSurfaceListener(InstantCameraView view) {
        this.view = view;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        view.setPreviewSurface(surface);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The round preview scales with its container; nothing is measured from the surface.
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The surface is released with the texture view.
        view.setPreviewSurface(null);
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Frames are drawn by the TextureView itself.
    }
}
