package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;
import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/layout_compose_forward_panel.xml, the bar above the input that shows the
 * messages about to be forwarded (included in fragment_compose), as the data-binding compiler writes it
 * for a layout without variables.
 */
public final class LayoutComposeForwardPanelBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.option_button, 4);
        sViewsWithIds.put(R.id.close_button, 5);
    }

    public final ImageView icon;
    public final EmojiTextView titleText;
    public final EmojiTextView subtitleText;
    public final ImageView optionButton;
    public final ImageView closeButton;

    private long mDirtyFlags = -1;

    public LayoutComposeForwardPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutComposeForwardPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        icon = (ImageView) bindings[1];
        titleText = (EmojiTextView) bindings[2];
        subtitleText = (EmojiTextView) bindings[3];
        optionButton = (ImageView) bindings[4];
        closeButton = (ImageView) bindings[5];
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
