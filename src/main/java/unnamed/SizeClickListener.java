/*
 * Handles a click on one of the settings screen's auto-download rows. It shows a dialog of six
 * check boxes seeded from FeatureFlags' mobile or wifi media kinds. OK writes the ticks back into
 * that same live object, saves the flags and rebuilds the row's subtitle. The order of NAMES is
 * the index contract that ties the seed array, the boxes, the OK handler and showSummary together.
 * Cancel dismisses without touching anything.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

/**
 * The settings screen's auto-download rows, kind 0 for mobile data and 1 for Wi-Fi: a dialog of
 * the six kinds of media to tick; OK stores the choice for that network and rewrites the row's
 * summary, joined with the separator the screen chose for the text direction.
 */
public final class SizeClickListener implements View.OnClickListener {
    /**
     * Index order matters: 0 image through 5 GIF must match the checked array, the boxes[] writes
     * in the OK handler, and showSummary's first five entries.
     */
    private static final int[] NAMES = {
            R.string.image, R.string.video, R.string.audio, R.string.music, R.string.file, R.string.GIF
    };

    public final SettingsFragment fragment;
    public final String separator;
    public final int kind;

    public SizeClickListener(SettingsFragment fragment, String separator, int kind) {
        this.fragment = fragment;
        this.separator = separator;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A kind other than 0 or 1 fails here, on click, not when the listener is built.
        if (kind != 0 && kind != 1) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        Context context = fragment.activity;
        FeatureFlags flags = FeatureFlags.getInstance(BaseFragment.currentAccount);
        // kinds is the object FeatureFlags itself holds, not a copy, so the OK handler's writes
        // take effect before save persists them.
        FeatureFlags.MediaKinds kinds = kind == 0 ? flags.mobile : flags.wifi;
        // A snapshot used only to seed the boxes; changes before OK stay in the check boxes alone.
        boolean[] checked = {kinds.image, kinds.video, kinds.audio, kinds.music, kinds.file, kinds.gif};

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(8), AndroidUtilities.dp(16), 0);
        CheckBox[] boxes = new CheckBox[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            CheckBox box = new CheckBox(context);
            box.setText(LocaleController.getString(NAMES[i]));
            box.setTextColor(Theme.getColor("defaultTitle"));
            box.setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.REGULAR));
            box.setChecked(checked[i]);
            boxes[i] = box;
            list.addView(box);
        }

        new AlertDialog.Builder(context)
                .setTitle(LocaleController.getString(kind == 0 ? R.string.when_using_mobile_data : R.string.when_using_wifi))
                .setView(list)
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .setPositiveButton(context.getString(android.R.string.ok), (dialog, which) -> {
                    kinds.image = boxes[0].isChecked();
                    kinds.video = boxes[1].isChecked();
                    kinds.audio = boxes[2].isChecked();
                    kinds.music = boxes[3].isChecked();
                    kinds.file = boxes[4].isChecked();
                    kinds.gif = boxes[5].isChecked();
                    // Persists the whole flags object, so both networks' choices are written
                    // together.
                    flags.save();
                    showSummary(kinds);
                })
                .create()
                .show();
    }

    /** The row's second line, built as the screen builds it: the ticked kinds, GIF last. */
    private void showSummary(FeatureFlags.MediaKinds kinds) {
        // GIF is left out of this loop so it is appended last, with no separator after it.
        boolean[] on = {kinds.image, kinds.video, kinds.audio, kinds.music, kinds.file};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < on.length; i++) {
            if (on[i]) {
                text.append(LocaleController.getString(NAMES[i])).append(separator);
            }
        }
        if (kinds.gif) {
            text.append(LocaleController.getString(R.string.GIF));
        }
        // Example with separator ", ": image and file ticked gives "Image, File, ", which trims to
        // "Image, File,". That ends with ",", so one character is cut and the subtitle reads
        // "Image, File".
        String description = text.toString().trim();
        if (!description.isEmpty() && description.endsWith(separator.trim())) {
            description = description.substring(0, description.length() - 1);
        }
        RowSettingsDetailItemBinding row = kind == 0
                ? fragment.binding.mobileUsageSettingItem : fragment.binding.wifiUsageSettingItem;
        row.subtitle.setText(description);
        // With nothing ticked the description is empty, and the subtitle is hidden instead of
        // showing a blank line.
        row.subtitle.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
