package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The record panel lies over the input while a recording runs: it takes every touch on it, so
 * none reaches the input, the attach or the emoji buttons beneath. Its own children (the cancel
 * label) still get theirs first.
 */
public final class RecordPanelTouchListener implements View.OnTouchListener {
    public final ComposeFragment fragment;

    public RecordPanelTouchListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
