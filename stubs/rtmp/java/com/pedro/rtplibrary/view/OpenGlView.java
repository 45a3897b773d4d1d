package com.pedro.rtplibrary.view;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the RTMP camera streamer library's preview view (the library is not served here;
 * see stubs/rtmp in the README): a plain SurfaceView that the camera stand-in draws nothing on.
 */
public class OpenGlView extends SurfaceView {
    public OpenGlView(Context context) {
        super(context);
    }

    /** Whether the picture keeps its aspect ratio or is stretched; nothing is drawn to fit. */
    public final void setKeepAspectRatio(boolean keepAspectRatio) {
    }
}
