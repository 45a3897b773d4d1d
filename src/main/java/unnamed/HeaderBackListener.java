package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * A click on the chat screen's header, chosen by kind. Kind 0 is the header's back arrow: it
 * leaves the chat screen (goBack hides the keyboard and pops the screen), as close() does for
 * MainActivity.
 */
public final class HeaderBackListener implements View.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public HeaderBackListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.goBack();
                break;
        }
    }
}
