/*
 * Data binding for the custom color picker seek bar layout. inflate adds the layout's views to a
 * parent, the constructors map those views into the seek bar, thumb and container fields, and
 * pendingFlags records whether a rebind is due. No variables are bound, so executeBindings only
 * clears that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.components.seekbarcolorpicker.CustomColorSeekBar;
import com.pelbenix.nasimrezvan.R;

public final class SeekBarColorPickerBinding extends SeekBarColorPickerBindingBase {

    /**
     * Maps the thumb id to slot 2 of the bindings array, which the private constructor casts to a
     * plain View.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 makes hasPendingBindings true even before the constructor sets the flag to 1.
     */
    public long pendingFlags = -1L;

    static {
        sViewsWithIds.put(R.id.thumb, 2);
    }

    /**
     * Inflates the layout into parent and binds its views. The layout's root is a merge, so its
     * views always become parent's last children, whatever attachToParent says.
     */
    public static SeekBarColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Counting the children before inflating lets the loop pick out exactly the views this
        // inflation added; for example, 2 children before and 5 after gives the views at indexes 2
        // to 4.
        int first = parent.getChildCount();
        inflater.inflate(R.layout.layout_custom_color_picker_seek_bar, parent, true);
        View[] views = new View[parent.getChildCount() - first];
        for (int i = 0; i < views.length; i++) {
            views[i] = parent.getChildAt(first + i);
        }
        return new SeekBarColorPickerBinding(DataBindingUtil.getDefaultComponent(), views);
    }

    public SeekBarColorPickerBinding(DataBindingComponent databindingcomponent, View[] views) {
        // mapBindings fills a three-slot array: slot 0 holds the seek bar, slot 1 the frame
        // container and slot 2 the thumb, matching the casts in the private constructor.
        this(databindingcomponent, views, mapBindings(databindingcomponent, views, 3, null, sViewsWithIds));
    }

    private SeekBarColorPickerBinding(DataBindingComponent databindingcomponent, View[] views, Object[] bindings) {
        super(databindingcomponent, views[0],
                (CustomColorSeekBar) bindings[0],
                (View) bindings[2],
                (FrameLayout) bindings[1]);
        colorSeekBar.setTag(null);
        container.setTag(null);
        setRootTag(views);

        // Sets pendingFlags to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that executeBindings and invalidateAll use to
            // write it, so a change made on another thread is seen.
            if (pendingFlags == 0L)
                return false;
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled without storing or binding its value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j) {
        // Always false, so no observed field change ever triggers a rebind.
        return false;
    }
}
