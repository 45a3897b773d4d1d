package com.pedro.rtplibrary.view;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the RTMP camera streamer library's preview view (the library is not served here;
 * see stubs/rtmp in the README): a plain SurfaceView that the camera stand-in draws nothing on.
 * It only records the one setting the app gives it, which a real preview would render with.
 */
public class OpenGlView extends SurfaceView {
    private boolean keepAspectRatio;

    public OpenGlView(Context context) {
        super(context);
    }

    /** Whether the picture keeps its aspect ratio (letterboxed) or is stretched to the view. */
    public final void setKeepAspectRatio(boolean keepAspectRatio) {
        this.keepAspectRatio = keepAspectRatio;
    }
}
