package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * A click on a button of the chat screen, chosen by kind.
 * <ul>
 * <li>3: the attach button opens the system document picker; what is picked arrives in
 * DocumentsResultCallback, which sends each file.</li>
 * <li>4: the scroll-down button moves the list to the newest message, as a finished load does
 * (scrollToTarget LAST), and then hides itself since the list can no longer scroll down.</li>
 * <li>5: the reply bar's close button drops the reply being written (updateReplyView false).</li>
 * </ul>
 * The primary action icon (1) and the restricted bar (2) show no work at their call sites and do
 * nothing here.
 */
public final class ComposeButtonClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeButtonClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                fragment.documentPicker.launch(new String[]{"*/*"});
                break;
            case 4:
                fragment.scrollToTarget(fragment.layoutManager2, ScrollTarget.LAST);
                fragment.updateScrollButton(false);
                break;
            case 5:
                fragment.updateReplyView(false, null);
                break;
        }
    }
}
