package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/activity_exoplayer.xml (the full-screen player), as the data-binding
 * compiler writes it for a layout without variables: the views with an id are found once, by id,
 * into final fields. DataBindingUtil.setContentView reaches it through the activity package's
 * DataBinderMapperImpl.
 */
public final class ActivityExoplayerBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.player_view, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.options_button, 4);
    }

    public final FrameLayout container;
    public final View playerView;
    public final ImageView closeButton;
    public final ImageView optionsButton;

    private long mDirtyFlags = -1;

    public ActivityExoplayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityExoplayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (FrameLayout) bindings[1];
        playerView = (View) bindings[2];
        closeButton = (ImageView) bindings[3];
        optionsButton = (ImageView) bindings[4];
        // The root's "layout/..." tag only told the mapper which binding to make.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** The layout declares no variables, so none is taken. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** No observable field is bound, so no change concerns this binding. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** No expressions: a pending rebind only clears the flags. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
