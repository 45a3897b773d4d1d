package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.legacy.components.seekbarcolorpicker.CustomColorSeekBar;

public final class SeekBarColorPickerBinding extends SeekBarColorPickerBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags = -1L;

    static {
        // Maps the thumb view id to bindings slot 2, which the constructor casts to View.
        sViewsWithIds.put(ViewIds.thumb, 2);
    }

    public SeekBarColorPickerBinding(DataBindingComponent databindingcomponent, View[] views) {
        // 3 is the size of the bindings array, covering slots 0 to 2.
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

        // Sets pendingFlags to 1 and requests a rebind, so hasPendingBindings is true until the
        // first executeBindings.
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }
}
