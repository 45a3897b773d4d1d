package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

/**
 * A tap on the message list (a touch that moves less than the touch slop) puts the composer away:
 * the keyboard hides and an open emoji panel closes, so the whole list can be read. Drags scroll
 * the list as usual; the touch is never consumed.
 */
public final class ChatListTouchListener implements View.OnTouchListener {
    public final ComposeFragment fragment;

    public ChatListTouchListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fragment.startX = event.getX();
                fragment.startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - fragment.startX) < fragment.touchSlop
                        && Math.abs(event.getY() - fragment.startY) < fragment.touchSlop) {
                    fragment.inputHelper.setKeyboardVisible(fragment.binding.messageInput, false);
                    if (fragment.emojiOpen) {
                        fragment.binding.emojiIcon.setImageDrawable(
                                AndroidUtilities.getDrawable(fragment.mainActivity, R.drawable.ic_smiles));
                        fragment.emojiOpen = false;
                        fragment.hideOptionalView();
                        fragment.binding.bottomPanel.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return false;
    }
}
