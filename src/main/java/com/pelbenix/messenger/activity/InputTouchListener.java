package com.pelbenix.messenger.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

/**
 * A touch on the message input while the emoji panel stands in for the keyboard: the panel closes
 * (as the emoji icon closes it) so the keyboard the input brings up takes its place. The touch is
 * never consumed, so the input still takes focus and places the cursor.
 */
public final class InputTouchListener implements View.OnTouchListener {
    public final ComposeFragment fragment;

    public InputTouchListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.emojiOpen) {
            fragment.binding.emojiIcon.setImageDrawable(AndroidUtilities.getDrawable(fragment.mainActivity, R.drawable.ic_smiles));
            fragment.emojiOpen = false;
            fragment.hideOptionalView();
            fragment.binding.bottomPanel.setVisibility(View.GONE);
        }
        return false;
    }
}
