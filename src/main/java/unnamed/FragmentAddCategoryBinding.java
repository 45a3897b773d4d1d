package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/fragment_add_category.xml (AddCategoryFragment), as the data-binding
 * compiler writes it for a layout without variables: the views with an id are found once, by id,
 * into final fields. DataBindingUtil.inflate reaches it through DataBinderMapperImpl.
 */
public final class FragmentAddCategoryBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.count_text, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.empty_state_view, 7);
        sViewsWithIds.put(R.id.leading_icon, 8);
        sViewsWithIds.put(R.id.search_input, 9);
        sViewsWithIds.put(R.id.filled_state_view, 10);
        sViewsWithIds.put(R.id.search_button, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
    }

    public final LinearLayout rootLayout;
    public final LinearLayout toolbar;
    public final ImageView closeButton;
    public final TextView titleText;
    public final TextView countText;
    public final ImageView confirmButton;
    public final LinearLayout contentLayout;
    public final FrameLayout emptyStateView;
    public final ImageView leadingIcon;
    public final EditText searchInput;
    public final FrameLayout filledStateView;
    public final ImageView searchButton;
    public final View divider;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    private long mDirtyFlags = -1;

    public FragmentAddCategoryBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentAddCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        toolbar = (LinearLayout) bindings[1];
        closeButton = (ImageView) bindings[2];
        titleText = (TextView) bindings[3];
        countText = (TextView) bindings[4];
        confirmButton = (ImageView) bindings[5];
        contentLayout = (LinearLayout) bindings[6];
        emptyStateView = (FrameLayout) bindings[7];
        leadingIcon = (ImageView) bindings[8];
        searchInput = (EditText) bindings[9];
        filledStateView = (FrameLayout) bindings[10];
        searchButton = (ImageView) bindings[11];
        divider = (View) bindings[12];
        recyclerView = (RecyclerView) bindings[13];
        progressBar = (ProgressBar) bindings[14];
        // The root's "layout/..." tag only told the mapper which binding to make.
        rootLayout.setTag(null);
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
