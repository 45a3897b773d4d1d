package com.pelbenix.messenger.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.util.AudioHelper;

/**
 * Taps on the chat screen's record circle. Once the recording is locked the circle shows the send
 * icon (RecordCircle.onDraw): a tap on it, pressed and released on the circle, sends the recording
 * the way the preview's send button does (a round video through the camera, a voice note as a
 * voice message) and the record panel closes. Touches on the lock pill are left to the circle's
 * own onTouchEvent (it stops the recording there), and while unlocked the circle takes none.
 */
public final class RecordCircleTouchListener implements View.OnTouchListener {
    public final ComposeFragment fragment;
    // The gesture began on the circle, outside the lock pill.
    private boolean pressedOnCircle;

    public RecordCircleTouchListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ComposeFragment.RecordCircle circle = fragment.recordCircle;
        if (circle == null || !circle.locked) {
            pressedOnCircle = false;
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Rect lock = fragment.lockRoundDrawable != null ? fragment.lockRoundDrawable.getBounds() : null;
                pressedOnCircle = lock == null || !lock.contains(x, y);
                return pressedOnCircle;
            case MotionEvent.ACTION_UP:
                if (!pressedOnCircle) {
                    return false;
                }
                pressedOnCircle = false;
                if (x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight()) {
                    send();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                boolean consumed = pressedOnCircle;
                pressedOnCircle = false;
                return consumed;
            default:
                return pressedOnCircle;
        }
    }

    private void send() {
        fragment.recordStarted = false;
        fragment.dragOffset = -1;
        if (fragment.binding.videoButton != null && fragment.binding.videoButton.getTag() != null) {
            fragment.handleCameraAction(1);
        } else {
            String path = AudioHelper.getInstance().getRecordPath();
            if (!TextUtils.isEmpty(path)) {
                fragment.sendVoice(path);
            }
        }
        fragment.hasDraft = false;
        fragment.toggleRecordAnimation();
    }
}
