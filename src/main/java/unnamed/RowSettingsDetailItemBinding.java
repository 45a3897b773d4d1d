package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/row_settings_detail_item.xml (a settings row with a line under its
 * title), as the view-binding compiler writes it for a layout included with an id.
 */
public final class RowSettingsDetailItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    private RowSettingsDetailItemBinding(LinearLayout rootView, ImageView icon, TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The binding of an inflated res/layout/row_settings_detail_item.xml (an included one keeps the include's id). */
    @NonNull
    public static RowSettingsDetailItemBinding bind(@NonNull View view) {
        ImageView icon = view.findViewById(R.id.icon);
        TextView title = view.findViewById(R.id.title);
        TextView subtitle = view.findViewById(R.id.subtitle);
        if (icon == null || title == null || subtitle == null) {
            throw new NullPointerException("Missing required view in row_settings_detail_item: " + view.getResources().getResourceName(view.getId()));
        }
        return new RowSettingsDetailItemBinding((LinearLayout) view, icon, title, subtitle);
    }
}
