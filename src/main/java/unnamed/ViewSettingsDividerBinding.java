package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of res/layout/view_settings_divider.xml (the line between two settings rows), as
 * the view-binding compiler writes it for an included layout with no ids of its own.
 */
public final class ViewSettingsDividerBinding implements ViewBinding {
    private final View rootView;

    private ViewSettingsDividerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The binding of an inflated res/layout/view_settings_divider.xml. */
    @NonNull
    public static ViewSettingsDividerBinding bind(@NonNull View view) {
        return new ViewSettingsDividerBinding(view);
    }
}
