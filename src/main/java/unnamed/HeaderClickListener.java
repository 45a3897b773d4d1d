package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatController;

/**
 * A click on the chat screen's header, chosen by kind. Kind 0 is a tap on the header itself
 * (title, subtitle and avatar): it opens the peer's profile through openInfoFragment,
 * with the chat's id and identifier; a blocked chat type opens nothing.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public HeaderClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ChatController controller = ChatController.getInstance(BaseFragment.currentAccount);
                fragment.openInfoFragment(controller.chatId, controller.identifier);
                break;
            }
        }
    }
}
