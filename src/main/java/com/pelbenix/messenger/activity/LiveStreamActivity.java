/*
 * Runs the broadcaster's live-stream screen: it builds the layout and camera preview, then drives
 * the shared LiveStreamingController singleton, which holds the camera, stream size, rotation
 * value and external-source flag that many methods here read. A normal session runs
 * createContentView (preview sizing, quality preset, button wiring), then onCreate calling
 * startCamera, then the start button, the controller's onStarted callback and startStreaming; the
 * stop button and onError go back through resetToStartState. With an external source the preview
 * is replaced by an ExoplayerFragment playing the controller's playback URL. Leaving the app moves
 * the preview into pipContainer for picture-in-picture, onPictureInPictureModeChanged moves it
 * back, and releaseResources tears everything down once.
 */
package com.pelbenix.messenger.activity;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Rational;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.LiveStreamingController;
import com.pelbenix.messenger.fragment.ExoplayerFragment;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;
import com.pedro.rtplibrary.view.OpenGlView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLiveStreamBinding;
import unnamed.CameraSurfaceCallback;
import unnamed.FullscreenHelper;
import unnamed.LiveStreamStateEvent;
import unnamed.LiveStreamOptionsSheet;
import unnamed.PauseVideoEvent;
import unnamed.LocaleController;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TypefaceProvider;

public class LiveStreamActivity extends BaseActivity {

    /**
     * Set in createContentView; startCamera, startStreaming and the other UI methods dereference
     * it, so createContentView must have run before them.
     */
    public ActivityLiveStreamBinding binding;
    public long chatroomId;
    public int currentAccount = 0;

    /**
     * isRecording is set by startStreaming and cleared by resetToStartState; inPictureInPicture
     * mirrors the last picture-in-picture callback and decides in onStop whether the session ends;
     * isBackCamera and audioMuted hold the controller's toggle results.
     */
    public boolean isRecording = false, isBackCamera, audioMuted, inPictureInPicture, isConnecting;
    public static final int DEFAULT_VALUE = 0;
    public OpenGlView cameraView;
    public AlertDialog dialog;
    /**
     * Guard that lets releaseResources run its teardown at most once, since both onPause (when
     * finishing) and onDestroy call it.
     */
    public boolean isFinished;
    public CameraSurfaceCallback surfaceCallback;
    /**
     * Separate container that becomes the content view during picture-in-picture; the camera
     * preview is moved into it and later moved back into binding.frame.
     */
    public FrameLayout pipContainer;
    /**
     * previewWidth and previewHeight are the box buildPreviewLayoutParams fits the video into;
     * lastRotation is the display rotation seen at onCreate or the last configuration change.
     */
    public int previewWidth, previewHeight, lastRotation;

    /**
     * Created only in startStreaming for an external source and null otherwise, which
     * askToPauseVideo and dispatchKeyEvent check for.
     */
    public ExoplayerFragment exoplayerFragment;

    /**
     * Hands the current cameraView to the controller as its preview before initCamera, then
     * records the chatroom as the stream's group. Both listener callbacks are forwarded to the UI
     * thread: onStarted switches the screen to streaming and onError resets it to the start state.
     */
    public final void startCamera(boolean withSelectedFacing) {
        LiveStreamingController.getInstance().preview = cameraView;
        LiveStreamingController.getInstance().initCamera(withSelectedFacing);
        LiveStreamingController.getInstance().groupId = chatroomId;
        updateBottomBarVisibility(true);
        LiveStreamingController.getInstance().listener = new LiveStreamingController.LiveStreamListener() {
            @Override
            public final void onStarted() {
                AndroidUtilities.runOnUIThread(() -> startStreaming());
            }

            @Override
            public final void onError() {
                AndroidUtilities.runOnUIThread(() -> resetToStartState(LiveStreamActivity.this));
            }
        };
    }

    /**
     * The stored value is later passed to setRequestedOrientation by onCreate and
     * onPictureInPictureModeChanged; a rotation outside the four cases leaves the previous value
     * unchanged.
     */
    public final void updateOrientation() {
        // Translate the display rotation into the requested screen orientation
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                LiveStreamingController.getInstance().rotation = 1;
                break;
            case Surface.ROTATION_90:
                LiveStreamingController.getInstance().rotation = Surface.ROTATION_0;
                break;
            case Surface.ROTATION_180:
                LiveStreamingController.getInstance().rotation = 9;
                break;
            case Surface.ROTATION_270:
                LiveStreamingController.getInstance().rotation = 8;
                break;
        }
    }

    /**
     * At quality level 3 (the 640x480 preset) the quality button stays hidden even if visible is
     * requested.
     */
    public final void updateBottomBarVisibility(boolean visible) {
        if (visible) {
            if (LiveStreamingController.getInstance().qualityLevel != 3) {
                binding.qualityButton.setVisibility(View.VISIBLE);
            } else {
                binding.qualityButton.setVisibility(View.GONE);
            }
        } else {
            binding.qualityButton.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the controls to their streaming state and hides the quality button. For an external
     * source the camera preview in frame is removed and replaced by a control-less player fragment
     * whose callback ignores all events; for the camera the screen goes fullscreen instead.
     */
    public final void startStreaming() {
        if (dialog != null) {
            dialog.dismiss();
        }
        isRecording = true;
        binding.startPanel.setVisibility(View.GONE);
        binding.recordIcon.setImageResource(R.drawable.square_record_live_stream);
        binding.recordButton.setBackground(AndroidUtilities.getDrawable(this, R.drawable.circle_stop_live_stream));
        binding.recordText.setText(LocaleController.getString(R.string.stop_live_stream));
        binding.settingsPanel.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        binding.stopButton.setVisibility(View.VISIBLE);
        binding.startButton.setVisibility(View.GONE);
        updateBottomBarVisibility(false);
        binding.optionsButton.setVisibility(View.GONE);
        if (LiveStreamingController.getInstance().isExternalSource) {
            binding.frame.removeAllViews();
            String avatarUrl = ChatController.getInstance(currentAccount).getChatroom(chatroomId).getAvatarUrl(currentAccount);
            ExoplayerFragment.Builder builder = new ExoplayerFragment.Builder(Uri.parse(LiveStreamingController.getInstance().getPlaybackUrl()), true, true);
            builder.setAvatarUrl(avatarUrl);
            builder.setHideControls(true);

            exoplayerFragment = ExoplayerFragment.Companion.create(builder);

            exoplayerFragment.setCallback(new NoOpPlaybackListener());

            getSupportFragmentManager().beginTransaction().add(R.id.frame, exoplayerFragment, "ExoplayerFragment").commit();
        } else {
            FullscreenHelper.enter(this);
        }
    }

    /**
     * Static so the controller's error callback and the stop button can both reset an activity;
     * undoes the control changes made by startStreaming and shows the quality button again unless
     * quality level 3 is set.
     */
    public static void resetToStartState(LiveStreamActivity activity) {
        activity.isRecording = false;
        activity.binding.startPanel.setVisibility(View.VISIBLE);
        activity.binding.recordIcon.setImageDrawable(AndroidUtilities.getTintedDrawable(activity, R.drawable.attach_live, -1));
        activity.binding.recordButton.setBackground(AndroidUtilities.getDrawable(activity, R.drawable.circle_record_live_stream));
        activity.binding.recordText.setText(LocaleController.getString(R.string.start_live_stream));
        activity.binding.settingsPanel.setVisibility(View.VISIBLE);
        activity.binding.stopButton.setVisibility(View.GONE);
        activity.binding.startButton.setVisibility(View.VISIBLE);
        activity.updateBottomBarVisibility(true);
        activity.binding.optionsButton.setVisibility(View.VISIBLE);
    }

    public final void toggleCamera() {
        // changeCamera's return value is kept as isBackCamera and shown by highlighting the switch
        // button when true; toggleAudioMute below follows the same pattern for the mute button.
        isBackCamera = LiveStreamingController.getInstance().changeCamera();
        if (isBackCamera) {
            binding.switchCameraButton.setBackgroundResource(R.drawable.bg_circle_white_alpha);
        } else {
            binding.switchCameraButton.setBackgroundResource(R.drawable.transparent);
        }
    }

    public final void toggleAudioMute() {
        audioMuted = LiveStreamingController.getInstance().muteUnMute();
        if (audioMuted) {
            binding.muteButton.setBackgroundResource(R.drawable.bg_circle_white_alpha);
        } else {
            binding.muteButton.setBackgroundResource(R.drawable.transparent);
        }
    }

    @Override
    public final View createContentView() {
        // While a stream is already running, the preview box follows the stream's video size;
        // otherwise it uses the display size.
        if (LiveStreamingController.getInstance().isStreaming()) {
            previewWidth = LiveStreamingController.getInstance().videoWidth;
            previewHeight = LiveStreamingController.getInstance().videoHeight;
        } else {
            previewWidth = AndroidUtilities.displaySize.x;
            previewHeight = AndroidUtilities.displaySize.y;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_live_stream, null, false);
        // Look for a 16:9 front camera preview size taller than 200 and at most 720 pixels
        boolean hasSupportedSize = false;
        try {
            // Opens camera id 1 only to read its preview sizes, releasing it before the scan. If
            // opening or reading fails, the exception is logged and hasSupportedSize stays false.
            Camera camera = Camera.open(1);
            List<Camera.Size> supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
            camera.release();
            for (Camera.Size size : supportedPreviewSizes) {
                int height = size.height;
                // Float comparison: 1280x720 passes (1280 * 9 / 16 = 720.0), 640x480 fails (360.0
                // is not 480), and 1920x1080 fails the 720 cap.
                if (height > 200 && height <= 720 && height == size.width * 9.0F / 16.0F) {
                    hasSupportedSize = true;
                    break;
                }
            }
        } catch (Exception e) {
            AndroidUtilities.logException(e);
            e.printStackTrace();
        }
        // A matching size selects applyQualityPreset(false); no match or a failed probe selects
        // applyQualityPreset(true).
        if (hasSupportedSize) {
            LiveStreamingController.getInstance().applyQualityPreset(false);
        } else {
            LiveStreamingController.getInstance().applyQualityPreset(true);
        }
        pipContainer = new FrameLayout(getApplicationContext());
        binding.recordText.setTypeface(TypefaceProvider.getTypeface(2));
        binding.titleText.setTypeface(TypefaceProvider.getTypeface(2));
        binding.recordIcon.setImageDrawable(AndroidUtilities.getTintedDrawable(this, R.drawable.attach_live, -1));
        binding.closeButton.setOnClickListener((v) -> finish());
        // The description is capped at 2048 characters and is read when the start button is
        // pressed.
        binding.descriptionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2048)});
        binding.muteButton.setOnClickListener((v) -> toggleAudioMute());
        binding.switchCameraButton.setOnClickListener((v) -> toggleCamera());
        // The UI is reset first, then the controller stops the stream.
        binding.stopButton.setOnClickListener((v) -> {
            resetToStartState(this);
            LiveStreamingController.getInstance().stopLive();
        });
        binding.optionsButton.setOnClickListener((v) -> {
            LiveStreamOptionsSheet activeFragment = LiveStreamOptionsSheet.newInstance();
            activeFragment.setup(this, null);
            activeFragment.show(getSupportFragmentManager());
        });
        // surfaceCallback must exist before addCameraView, which registers it on the new view's
        // surface holder.
        surfaceCallback = new CameraSurfaceCallback(this);
        addCameraView();
        // startStream is posted to the application handler rather than run inside the click; the
        // UI switches to streaming only when the controller reports onStarted.
        binding.startButton.setOnClickListener((v) -> SmsApp.applicationHandler.post(
                () -> LiveStreamingController.getInstance().startStream(binding.descriptionInput.getText().toString())));
        binding.qualityButton.setOnClickListener((v) -> LiveStreamingController.getInstance().showQualitySelector(this));
        return binding.getRoot();
    }

    @Override
    public final void onBackPressed() {
        // Back does nothing while the controller reports a running stream, so the stream has to be
        // ended through the stop button or the session-ending paths.
        if (!LiveStreamingController.getInstance().isStreaming()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isFinishing()) {
            return;
        }
        // Rebuilds the preview only when the display rotation changed, the source is the camera
        // and no stream is running; a running stream keeps its current view.
        if (lastRotation != getWindowManager().getDefaultDisplay().getRotation() && !LiveStreamingController.getInstance().isExternalSource) {
            if (!LiveStreamingController.getInstance().isStreaming()) {
                previewWidth = AndroidUtilities.displaySize.x;
                previewHeight = AndroidUtilities.displaySize.y;
                updateOrientation();
                binding.frame.removeAllViews();
                // Re-adding a view and restarting the camera are posted to run after the old views
                // are removed; startCamera(false) reinitialises without the selected-facing flag.
                SmsApp.applicationHandler.post(() -> {
                    addCameraView();
                    startCamera(false);
                });
            }
        }
        // Recorded on every call that gets this far, so the next change is compared against the
        // current rotation.
        lastRotation = getWindowManager().getDefaultDisplay().getRotation();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds lastRotation so the first configuration change can be compared against it.
        lastRotation = getWindowManager().getDefaultDisplay().getRotation();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Guarded because greenrobot EventBus throws when the same subscriber is registered twice.
        if (!SmsApp.getEventBus().isRegistered(this)) {
            SmsApp.getEventBus().register(this);
        }
        // Both extras default to 0 when absent.
        currentAccount = getIntent().getIntExtra("currentAccount", 0);
        chatroomId = getIntent().getLongExtra("chatroomID", 0);
        // REBUILD means the controller already holds a running stream: the UI switches straight to
        // streaming and camera, mute and orientation state are restored from the controller
        // instead of starting the camera.
        if (getIntent().getBooleanExtra("REBUILD", false)) {
            if (LiveStreamingController.getInstance().isExternalSource) {
                showExternalSourceMessage();
                startStreaming();
            } else {
                startStreaming();
                if (!LiveStreamingController.getInstance().isFrontCamera()) {
                    binding.switchCameraButton.setBackgroundResource(R.drawable.bg_circle_white_alpha);
                }
                if (LiveStreamingController.getInstance().rtmpCamera.isAudioMuted()) {
                    binding.muteButton.setBackgroundResource(R.drawable.bg_circle_white_alpha);
                }
                setRequestedOrientation(LiveStreamingController.getInstance().rotation);
                FullscreenHelper.enter(this);
                // Attaching the running stream to the newly created preview view is posted so it
                // runs after the current main-thread work.
                SmsApp.applicationHandler.post(() -> LiveStreamingController.getInstance().attachView(cameraView));
            }
        } else {
            // Any exception while starting the camera closes the screen.
            try {
                startCamera(true);
            } catch (Exception ex) {
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFinished(LiveStreamStateEvent event) {
        // On the finished state closeLiveStream is called with true and the whole task is removed;
        // releaseResources later calls it with false.
        if (event.state == LiveStreamStateEvent.State.finished) {
            AndroidUtilities.closeLiveStream(this, true);
            finishAndRemoveTask();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Releasing here when finishing means teardown happens before onDestroy; isFinished keeps
        // the later call from repeating it.
        if (isFinishing()) {
            releaseResources();
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        inPictureInPicture = isInPictureInPictureMode;
        if (inPictureInPicture) {
            // Entering picture-in-picture hides the overlay controls only for an external source;
            // for the camera, enterPictureInPicture has already moved the preview into
            // pipContainer.
            if (LiveStreamingController.getInstance().isExternalSource) {
                binding.stopButton.setVisibility(View.GONE);
                binding.closeButton.setVisibility(View.GONE);
                binding.recordText.setVisibility(View.GONE);
            }
        } else {
            if (LiveStreamingController.getInstance().isExternalSource) {
                binding.stopButton.setVisibility(View.VISIBLE);
                binding.closeButton.setVisibility(View.VISIBLE);
                binding.recordText.setVisibility(View.VISIBLE);
            } else {
                // Leaving picture-in-picture with the camera: restores the requested orientation
                // and fullscreen, moves cameraView from pipContainer back into frame with
                // aspect-kept layout, and makes the binding root the content view again. Any
                // failure stops the stream and removes the task.
                try {
                    setRequestedOrientation(LiveStreamingController.getInstance().rotation);
                    FullscreenHelper.enter(this);
                    pipContainer.removeAllViews();
                    cameraView.setKeepAspectRatio(true);
                    // True for stored values 1 and 9, which updateOrientation stores for display
                    // rotations 0 and 180, the same rotations addCameraView treats as landscape.
                    boolean landscape = LiveStreamingController.getInstance().rotation == Surface.ROTATION_90 || LiveStreamingController.getInstance().rotation == 9;
                    cameraView.setLayoutParams(buildPreviewLayoutParams(landscape));
                    // A view can have only one parent, so it is detached from pipContainer before
                    // being added to frame.
                    if (cameraView.getParent() != null) {
                        ((ViewGroup) cameraView.getParent()).removeView(cameraView);
                    }
                    binding.frame.addView(cameraView);
                    setContentView(binding.getRoot());
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveStreamingController.getInstance().stopLive();
                    finishAndRemoveTask();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Being stopped while in picture-in-picture ends the session: a camera stream is stopped,
        // an external-source stream is not, and in both cases the task is removed.
        if (inPictureInPicture) {
            if (!LiveStreamingController.getInstance().isExternalSource) {
                LiveStreamingController.getInstance().stopLive();
            }
            finishAndRemoveTask();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void askToPauseVideo(PauseVideoEvent event) {
        if (exoplayerFragment != null) {
            exoplayerFragment.pausePlayer();
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving through a user action such as Home tries picture-in-picture;
        // enterPictureInPicture does nothing unless a stream runs and the device supports it.
        enterPictureInPicture();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The player fragment sees each key first; super handles it only when the fragment did
        // not.
        if (exoplayerFragment != null) {
            boolean exoplayerHandled = exoplayerFragment.dispatchKeyEvent(event);
            return exoplayerHandled || super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Creates a fresh OpenGlView on every call, sized by buildPreviewLayoutParams for the current
     * rotation, adds it to frame and makes it the new cameraView.
     */
    public final void addCameraView() {
        boolean landscape = getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0 || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180;
        OpenGlView surface = new OpenGlView(getApplicationContext());
        surface.setKeepAspectRatio(true);
        surface.setLayoutParams(buildPreviewLayoutParams(landscape));
        binding.frame.addView(surface);
        surface.getHolder().addCallback(surfaceCallback);
        cameraView = surface;
    }

    /**
     * Sizes the preview so the video covers the preview box: one axis overflows and a negative
     * margin centres the overflow. It returns MATCH_PARENT in both directions when previewWidth
     * and previewHeight both equal the video height.
     */
    public final FrameLayout.LayoutParams buildPreviewLayoutParams(boolean landscape) {
        if (landscape) {
            if (previewWidth == LiveStreamingController.getInstance().videoHeight && previewHeight == LiveStreamingController.getInstance().videoHeight) {
                return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Example with 1280x720 video and a 1080x2340 box: ar = 0.5625, tHeight =
            // ceil(1316.25) = 1317 > 1080, so the view is 1317 wide with a left margin of -237 / 2
            // = -118.
            double ar = LiveStreamingController.getInstance().videoHeight / (double) LiveStreamingController.getInstance().videoWidth;
            int tHeight = (int) Math.ceil(ar * previewHeight);
            if (tHeight > previewWidth) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tHeight, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins((tHeight - previewWidth) * -1 / 2, 0, 0, 0);
                return params;
            }
            // Otherwise the width fills the parent and the height is scaled: with a 1080x1200 box,
            // 0.5625 * 1200 = 675 is not above 1080, so tHeight = ceil(1.777… * 1080) = 1920 and
            // the top margin is -360.
            double iar = LiveStreamingController.getInstance().videoWidth / (double) LiveStreamingController.getInstance().videoHeight;
            tHeight = (int) Math.ceil(iar * previewWidth);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tHeight);
            params.setMargins(0, (tHeight - previewHeight) * -1 / 2, 0, 0);
            return params;
        } else {
            if (previewHeight == LiveStreamingController.getInstance().videoHeight && previewWidth == LiveStreamingController.getInstance().videoHeight) {
                return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Scales previewWidth by videoWidth/videoHeight; if that exceeds previewHeight the
            // view takes that height with a negative top margin, otherwise it is scaled from
            // previewHeight with a negative left margin.
            double ar = LiveStreamingController.getInstance().videoWidth / (double) LiveStreamingController.getInstance().videoHeight;
            int tWidth = (int) Math.ceil(ar * previewWidth);
            if (tWidth > previewHeight) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tWidth);
                params.setMargins(0, (tWidth - previewHeight) * -1 / 2, 0, 0);
                return params;
            }
            double iar = LiveStreamingController.getInstance().videoHeight / (double) LiveStreamingController.getInstance().videoWidth;
            tWidth = (int) Math.ceil(iar * previewHeight);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins((tWidth - previewWidth) * -1 / 2, 0, 0, 0);
            return params;
        }
    }

    public final void releaseResources() {
        // Second and later calls return here without touching the controller or event bus.
        if (isFinished) {
            return;
        }
        isFinished = true;
        if (!LiveStreamingController.getInstance().isStreaming()) {
            LiveStreamingController.getInstance().stopLive();
        }
        // Passes false, unlike the true passed by onLiveFinished.
        AndroidUtilities.closeLiveStream(this, false);
        SmsApp.getEventBus().unregister(this);
        if (exoplayerFragment != null) {
            exoplayerFragment.releasePlayer();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        FullscreenHelper.exit(this);
    }

    public final void enterPictureInPicture() {
        // Needs a running stream and platform picture-in-picture support; otherwise nothing
        // happens.
        if (LiveStreamingController.getInstance().isStreaming() && AndroidUtilities.hasPictureInPictureSupport(SmsApp.context)) {
            if (!LiveStreamingController.getInstance().isExternalSource) {
                // Moves cameraView out of frame into pipContainer at full size and makes
                // pipContainer the content view, so the picture-in-picture window shows only the
                // preview.
                try {
                    int streamWidth, streamHeight;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    pipContainer.setLayoutParams(layoutParams);
                    binding.frame.removeAllViews();
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    cameraView.setLayoutParams(layoutParams2);
                    if (cameraView.getParent() != null) {
                        ((ViewGroup) cameraView.getParent()).removeView(cameraView);
                    }
                    pipContainer.addView(cameraView);
                    setContentView(pipContainer);
                    PictureInPictureParams params;
                    // Display rotations 0 and 180: with previewWidth 1080 and 1280x720 video,
                    // streamHeight = ceil(1080 * 1.777…) = 1920, giving 1080:1920; other rotations
                    // use videoWidth:videoHeight directly.
                    if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0 || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180) {
                        streamWidth = previewWidth;
                        streamHeight = (int) Math.ceil(streamWidth * (LiveStreamingController.getInstance().videoWidth / (double) LiveStreamingController.getInstance().videoHeight));
                        params = new PictureInPictureParams.Builder()
                                .setAspectRatio(new Rational(streamWidth, streamHeight))
                                .build();
                    } else {
                        params = new PictureInPictureParams.Builder()
                                .setAspectRatio(new Rational(LiveStreamingController.getInstance().videoWidth, LiveStreamingController.getInstance().videoHeight))
                                .build();
                    }
                    // Aspect keeping is turned off so the preview fills the window;
                    // onPictureInPictureModeChanged turns it back on when leaving.
                    cameraView.setKeepAspectRatio(false);
                    enterPictureInPictureMode(params);
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveStreamingController.getInstance().stopLive();
                    finishAndRemoveTask();
                }
            } else {
                // External source: the player fragment created in startStreaming enters
                // picture-in-picture itself.
                exoplayerFragment.enterPictureInPicture();
            }
        }
    }

    /**
     * Replaces the preview with a black cover and a centered notice, and hides the camera-only
     * controls. The camera preview is stopped only when both camera and preview are set.
     */
    public final void showExternalSourceMessage() {
        if (LiveStreamingController.getInstance().rtmpCamera != null && LiveStreamingController.getInstance().preview != null) {
            LiveStreamingController.getInstance().rtmpCamera.stopPreview();
        }
        binding.frame.removeAllViews();
        CustomTextView txt = new CustomTextView(SmsApp.context);

        View voiceOver = new View(SmsApp.context);
        voiceOver.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams coverLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        voiceOver.setLayoutParams(coverLayoutParams);
        binding.frame.addView(voiceOver);

        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The notice is centred in frame and lifted by a 48dp bottom margin.
        linearLayoutParams.setMargins(0, 0, 0, AndroidUtilities.dp(48.0F));
        txt.setLayoutParams(linearLayoutParams);
        txt.setTextColor(Color.WHITE);
        txt.setText(R.string.live_from_external_source);

        binding.frame.addView(txt);
        updateBottomBarVisibility(false);
        binding.muteButton.setVisibility(View.GONE);
        binding.switchCameraButton.setVisibility(View.GONE);
    }
}
