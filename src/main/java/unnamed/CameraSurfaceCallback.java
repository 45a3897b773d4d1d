package unnamed;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.controller.LiveStreamingController;

/**
 * Follows the live screen's camera view: the camera's preview starts once the view's surface is
 * ready (at its current size and facing), and stops when the surface goes while no stream is
 * being published; a running stream keeps its camera until it stops.
 */
public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    private final LiveStreamActivity activity;

    public CameraSurfaceCallback(LiveStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The preview waits for the surface's size, which surfaceChanged brings right after.
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // An external source shows no camera.
        if (!LiveStreamingController.getInstance().isExternalSource) {
            LiveStreamingController.getInstance().reconfigureCamera();
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LiveStreamingController controller = LiveStreamingController.getInstance();
        // Only this screen's own view: after a turn the camera has moved to a new view already.
        if (controller.preview == activity.cameraView && !controller.isStreaming() && controller.rtmpCamera != null) {
            controller.rtmpCamera.stopPreview();
        }
    }
}
