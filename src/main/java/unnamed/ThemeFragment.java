/*
 * Builds the appearance screen in a single onCreateView pass: each view is coloured from Theme,
 * the current-theme line opens the theme list, and a slider picks the text size. The slider works
 * in offsets from MIN_FONT_SIZE. Its label follows every move, but nothing is stored until the
 * touch ends. A size that differs from FontHolder's is then written to preferences, together with
 * FONT_CHANGED, before the activity is recreated.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

/**
 * The appearance settings, opened from the settings screen: the current theme (a tap opens the
 * theme list) and the message text size. A new size takes effect by recreating the activity;
 * the FONT_CHANGED flag makes MainActivity reopen settings and this screen afterwards.
 */
public class ThemeFragment extends BaseFragment {
    /**
     * The size range is inclusive, 12 to 30, so there are 19 possible sizes.
     */
    public static final int MIN_FONT_SIZE = 12;
    public static final int MAX_FONT_SIZE = 30;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_theme, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.ms_appearance_title);

        TextView current = root.findViewById(R.id.theme_current);
        current.setTextColor(Theme.getColor("defaultTitle"));
        current.setText(getString(R.string.ms_theme_current, Theme.getCurrentTheme().name));
        // Same tag and back stack name as MainActivity uses when it rebuilds this stack.
        current.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(getId(), new ThemeListFragment(), "wd6")
                .addToBackStack("wd6")
                .commit());

        TextView sizeLabel = root.findViewById(R.id.theme_font_size_label);
        sizeLabel.setTextColor(Theme.getColor("defaultTitle"));
        // The cast gives a whole number. The label, the thumb position and the unchanged-size
        // check all compare against this same value.
        int size = (int) FontHolder.current.getTextSize();
        sizeLabel.setText(getString(R.string.ms_font_size, size));
        SeekBar sizeBar = root.findViewById(R.id.theme_font_size);
        // A SeekBar counts up from 0, so its max is the span: 30 - 12 = 18, and progress 0 means
        // size 12.
        sizeBar.setMax(MAX_FONT_SIZE - MIN_FONT_SIZE);
        // For example, size 16 puts the thumb at 16 - 12 = 4.
        sizeBar.setProgress(size - MIN_FONT_SIZE);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging only relabels. For instance, progress 6 shows 18, and nothing is saved
                // yet.
                sizeLabel.setText(getString(R.string.ms_font_size, MIN_FONT_SIZE + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int chosen = MIN_FONT_SIZE + seekBar.getProgress();
                // If the chosen size equals the current size, nothing is written and the activity
                // is not recreated.
                if (chosen == (int) FontHolder.current.getTextSize()) {
                    return;
                }
                // Both preferences are written before recreate, so the new activity instance reads
                // the new size and the flag.
                AppPreferences.putInt(chosen, "font_size");
                AppPreferences.put(Boolean.TRUE, "FONT_CHANGED");
                requireActivity().recreate();
            }
        });
        return root;
    }
}
