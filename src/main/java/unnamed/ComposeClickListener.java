package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.nasimrezvan.R;

/**
 * A click on the chat screen, chosen by kind.
 * <ul>
 * <li>0: the player bar's speed icon (voice2x) switches the playing message between normal and
 * double speed; the icon is highlighted while the speed is above normal
 * (updateRecordIconColor).</li>
 * <li>4: the emoji icon beside the input toggles the emoji panel. Opening it puts the emoji
 * fragment in the panel that stands in for the keyboard (setInputMode 1) and turns the icon into
 * a keyboard; closing it undoes that as Back does (handleBackPress) and brings the keyboard
 * back.</li>
 * </ul>
 * The kinds set on the secondary action icon (1), the action
 * button and the bot's "send location" confirmation (2), the limit bar (3), the sticker preview's
 * confirm button (5) and the reply bar's details button (6) show no work at their call sites and
 * do nothing here.
 */
public final class ComposeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AudioHelper helper = AudioHelper.getInstance();
                helper.setSpeed(helper.player.speed > 1f ? 1f : 2f);
                fragment.updateRecordIconColor();
                break;
            case 4:
                toggleEmojiPanel();
                break;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        onClick((View) null);
    }

    private void toggleEmojiPanel() {
        if (fragment.getView() == null) {
            return;
        }
        FragmentComposeBinding binding = fragment.binding;
        if (fragment.emojiOpen) {
            binding.emojiIcon.setImageDrawable(AndroidUtilities.getDrawable(fragment.mainActivity, R.drawable.ic_smiles));
            fragment.emojiOpen = false;
            fragment.hideOptionalView();
            binding.bottomPanel.setVisibility(View.GONE);
            fragment.inputHelper.setKeyboardVisible(binding.messageInput, true);
        } else {
            fragment.showEmojiFragment();
            fragment.setInputMode((byte) 1);
            binding.emojiIcon.setImageDrawable(AndroidUtilities.getDrawable(fragment.mainActivity, R.drawable.custome_keyboard));
            fragment.emojiOpen = true;
        }
    }
}
