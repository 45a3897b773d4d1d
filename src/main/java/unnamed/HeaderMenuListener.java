package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * A click on the chat screen's header, chosen by kind. Kind 1 is the header's menu button: it
 * opens the overflow menu the action bar's "more" item holds (the same popup as tapping that
 * item), once setupActionBar has built it.
 */
public final class HeaderMenuListener implements View.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public HeaderMenuListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                if (fragment.actionBarMenuItem != null) {
                    fragment.actionBarMenuItem.performClick();
                }
                break;
        }
    }
}
