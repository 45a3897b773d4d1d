package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/row_settings_title.xml (the heading of a group of settings rows),
 * as the view-binding compiler writes it for a layout included with an id.
 */
public final class RowSettingsTitleBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView title;

    private RowSettingsTitleBinding(FrameLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** The binding of an inflated res/layout/row_settings_title.xml (an included one keeps the include's id). */
    @NonNull
    public static RowSettingsTitleBinding bind(@NonNull View view) {
        TextView title = view.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view in row_settings_title: " + view.getResources().getResourceName(view.getId()));
        }
        return new RowSettingsTitleBinding((FrameLayout) view, title);
    }
}
