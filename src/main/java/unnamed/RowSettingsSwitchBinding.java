package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/row_settings_switch.xml (a settings row with a description and a
 * switch), as the view-binding compiler writes it for a layout included with an id.
 */
public final class RowSettingsSwitchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView description;
    public final SwitchCompat switchView;

    private RowSettingsSwitchBinding(LinearLayout rootView, TextView title, TextView description, SwitchCompat switchView) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.switchView = switchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The binding of an inflated res/layout/row_settings_switch.xml (an included one keeps the include's id). */
    @NonNull
    public static RowSettingsSwitchBinding bind(@NonNull View view) {
        TextView title = view.findViewById(R.id.title);
        TextView description = view.findViewById(R.id.description);
        SwitchCompat switchView = view.findViewById(R.id.switch_view);
        if (title == null || description == null || switchView == null) {
            throw new NullPointerException("Missing required view in row_settings_switch: " + view.getResources().getResourceName(view.getId()));
        }
        return new RowSettingsSwitchBinding((LinearLayout) view, title, description, switchView);
    }
}
