package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewTyping;
import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/layout_rl_header.xml (the chat screen's header in the toolbar, which
 * ComposeFragment keeps as actionMode), as the data-binding compiler writes it for a layout without
 * variables: the views with an id are found once, by id, into final fields. The screen reads the
 * avatar, title and subtitle under several names; each of those fields is the one view of the
 * layout. DataBindingUtil.inflate reaches it through DataBinderMapperImpl.
 */
public final class ScrollHelper extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.menu_item, 6);
        sViewsWithIds.put(R.id.second_action_button, 7);
        sViewsWithIds.put(R.id.first_action_button, 8);
        sViewsWithIds.put(R.id.search_icon, 9);
        sViewsWithIds.put(R.id.menu_button, 10);
    }

    public final RelativeLayout toolbarLayout;
    public final ImageView backButton;
    public final ImageView avatar;
    public final EmojiTextView title;
    public final EmojiTextViewTyping subtitle;
    public final ImageView menuItem;
    public final ImageView secondActionButton;
    public final ImageView firstActionButton;
    public final ImageView searchIcon;
    public final ImageView menuButton;
    // The same views under the other names the screen reads them by.
    public final ImageView avatarView;
    public final EmojiTextView titleView;
    public final EmojiTextViewTyping subtitleView;
    public final EmojiTextViewTyping subtitleLabel;

    private long mDirtyFlags = -1;

    public ScrollHelper(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ScrollHelper(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbarLayout = (RelativeLayout) bindings[1];
        backButton = (ImageView) bindings[2];
        avatar = (ImageView) bindings[3];
        title = (EmojiTextView) bindings[4];
        subtitle = (EmojiTextViewTyping) bindings[5];
        menuItem = (ImageView) bindings[6];
        secondActionButton = (ImageView) bindings[7];
        firstActionButton = (ImageView) bindings[8];
        searchIcon = (ImageView) bindings[9];
        menuButton = (ImageView) bindings[10];
        avatarView = avatar;
        titleView = title;
        subtitleView = subtitle;
        subtitleLabel = subtitle;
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
