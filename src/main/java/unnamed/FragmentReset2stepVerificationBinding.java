package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/fragment_reset_2step_verification.xml (the login screen's password
 * reset page), as the data-binding compiler writes it for a layout without variables: the views
 * with an id are found once, by id, into final fields. DataBindingUtil.inflate reaches it through
 * DataBinderMapperImpl.
 */
public final class FragmentReset2stepVerificationBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.description_text, 4);
        sViewsWithIds.put(R.id.code_edit, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
        sViewsWithIds.put(R.id.submit_icon, 7);
        sViewsWithIds.put(R.id.submit_progress, 8);
    }

    public final FrameLayout toolbar;
    public final CustomTextView titleText;
    public final LinearLayout contentLayout;
    public final CustomTextView descriptionText;
    public final CustomEditText codeEdit;
    public final FrameLayout submitButton;
    public final ImageView submitIcon;
    public final ProgressCircular submitProgress;

    private long mDirtyFlags = -1;

    public FragmentReset2stepVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentReset2stepVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (FrameLayout) bindings[1];
        titleText = (CustomTextView) bindings[2];
        contentLayout = (LinearLayout) bindings[3];
        descriptionText = (CustomTextView) bindings[4];
        codeEdit = (CustomEditText) bindings[5];
        submitButton = (FrameLayout) bindings[6];
        submitIcon = (ImageView) bindings[7];
        submitProgress = (ProgressCircular) bindings[8];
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
