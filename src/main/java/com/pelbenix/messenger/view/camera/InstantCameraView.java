package com.pelbenix.messenger.view.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import unnamed.InstantCameraHideEvent;
import unnamed.InstantCameraShowEvent;
import unnamed.LayoutHelper;
import unnamed.PlayerHolder;
import unnamed.RecordingProgressEvent;

/**
 * The round-video ("instant camera") recorder over the chat. Shown, it records the front (or back)
 * camera and the microphone into videoFile (H.264 and AAC in MP4, through the device's encoders)
 * as the chat screen drives it (start, stop, cancel, the 60 s limit); it counts the time and draws
 * the progress ring. A kept recording is handed to the screen as a round video message; a
 * cancelled or empty one is deleted.
 */
public class InstantCameraView extends FrameLayout {
    /** Told once how a recording ended: 0 cancelled (or under 800 ms), 1 stopped, 2 stopped from the lock. */
    public interface Delegate {
        void onRecordFinished(int mode);
    }

    private static final long MAX_DURATION = 60000L;

    public final int account;
    public final ComposeFragment fragment;
    public Delegate delegate;

    public final FrameLayout cameraContainer;
    public final ImageView switchCameraButton;
    private final ImageView muteImageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public TextureView textureView;
    /** The running recording (camera, microphone, encoders, file); null while none runs. */
    public volatile VideoRecorder cameraSession;
    /** The screen's surface that shows the camera's preview, once there. */
    private SurfaceTexture previewSurface;
    public boolean isFrontFace = true;
    public volatile boolean recording;
    public volatile boolean cancelled;
    public long recordedTime;
    public float progress;
    public long dialogId;
    public long replyId;
    public File videoFile;
    public Timer recordTimer;
    public PlayerHolder playerHolder;
    private long recordStartTime;

    /** Posted by the timer on the main thread: elapsed time, ring progress and the screen's subtitle. */
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            recordedTime = System.currentTimeMillis() - recordStartTime;
            progress = Math.min(1f, recordedTime / (float) MAX_DURATION);
            invalidate();
            SmsApp.getEventBus().post(new RecordingProgressEvent(String.format(java.util.Locale.US, "%02d:%02d.%02d",
                    recordedTime / 60000, (recordedTime / 1000) % 60, (recordedTime / 10) % 100), recordedTime));
        }
    };

    /**
     * Run off the main thread once a recording stops: the file is completed, then a kept recording
     * with data goes to the chat screen as a round video and the camera hides; a cancelled or
     * empty one, or one whose chat (dialogId) is no longer open, is deleted.
     */
    public final Runnable stopRecordingTask = new Runnable() {
        @Override
        public void run() {
            VideoRecorder session = cameraSession;
            if (session == null) return;
            cameraSession = null;
            session.finish();
            File file = session.file;
            if (!cancelled && file.length() > 0 && dialogId == ChatController.getInstance(account).chatId) {
                int seconds = (int) Math.max(1, (session.durationUs() + 500_000) / 1_000_000);
                AndroidUtilities.runOnUIThread(() -> {
                    fragment.onRecordingFinished(true, seconds, "msgVideo", file.getAbsolutePath());
                    animateVisibility(false);
                });
            } else {
                file.delete();
            }
        }
    };

    public InstantCameraView(int account, MainActivity activity, ComposeFragment fragment, Delegate delegate) {
        super(activity);
        this.account = account;
        this.fragment = fragment;
        this.delegate = delegate;
        setWillNotDraw(false);
        setVisibility(INVISIBLE);
        cameraContainer = new FrameLayout(activity);
        addView(cameraContainer, LayoutHelper.createFrame(200, 200, android.view.Gravity.CENTER));
        switchCameraButton = new ImageView(activity);
        switchCameraButton.setScaleType(ImageView.ScaleType.CENTER);
        switchCameraButton.setImageResource(R.drawable.camera_revert1);
        switchCameraButton.setOnClickListener(v -> {
            isFrontFace = !isFrontFace;
            VideoRecorder session = cameraSession;
            if (session != null) session.switchCamera(isFrontFace);
        });
        addView(switchCameraButton, LayoutHelper.createFrame(48, 48.0f, android.view.Gravity.LEFT | android.view.Gravity.BOTTOM, 20, 0, 0, 14));
        muteImageView = new ImageView(activity);
        muteImageView.setScaleType(ImageView.ScaleType.CENTER);
        muteImageView.setAlpha(0f);
        addView(muteImageView, LayoutHelper.createFrame(48, 48, android.view.Gravity.CENTER));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AndroidUtilities.dp(3));
        paint.setColor(Color.WHITE);
    }

    /** Whether a recording can start: the device has a camera and the app may use it and the microphone. */
    public boolean prepareCamera() {
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) return false;
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the camera and the microphone and starts recording into videoFile; the clock starts. */
    public void startRecording() {
        if (recording) return;
        recording = true;
        cancelled = false;
        recordStartTime = System.currentTimeMillis();
        cameraSession = new VideoRecorder(videoFile, isFrontFace, previewSurface);
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                SmsApp.applicationHandler.post(timerRunnable);
            }
        }, 0L, 50L);
    }

    /** Called once the screen's preview surface is there (CameraSurfaceListener). */
    public void setPreviewSurface(SurfaceTexture surface) {
        previewSurface = surface;
        VideoRecorder session = cameraSession;
        if (session != null) session.setPreviewSurface(surface);
    }

    /**
     * Shows the camera and starts recording (the screen switches its record panel), or asks the
     * screen to hide it.
     */
    public void animateVisibility(boolean show) {
        if (show) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(180).start();
            startRecording();
            SmsApp.getEventBus().post(new InstantCameraShowEvent());
        } else {
            SmsApp.getEventBus().post(new InstantCameraHideEvent());
        }
    }

    /** Drops the recording: the delegate hears 0 once, the file goes and the camera hides. */
    public void cancelRecording() {
        cancelled = true;
        recording = false;
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        SmsApp.applicationHandler.removeCallbacks(timerRunnable);
        SmsApp.backgroundExecutor.execute(stopRecordingTask);
        if (delegate != null) {
            delegate.onRecordFinished(0);
            delegate = null;
        }
        animateVisibility(false);
    }

    /** Frees the preview once the camera is hidden; resetDelegate lets the next recording reuse the screen's delegate. */
    public void release(boolean resetDelegate) {
        recording = false;
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        SmsApp.applicationHandler.removeCallbacks(timerRunnable);
        if (textureView != null) {
            cameraContainer.removeView(textureView);
            textureView = null;
        }
        previewSurface = null;
        recordedTime = 0L;
        progress = 0f;
        if (resetDelegate && delegate == null) delegate = new unnamed.CameraViewDelegate(fragment);
        invalidate();
    }

    public View getCameraContainer() {
        return cameraContainer;
    }

    public View getSwitchButtonView() {
        return switchCameraButton;
    }

    public View getMuteImageView() {
        return muteImageView;
    }

    /** The progress ring's paint (the screen fades its alpha with the view). */
    public Paint getPaint() {
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) return;
        float inset = AndroidUtilities.dp(3);
        ringRect.set(cameraContainer.getLeft() - inset, cameraContainer.getTop() - inset,
                cameraContainer.getRight() + inset, cameraContainer.getBottom() + inset);
        canvas.drawArc(ringRect, -90, 360 * progress, false, paint);
    }

    /**
     * One recording: the camera's preview frames (NV21) and the microphone's samples go through
     * the device's H.264 and AAC encoders into an MP4 file. The camera, the encoders and the file
     * are worked on one thread of its own; the microphone is read on another.
     */
    public static final class VideoRecorder implements Camera.PreviewCallback {
        private static final String TAG = "InstantCamera";
        /** The shorter side the camera's preview is picked for. */
        private static final int WANTED_SIZE = 480;
        private static final int SAMPLE_RATE = 44100;

        public final File file;
        private final HandlerThread thread = new HandlerThread("RoundVideo");
        private final Handler handler;
        private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        private Camera camera;
        private SurfaceTexture surface;
        private int width, height;
        private MediaCodec videoEncoder, audioEncoder;
        private MediaMuxer muxer;
        private int videoTrack = -1, audioTrack = -1;
        private boolean muxerStarted;
        private AudioRecord microphone;
        private Thread audioThread;
        private volatile boolean running = true;
        private long startNanos;
        private long lastVideoUs;
        /** The facing the recording began with (its rotation is set by it) and the facing now open. */
        private boolean startFront, currentFront;

        VideoRecorder(File file, boolean front, SurfaceTexture surface) {
            this.file = file;
            this.surface = surface;
            thread.start();
            handler = new Handler(thread.getLooper());
            handler.post(() -> start(front));
        }

        private void start(boolean front) {
            try {
                startFront = front;
                openCamera(front);
                muxer = new MediaMuxer(file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                muxer.setOrientationHint(front ? 270 : 90);
                MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
                video.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                video.setInteger(MediaFormat.KEY_BIT_RATE, 600_000);
                video.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
                video.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                videoEncoder.configure(video, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                videoEncoder.start();
                MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
                audio.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                audio.setInteger(MediaFormat.KEY_BIT_RATE, 32_000);
                audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                audioEncoder.configure(audio, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                audioEncoder.start();
                int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 8192));
                startNanos = System.nanoTime();
                microphone.startRecording();
                audioThread = new Thread(this::readMicrophone, "RoundVideoAudio");
                audioThread.start();
            } catch (Exception e) {
                // No camera, microphone or encoder: nothing is written, and the empty file is not sent.
                Log.w(TAG, "cannot record", e);
                running = false;
            }
        }

        /** Opens the camera of that facing; the first one opened picks the recording's size. */
        private void openCamera(boolean front) throws Exception {
            closeCamera();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int id = 0;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if ((cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == front) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            if (width == 0) {
                pickSize(parameters.getSupportedPreviewSizes());
            }
            parameters.setPreviewSize(width, height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            for (int i = 0; i < 3; i++) {
                camera.addCallbackBuffer(new byte[width * height * 3 / 2]);
            }
            camera.setPreviewCallbackWithBuffer(this);
            if (surface != null) {
                camera.setPreviewTexture(surface);
            }
            camera.startPreview();
            currentFront = front;
        }

        /** The smallest preview whose shorter side reaches WANTED_SIZE, else the largest. */
        private void pickSize(List<Camera.Size> sizes) {
            Camera.Size best = null;
            for (Camera.Size size : sizes) {
                boolean big = Math.min(size.width, size.height) >= WANTED_SIZE;
                if (best == null
                        || (big && (Math.min(best.width, best.height) < WANTED_SIZE || size.width * size.height < best.width * best.height))
                        || (!big && Math.min(best.width, best.height) < WANTED_SIZE && size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
            width = best.width;
            height = best.height;
        }

        private void closeCamera() {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                camera = null;
            }
        }

        void switchCamera(boolean front) {
            handler.post(() -> {
                if (!running) return;
                try {
                    openCamera(front);
                } catch (Exception e) {
                    Log.w(TAG, "cannot switch the camera", e);
                    try {
                        openCamera(currentFront);
                    } catch (Exception again) {
                        Log.w(TAG, "cannot reopen the camera", again);
                    }
                }
            });
        }

        void setPreviewSurface(SurfaceTexture texture) {
            handler.post(() -> {
                surface = texture;
                try {
                    if (camera != null) camera.setPreviewTexture(texture);
                } catch (Exception e) {
                    Log.w(TAG, "cannot show the preview", e);
                }
            });
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera from) {
            handler.post(() -> encodeFrame(data, from));
        }

        private void encodeFrame(byte[] data, Camera from) {
            if (running && data.length == width * height * 3 / 2) {
                int index = videoEncoder.dequeueInputBuffer(0);
                if (index >= 0) {
                    ByteBuffer input = videoEncoder.getInputBuffer(index);
                    input.clear();
                    // NV21 has V before U in its chroma plane; the encoder takes U first.
                    // The other facing's frames are turned half a circle to match the file's rotation.
                    int luma = width * height;
                    if (currentFront != startFront) {
                        for (int i = luma - 1; i >= 0; i--) {
                            input.put(data[i]);
                        }
                        for (int i = data.length - 2; i >= luma; i -= 2) {
                            input.put(data[i + 1]).put(data[i]);
                        }
                    } else {
                        input.put(data, 0, luma);
                        for (int i = luma; i + 1 < data.length; i += 2) {
                            input.put(data[i + 1]).put(data[i]);
                        }
                    }
                    videoEncoder.queueInputBuffer(index, 0, data.length, (System.nanoTime() - startNanos) / 1000, 0);
                }
                drain(videoEncoder, false);
            }
            // The buffer goes back to the camera that filled it, unless that one was closed.
            if (from == camera && camera != null) camera.addCallbackBuffer(data);
        }

        private void readMicrophone() {
            byte[] samples = new byte[2048];
            long total = 0;
            while (running) {
                int count = microphone.read(samples, 0, samples.length);
                if (count < 0) break;
                byte[] chunk = Arrays.copyOf(samples, count);
                long timeUs = total * 1_000_000L / (2L * SAMPLE_RATE);
                total += count;
                handler.post(() -> encodeSamples(chunk, timeUs));
            }
        }

        private void encodeSamples(byte[] chunk, long timeUs) {
            if (!running) return;
            int index = audioEncoder.dequeueInputBuffer(0);
            if (index >= 0) {
                ByteBuffer input = audioEncoder.getInputBuffer(index);
                input.clear();
                int size = Math.min(chunk.length, input.remaining());
                input.put(chunk, 0, size);
                audioEncoder.queueInputBuffer(index, 0, size, timeUs, 0);
            }
            drain(audioEncoder, false);
        }

        /**
         * Writes what the encoder has ready into the file. The file starts once both encoders told
         * their format; till then an encoder whose format is known keeps its output. At the end of
         * the stream it waits (a second at most) for the encoder's last output.
         */
        private void drain(MediaCodec encoder, boolean ending) {
            boolean video = encoder == videoEncoder;
            long deadline = System.currentTimeMillis() + 1000;
            while (muxerStarted || (video ? videoTrack : audioTrack) < 0) {
                int index = encoder.dequeueOutputBuffer(info, ending ? 10_000 : 0);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    int track = muxer.addTrack(encoder.getOutputFormat());
                    if (video) videoTrack = track; else audioTrack = track;
                    if (videoTrack >= 0 && audioTrack >= 0) {
                        muxer.start();
                        muxerStarted = true;
                    }
                } else if (index >= 0) {
                    // The codec's setup data travels in the track's format.
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        ByteBuffer output = encoder.getOutputBuffer(index);
                        output.position(info.offset).limit(info.offset + info.size);
                        muxer.writeSampleData(video ? videoTrack : audioTrack, output, info);
                        if (video) lastVideoUs = Math.max(lastVideoUs, info.presentationTimeUs);
                    }
                    encoder.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
                } else if (!ending || System.currentTimeMillis() > deadline) {
                    return;
                }
            }
        }

        private void endStream(MediaCodec encoder) {
            int index = encoder.dequeueInputBuffer(10_000);
            if (index >= 0) {
                encoder.queueInputBuffer(index, 0, 0, (System.nanoTime() - startNanos) / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            drain(encoder, true);
        }

        /** Stops the camera and the microphone, ends both streams and completes the file; returns once done. */
        void finish() {
            CountDownLatch done = new CountDownLatch(1);
            handler.post(() -> {
                boolean recorded = running;
                running = false;
                try {
                    if (audioThread != null) audioThread.join();
                    closeCamera();
                    if (microphone != null) microphone.stop();
                    if (recorded) {
                        endStream(videoEncoder);
                        endStream(audioEncoder);
                    }
                    if (muxerStarted) muxer.stop();
                } catch (Exception e) {
                    Log.w(TAG, "cannot complete the recording", e);
                } finally {
                    if (microphone != null) microphone.release();
                    if (videoEncoder != null) videoEncoder.release();
                    if (audioEncoder != null) audioEncoder.release();
                    if (muxer != null) muxer.release();
                    done.countDown();
                }
            });
            try {
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread.quitSafely();
        }

        /** The recorded length: the last video frame's time. */
        long durationUs() {
            return lastVideoUs;
        }
    }
}
