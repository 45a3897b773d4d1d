package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.util.AudioHelper;

/**
 * Hold-to-record on the chat screen's voice button: a press starts recording (asking for the
 * permissions first); where round videos are on, a tap switches between voice and video and a
 * longer press records. Dragging up to the lock keeps the recording going without the finger;
 * lifting the finger before that ends the recording as the lock's own stop does.
 */
public final class ComposeTouchListener implements View.OnTouchListener {
    public final ComposeFragment fragment;

    public ComposeTouchListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ComposeFragment.RecordCircle circle = fragment.recordCircle;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fragment.recordPending = true;
                if (circle != null) {
                    circle.updateRecordState(10000);
                }
                if (fragment.isAudioMode) {
                    view.postDelayed(fragment.startRecordTask, ViewConfiguration.getTapTimeout());
                } else {
                    fragment.startRecordTask.run();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (fragment.recordStarted && circle != null) {
                    circle.updateRecordState(event.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (fragment.recordPending && fragment.isAudioMode) {
                    view.removeCallbacks(fragment.startRecordTask);
                    fragment.recordPending = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        fragment.setVideoModeAnimated(fragment.binding.videoButton.getTag() == null, true);
                    }
                    return true;
                }
                fragment.recordPending = false;
                if (!fragment.recordStarted || (circle != null && circle.locked)) {
                    // Not started (no permission), or locked: the lock's stop ends it later.
                    return true;
                }
                fragment.recordStarted = false;
                if (fragment.binding.videoButton != null && fragment.binding.videoButton.getTag() != null) {
                    fragment.handleCameraAction(3);
                } else {
                    AudioHelper.getInstance().stopRecording();
                }
                return true;
        }
        return false;
    }
}
