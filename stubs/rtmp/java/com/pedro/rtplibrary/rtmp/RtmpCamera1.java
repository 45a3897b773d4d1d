package com.pedro.rtplibrary.rtmp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.pedro.rtplibrary.view.OpenGlView;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Random;

/**
 * Stand-in for the RTMP camera streamer library's camera publisher (not served here; see
 * stubs/rtmp in the README). It opens no camera and encodes nothing: it asks the microphone
 * whether it can record, and connects to the stream's address with RTMP's handshake; it streams
 * once that handshake is done, and a refused or dropped connection goes to the listener on the
 * main thread.
 */
public final class RtmpCamera1 {
    /** Reconnections allowed after a failure, per stream. */
    private static final int MAX_RETRIES = 3;
    private static final int DEFAULT_PORT = 1935;
    /** RTMP's handshake: version byte, then 1536-byte blocks each way. */
    private static final int HANDSHAKE_SIZE = 1536;

    private final ConnectCheckerRtmp connectChecker;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OpenGlView view;
    private boolean audioPrepared, streaming, audioMuted;
    /** The stream's address from startStream until stopStream. */
    private String url;
    private int retriesLeft;
    private Socket socket;

    public RtmpCamera1(OpenGlView view, ConnectCheckerRtmp connectChecker) {
        this.view = view;
        this.connectChecker = connectChecker;
    }

    /** Starts (or restarts, with a new facing or size) the camera's preview; no camera draws here. */
    public synchronized void startPreview(CameraHelper.Facing facing, int width, int height) {
    }

    public synchronized void stopPreview() {
    }

    /** Moves the running preview to another view, e.g. the view of a screen opened again. */
    public synchronized void replaceView(OpenGlView view) {
        this.view = view;
    }

    /** Sets the microphone up; true when the app may record and the microphone opens. */
    public synchronized boolean prepareAudio() {
        audioPrepared = false;
        if (view.getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096));
        audioPrepared = microphone.getState() == AudioRecord.STATE_INITIALIZED;
        microphone.release();
        return audioPrepared;
    }

    /** Sets the video encoder up for the size, bitrate (bits/s) and rotation (degrees); true when ready. */
    public synchronized boolean prepareVideo(int width, int height, int bitrate, int rotation) {
        return width > 0 && height > 0 && bitrate > 0;
    }

    /** Publishes to the RTMP address: connects to it in the background. */
    public synchronized void startStream(String url) {
        this.url = url;
        retriesLeft = MAX_RETRIES;
        connect();
    }

    public synchronized void stopStream() {
        url = null;
        disconnect();
        audioPrepared = false;
    }

    /** True while the stream's connection stands, its handshake done. */
    public synchronized boolean isStreaming() {
        return streaming;
    }

    /** After a failed connection: whether the stream may still reconnect. */
    public synchronized boolean shouldRetry(String reason) {
        return url != null && retriesLeft > 0;
    }

    /** Drops the connection; the encoders and the preview keep running. */
    public synchronized void disconnect() {
        streaming = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /** Connects to the stream's address again, spending one of its retries. */
    public synchronized void reconnect() {
        if (url != null && retriesLeft > 0) {
            retriesLeft--;
            connect();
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

    private void connect() {
        Uri address = Uri.parse(url);
        Socket connection = new Socket();
        socket = connection;
        new Thread(() -> {
            try {
                connection.connect(new InetSocketAddress(address.getHost(),
                        address.getPort() > 0 ? address.getPort() : DEFAULT_PORT), 10_000);
                handshake(connection);
                synchronized (this) {
                    streaming = socket == connection;
                }
            } catch (IOException | RuntimeException e) {
                synchronized (this) {
                    // A connection closed by stopStream or disconnect is no failure.
                    if (socket != connection) return;
                    socket = null;
                }
                String reason = e.getMessage() != null ? e.getMessage() : e.toString();
                mainHandler.post(() -> connectChecker.onConnectionFailedRtmp(reason));
            }
        }, "rtmp-connect").start();
    }

    /** C0 and C1 out, S0, S1 and S2 in, C2 (S1 echoed) out. */
    private static void handshake(Socket connection) throws IOException {
        OutputStream out = connection.getOutputStream();
        DataInputStream in = new DataInputStream(connection.getInputStream());
        byte[] c1 = new byte[HANDSHAKE_SIZE];
        new Random().nextBytes(c1);
        out.write(3);
        out.write(c1);
        out.flush();
        byte[] s0s1 = new byte[1 + HANDSHAKE_SIZE];
        in.readFully(s0s1);
        in.readFully(new byte[HANDSHAKE_SIZE]);
        out.write(s0s1, 1, HANDSHAKE_SIZE);
        out.flush();
    }
}
