package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/fragment_reg_num.xml (the login screen's phone page), as the
 * data-binding compiler writes it for a layout without variables: the views with an id are found
 * once, by id, into final fields. DataBindingUtil.inflate reaches it through DataBinderMapperImpl.
 */
public final class FragmentRegNumBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.country_layout, 1);
        sViewsWithIds.put(R.id.flag_image, 2);
        sViewsWithIds.put(R.id.country_name_text, 3);
        sViewsWithIds.put(R.id.country_code_text, 4);
        sViewsWithIds.put(R.id.phone_edit, 5);
        sViewsWithIds.put(R.id.option_layout, 6);
        sViewsWithIds.put(R.id.option_check_box, 7);
        sViewsWithIds.put(R.id.next_button, 8);
        sViewsWithIds.put(R.id.next_text, 9);
        sViewsWithIds.put(R.id.arrow_image, 10);
        sViewsWithIds.put(R.id.progress_view, 11);
        sViewsWithIds.put(R.id.privacy_policy_text, 12);
    }

    public final LinearLayout countryLayout;
    public final ImageView flagImage;
    public final CustomTextView countryNameText;
    public final CustomTextView countryCodeText;
    public final CustomEditText phoneEdit;
    public final LinearLayout optionLayout;
    public final CustomCheckBox optionCheckBox;
    public final FrameLayout nextButton;
    public final CustomTextView nextText;
    public final ImageView arrowImage;
    public final ProgressCircular progressView;
    public final CustomTextView privacyPolicyText;

    private long mDirtyFlags = -1;

    public FragmentRegNumBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentRegNumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        countryLayout = (LinearLayout) bindings[1];
        flagImage = (ImageView) bindings[2];
        countryNameText = (CustomTextView) bindings[3];
        countryCodeText = (CustomTextView) bindings[4];
        phoneEdit = (CustomEditText) bindings[5];
        optionLayout = (LinearLayout) bindings[6];
        optionCheckBox = (CustomCheckBox) bindings[7];
        nextButton = (FrameLayout) bindings[8];
        nextText = (CustomTextView) bindings[9];
        arrowImage = (ImageView) bindings[10];
        progressView = (ProgressCircular) bindings[11];
        privacyPolicyText = (CustomTextView) bindings[12];
        // The root's "layout/..." tag only told the mapper which binding to make; the binding
        // itself is kept under the view's binding tag.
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
