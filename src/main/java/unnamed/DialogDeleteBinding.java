package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CheckBoxSquare;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/dialog_delete.xml (the body of the chat screen's delete-message
 * dialog), as the data-binding compiler writes it for a layout without variables: the views with
 * an id are found once, by id, into final fields. DataBindingUtil.inflate reaches it through
 * DataBinderMapperImpl.
 */
public final class DialogDeleteBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message_text, 1);
        sViewsWithIds.put(R.id.check_box, 2);
        sViewsWithIds.put(R.id.confirm_text, 3);
    }

    public final CustomTextView messageText;
    public final CheckBoxSquare checkBox;
    public final CustomTextView confirmText;

    private long mDirtyFlags = -1;

    public DialogDeleteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        messageText = (CustomTextView) bindings[1];
        checkBox = (CheckBoxSquare) bindings[2];
        confirmText = (CustomTextView) bindings[3];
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
