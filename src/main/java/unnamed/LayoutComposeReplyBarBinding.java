package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;
import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/layout_compose_reply_bar.xml, the bar above the input that shows the
 * message being replied to (included in fragment_compose), as the data-binding compiler writes it for
 * a layout without variables.
 */
public final class LayoutComposeReplyBarBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.reply_icon, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.message_text, 4);
        sViewsWithIds.put(R.id.preview_button, 5);
        sViewsWithIds.put(R.id.details_button, 6);
        sViewsWithIds.put(R.id.close_button, 7);
    }

    public final LinearLayout contentLayout;
    public final ImageView replyIcon;
    public final EmojiTextView titleText;
    public final EmojiTextView messageText;
    public final ImageView previewButton;
    public final ImageView detailsButton;
    public final ImageView closeButton;

    private long mDirtyFlags = -1;

    public LayoutComposeReplyBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutComposeReplyBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        contentLayout = (LinearLayout) bindings[1];
        replyIcon = (ImageView) bindings[2];
        titleText = (EmojiTextView) bindings[3];
        messageText = (EmojiTextView) bindings[4];
        previewButton = (ImageView) bindings[5];
        detailsButton = (ImageView) bindings[6];
        closeButton = (ImageView) bindings[7];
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
