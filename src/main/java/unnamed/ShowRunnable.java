package unnamed;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.RegNumFragment;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Runs a moment after the phone page is shown (kind 16), once its slide has settled: the number
 * field takes the focus, with the cursor after the number, and the keyboard opens.
 */
public final class ShowRunnable implements Runnable {
    public final RegNumFragment page;
    public final int kind;

    public ShowRunnable(RegNumFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                page.binding.phoneEdit.requestFocus();
                page.binding.phoneEdit.setSelection(page.binding.phoneEdit.length());
                AndroidUtilities.showKeyboard(page.binding.phoneEdit);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
