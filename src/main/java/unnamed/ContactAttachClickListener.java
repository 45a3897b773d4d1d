package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The confirm button of the chat screen's contact preview: the previewed contact, the account's
 * own card, goes to the chat (as ComposeDialogListener kind 2 sends it) and the preview closes.
 */
public final class ContactAttachClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public ContactAttachClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        new ComposeDialogListener(fragment, 2).onClick(null, DialogInterface.BUTTON_POSITIVE);
        fragment.binding.contactPreview.getRoot().setVisibility(View.GONE);
    }
}
