/*
 * Builder holds the sheet's options until show() builds a BottomSheetDialog around a padded
 * vertical column of two buttons, shows it and returns it. The cancelable flag is read only inside
 * show(), so it must be set before that call. The listener field is read when the confirm button
 * is tapped, so a listener set after show() still gets the tap.
 */
package unnamed;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

/**
 * A confirmation sheet at the bottom of the screen: one action and Cancel. The chat screen asks
 * through it before a message's file is saved.
 */
public final class BottomSheet {
    /**
     * Called only by the confirm button, never by Cancel, Back or a tap outside.
     */
    public interface Listener {
        void onConfirm();
    }

    /**
     * Never instantiated; every sheet comes from Builder.
     */
    private BottomSheet() {
    }

    public static final class Builder {
        private final Activity activity;
        /** Whether a tap outside or Back closes the sheet. */
        public boolean cancelable = true;
        public Listener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public BottomSheetDialog show() {
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setCancelable(cancelable);
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            int pad = AndroidUtilities.dp(8);
            column.setPadding(pad, pad, pad, pad);
            Button confirm = new Button(activity);
            confirm.setText(R.string.save_file_confirm);
            // The sheet is dismissed before the listener runs, so whatever the listener opens is
            // not covered by it; with no listener the tap only closes the sheet.
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onConfirm();
            });
            column.addView(confirm, LayoutParamsFactory.createLinear(-1, -2));
            Button cancel = new Button(activity);
            cancel.setText(R.string.cancel);
            cancel.setOnClickListener(v -> dialog.dismiss());
            column.addView(cancel, LayoutParamsFactory.createLinear(-1, -2));
            dialog.setContentView(column);
            dialog.show();
            return dialog;
        }
    }
}
