package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/row_settings_item.xml (a settings row: icon and title), as the
 * view-binding compiler writes it for a layout included with an id.
 */
public final class RowSettingsItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;

    private RowSettingsItemBinding(LinearLayout rootView, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The binding of an inflated res/layout/row_settings_item.xml (an included one keeps the include's id). */
    @NonNull
    public static RowSettingsItemBinding bind(@NonNull View view) {
        ImageView icon = view.findViewById(R.id.icon);
        TextView title = view.findViewById(R.id.title);
        if (icon == null || title == null) {
            throw new NullPointerException("Missing required view in row_settings_item: " + view.getResources().getResourceName(view.getId()));
        }
        return new RowSettingsItemBinding((LinearLayout) view, icon, title);
    }
}
