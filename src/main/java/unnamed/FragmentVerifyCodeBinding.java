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
 * The binding of res/layout/fragment_verify_code.xml (the login screen's code page),
 * as the data-binding compiler writes it for a layout without variables: the views with an id
 * are found once, by id, into final fields. DataBindingUtil.inflate reaches it through
 * DataBinderMapperImpl.
 */
public final class FragmentVerifyCodeBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.shadow_view, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.source_text, 6);
        sViewsWithIds.put(R.id.flag_image, 7);
        sViewsWithIds.put(R.id.phone_text, 8);
        sViewsWithIds.put(R.id.edit_icon, 9);
        sViewsWithIds.put(R.id.link_text, 10);
        sViewsWithIds.put(R.id.code_edit, 11);
        sViewsWithIds.put(R.id.call_layout, 12);
        sViewsWithIds.put(R.id.call_icon, 13);
        sViewsWithIds.put(R.id.call_text, 14);
        sViewsWithIds.put(R.id.resend_button, 15);
        sViewsWithIds.put(R.id.resend_progress, 16);
        sViewsWithIds.put(R.id.submit_button, 17);
        sViewsWithIds.put(R.id.submit_icon, 18);
        sViewsWithIds.put(R.id.submit_progress, 19);
    }

    public final FrameLayout toolbar;
    public final ImageView backButton;
    public final CustomTextView titleText;
    public final View shadowView;
    public final LinearLayout contentLayout;
    public final CustomTextView sourceText;
    public final ImageView flagImage;
    public final CustomTextView phoneText;
    public final ImageView editIcon;
    public final CustomTextView linkText;
    public final CustomEditText codeEdit;
    public final LinearLayout callLayout;
    public final ImageView callIcon;
    public final CustomTextView callText;
    public final CustomTextView resendButton;
    public final ProgressCircular resendProgress;
    public final FrameLayout submitButton;
    public final ImageView submitIcon;
    public final ProgressCircular submitProgress;

    private long mDirtyFlags = -1;

    public FragmentVerifyCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private FragmentVerifyCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (FrameLayout) bindings[1];
        backButton = (ImageView) bindings[2];
        titleText = (CustomTextView) bindings[3];
        shadowView = (View) bindings[4];
        contentLayout = (LinearLayout) bindings[5];
        sourceText = (CustomTextView) bindings[6];
        flagImage = (ImageView) bindings[7];
        phoneText = (CustomTextView) bindings[8];
        editIcon = (ImageView) bindings[9];
        linkText = (CustomTextView) bindings[10];
        codeEdit = (CustomEditText) bindings[11];
        callLayout = (LinearLayout) bindings[12];
        callIcon = (ImageView) bindings[13];
        callText = (CustomTextView) bindings[14];
        resendButton = (CustomTextView) bindings[15];
        resendProgress = (ProgressCircular) bindings[16];
        submitButton = (FrameLayout) bindings[17];
        submitIcon = (ImageView) bindings[18];
        submitProgress = (ProgressCircular) bindings[19];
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
