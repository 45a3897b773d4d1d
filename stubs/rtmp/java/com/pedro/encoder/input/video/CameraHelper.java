package com.pedro.encoder.input.video;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Stand-in for the RTMP camera streamer library's camera helper (the library is not served here;
 * see stubs/rtmp in the README): only what the app calls, the camera's facing and the orientation
 * the video is encoded in.
 */
public final class CameraHelper {

    private CameraHelper() {
    }

    public enum Facing {
        BACK,
        FRONT
    }

    /**
     * The rotation, in degrees, that turns the camera's landscape-mounted sensor upright for the
     * screen's current rotation: 90 when the phone is held upright, 0 when turned left.
     */
    public static int getCameraOrientation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        switch (rotation) {
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 90;
        }
    }
}
