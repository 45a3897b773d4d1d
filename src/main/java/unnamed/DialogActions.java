package unnamed;

import android.content.DialogInterface;

/**
 * Shared dialog button listeners of the chat screen.
 */
public final class DialogActions {
    /**
     * A confirm button that only closes its dialog (the dialog dismisses itself on any button):
     * the chat screen gives it to a group's owner, who cannot leave the group they own.
     */
    public static final DialogInterface.OnClickListener noOpListener = (dialog, which) -> dialog.dismiss();

    private DialogActions() {
    }
}
