package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/layout_compose_selection_bar.xml, the chat screen's bar of actions on
 * the selected messages (included in fragment_compose), as the data-binding compiler writes it for a
 * layout without variables.
 */
public final class LayoutComposeSelectionBarBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clear_icon, 1);
        sViewsWithIds.put(R.id.selection_icon, 2);
        sViewsWithIds.put(R.id.count_text, 3);
        sViewsWithIds.put(R.id.copy_button, 4);
        sViewsWithIds.put(R.id.reply_button, 5);
        sViewsWithIds.put(R.id.forward_button, 6);
        sViewsWithIds.put(R.id.forward_quote_button, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
    }

    // selectedCountText is the screen's other name for the count: the same view as countText.
    public final ImageView clearIcon;
    public final ImageView selectionIcon;
    public final TextView countText;
    public final ImageView copyButton;
    public final ImageView replyButton;
    public final ImageView forwardButton;
    public final ImageView forwardQuoteButton;
    public final ImageView deleteButton;
    public final TextView selectedCountText;

    private long mDirtyFlags = -1;

    public LayoutComposeSelectionBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LayoutComposeSelectionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        clearIcon = (ImageView) bindings[1];
        selectionIcon = (ImageView) bindings[2];
        countText = (TextView) bindings[3];
        copyButton = (ImageView) bindings[4];
        replyButton = (ImageView) bindings[5];
        forwardButton = (ImageView) bindings[6];
        forwardQuoteButton = (ImageView) bindings[7];
        deleteButton = (ImageView) bindings[8];
        selectedCountText = countText;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
