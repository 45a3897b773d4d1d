package com.pedro.rtplibrary.rtmp;

import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.pedro.rtplibrary.view.OpenGlView;

/**
 * Stand-in for the RTMP camera streamer library's camera publisher (the library is not served
 * here; see stubs/rtmp in the README). It opens no camera, encodes nothing and sends nothing: it
 * only keeps the state the app reads back (previewing, prepared, streaming, muted, the facing and
 * the stream's address), so the app's live-stream screen and controller run as they would on a
 * device. The connection listener is kept for the calls a real connection would make; this
 * stand-in never connects, so it never reports a failure.
 */
public final class RtmpCamera1 {
    /** Reconnections allowed after a failure, per stream. */
    private static final int MAX_RETRIES = 3;

    private final ConnectCheckerRtmp connectChecker;
    private OpenGlView view;
    private CameraHelper.Facing facing = CameraHelper.Facing.FRONT;
    private int previewWidth, previewHeight;
    private boolean onPreview, audioPrepared, videoPrepared, streaming, connected, audioMuted;
    private int videoWidth, videoHeight, bitrate, rotation;
    private String url;
    private int retriesLeft;

    public RtmpCamera1(OpenGlView view, ConnectCheckerRtmp connectChecker) {
        this.view = view;
        this.connectChecker = connectChecker;
    }

    /** Starts (or restarts, with a new facing or size) the camera's preview on the view. */
    public synchronized void startPreview(CameraHelper.Facing facing, int width, int height) {
        this.facing = facing;
        previewWidth = width;
        previewHeight = height;
        onPreview = true;
    }

    public synchronized void stopPreview() {
        onPreview = false;
    }

    /** Moves the running preview to another view, e.g. the view of a screen opened again. */
    public synchronized void replaceView(OpenGlView view) {
        this.view = view;
    }

    /** Sets the microphone's encoder up; true when it is ready. */
    public synchronized boolean prepareAudio() {
        audioPrepared = true;
        return true;
    }

    /** Sets the video encoder up for the size, bitrate (bits/s) and rotation (degrees); true when ready. */
    public synchronized boolean prepareVideo(int width, int height, int bitrate, int rotation) {
        if (width <= 0 || height <= 0 || bitrate <= 0) {
            return false;
        }
        videoWidth = width;
        videoHeight = height;
        this.bitrate = bitrate;
        this.rotation = rotation;
        videoPrepared = true;
        return true;
    }

    /** Publishes the prepared audio and video to the RTMP address. */
    public synchronized void startStream(String url) {
        this.url = url;
        retriesLeft = MAX_RETRIES;
        streaming = true;
        connected = true;
    }

    public synchronized void stopStream() {
        streaming = false;
        connected = false;
        audioPrepared = false;
        videoPrepared = false;
    }

    public synchronized boolean isStreaming() {
        return streaming;
    }

    /** After a failed connection: whether the stream may still reconnect. */
    public synchronized boolean shouldRetry(String reason) {
        return streaming && retriesLeft > 0;
    }

    /** Drops the failed connection; the encoders and the preview keep running. */
    public synchronized void disconnect() {
        connected = false;
    }

    /** Connects to the stream's address again, spending one of its retries. */
    public synchronized void reconnect() {
        if (streaming && url != null && retriesLeft > 0) {
            retriesLeft--;
            connected = true;
        }
    }

    public synchronized boolean isAudioMuted() {
        return audioMuted;
    }

    public synchronized void enableAudio() {
        audioMuted = false;
    }

    public synchronized void disableAudio() {
        audioMuted = true;
    }
}
