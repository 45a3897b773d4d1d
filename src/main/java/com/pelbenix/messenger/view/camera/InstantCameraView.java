package com.pelbenix.messenger.view.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.InstantCameraHideEvent;
import unnamed.InstantCameraShowEvent;
import unnamed.LayoutHelper;
import unnamed.PlayerHolder;
import unnamed.RecordingProgressEvent;

/**
 * Stand-in for the round-video ("instant camera") recorder over the chat: the camera and its
 * encoder are a device, not rebuilt here. The view keeps the recording's state as the chat screen
 * drives it (start, stop, cancel, the 60 s limit), counts the time, draws the progress ring and
 * sends a finished file; with no encoder behind it no frames reach videoFile, so a recording
 * made here leaves an empty file that is deleted, not sent.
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
    /** The open camera; null while none is open (always so without a camera engine). */
    public Object cameraSession;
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
     * Run off the main thread once a recording stops: a kept recording with data is sent as a round
     * video; a cancelled or empty one is deleted.
     */
    public final Runnable stopRecordingTask = new Runnable() {
        @Override
        public void run() {
            File file = videoFile;
            if (file == null) return;
            if (!cancelled && file.length() > 0) {
                String uri = Uri.fromFile(file).toString();
                AndroidUtilities.runOnUIThread(() -> fragment.sendMediaMessage("msgVideo", uri, "", true));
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
        switchCameraButton.setOnClickListener(v -> isFrontFace = !isFrontFace);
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

    /** Called once the preview surface is there (CameraSurfaceListener): the clock starts. */
    public void startRecording() {
        if (recording) return;
        recording = true;
        cancelled = false;
        recordStartTime = System.currentTimeMillis();
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                SmsApp.applicationHandler.post(timerRunnable);
            }
        }, 0L, 50L);
    }

    /** Shows the camera (the screen switches its record panel) or asks the screen to hide it. */
    public void animateVisibility(boolean show) {
        if (show) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(180).start();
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
        cameraSession = null;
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
}
