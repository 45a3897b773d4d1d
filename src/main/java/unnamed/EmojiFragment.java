/*
 * Builds the keyboard's views in code: a vertical column holding an eight-column grid of emoji
 * strings, with an optional backspace row under it. newInstance stores the mode, target and
 * backspace choice in the arguments, and onCreateView reads them back. setSelectionMode keeps the
 * field, the arguments and the view's dimming in step. Both click handlers read the field at tap
 * time, so a mode change takes effect without rebuilding the grid. The content view is held only
 * between onCreateView and onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji keyboard under a text input: a grid of emoji and, when asked, a backspace key. Taps go
 * out as events addressed to the screen named target (its simple class name). While messages are
 * selected (selection mode) the keyboard is shown dimmed and does not type.
 */
public class EmojiFragment extends Fragment {
    /**
     * Argument keys: newInstance writes all three, onCreateView reads all three, and
     * setSelectionMode rewrites the selection one.
     */
    private static final String ARG_SELECTION = "selection";
    private static final String ARG_TARGET = "target";
    private static final String ARG_BACKSPACE = "backspace";

    /** The emoji offered: faces, gestures, hearts, animals, food, activities and symbols. */
    private static final int[][] RANGES = {
            {0x1F600, 0x1F64F}, {0x1F90C, 0x1F92F}, {0x1F44A, 0x1F450}, {0x2764, 0x2764},
            {0x1F493, 0x1F49F}, {0x1F400, 0x1F43C}, {0x1F345, 0x1F37F}, {0x1F380, 0x1F393},
            {0x1F3C0, 0x1F3CA}, {0x1F680, 0x1F6A4}, {0x1F31E, 0x1F320}, {0x2B50, 0x2B50},
    };

    /**
     * Read by both click handlers on every tap; while true, they post nothing.
     */
    private boolean selectionMode;
    /**
     * The column built by onCreateView; null before it and after onDestroyView. setSelectionMode
     * dims it only when it is non-null, so the mode can be set while no view exists.
     */
    private View content;

    public static EmojiFragment newInstance(boolean selectionMode, String target, boolean showBackspace) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SELECTION, selectionMode);
        args.putString(ARG_TARGET, target);
        args.putBoolean(ARG_BACKSPACE, showBackspace);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Kept in the arguments too, so a re-created keyboard comes back in the same mode.
        if (getArguments() != null) getArguments().putBoolean(ARG_SELECTION, selectionMode);
        // Half alpha while selecting, full otherwise. This only changes the look; taps are blocked
        // by the handlers' check of the field.
        if (content != null) content.setAlpha(selectionMode ? 0.5f : 1f);
    }

    /**
     * Adds one string per code point, walking each range inclusively from its first value to its
     * last, so a range whose two ends are equal gives one entry. Character.toChars gives two chars
     * for a code point above the BMP, so an entry may be a surrogate pair. The list follows the
     * order of RANGES, which sets the grid order. It is rebuilt on each call, not cached.
     */
    static List<String> emojiList() {
        List<String> list = new ArrayList<>();
        for (int[] range : RANGES) {
            for (int cp = range[0]; cp <= range[1]; cp++) list.add(new String(Character.toChars(cp)));
        }
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws when the fragment was given no arguments, for example when it was not made
        // through newInstance.
        Bundle args = requireArguments();
        String target = args.getString(ARG_TARGET);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Theme.getColor("windowBackground"));
        RecyclerView grid = new RecyclerView(requireContext());
        // Eight cells per row. Each cell below fills its column's width and is 44 dp high.
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 8));
        // The adapter captures this list and target, so both stay fixed for the life of this view.
        List<String> emoji = emojiList();
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                cell.setTextSize(26);
                cell.setGravity(Gravity.CENTER);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(44)));
                // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String value = emoji.get(position);
                ((TextView) holder.itemView).setText(value);
                // Set again on every bind because holders are recycled across positions. The
                // lambda captures this position's value, so a reused holder posts the emoji it now
                // shows.
                holder.itemView.setOnClickListener(v -> {
                    if (!selectionMode) SmsApp.getEventBus().post(new EmojiSelectedEvent(target, value));
                });
            }

            @Override
            public int getItemCount() {
                return emoji.size();
            }
        });
        // The grid is added first, so the backspace row, when present, sits under it.
        column.addView(grid, LayoutParamsFactory.createLinearWeight(1f, -1, 0));
        if (args.getBoolean(ARG_BACKSPACE)) {
            ImageView backspace = new ImageView(requireContext());
            backspace.setScaleType(ImageView.ScaleType.CENTER);
            backspace.setImageResource(R.drawable.ic_backspace);
            backspace.setColorFilter(Theme.getColor("defaultIcon"));
            backspace.setOnClickListener(v -> {
                if (!selectionMode) SmsApp.getEventBus().post(new BackspaceEvent(target));
            });
            column.addView(backspace, LayoutParamsFactory.createLinear(-1, 48));
        }
        // Set before the call below, so the stored mode's dimming reaches the new view. That call
        // also writes the same value back into the arguments.
        content = column;
        setSelectionMode(args.getBoolean(ARG_SELECTION));
        return column;
    }

    @Override
    public void onDestroyView() {
        // Cleared so setSelectionMode does not touch a view the fragment no longer shows.
        content = null;
        super.onDestroyView();
    }
}
