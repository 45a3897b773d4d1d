/*
 * Loads AddCategoryFragment's chat list a page at a time as the list is scrolled.
 * lastVisiblePosition reports how far the rows are shown, and onLoadMore asks the fragment for one
 * page more than it now holds. Only kind 0 is handled; any other kind throws.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Kind 0: AddCategoryFragment's chats, a page more at a time as the list is scrolled. */
public final class CategoryScrollListener extends PagedScrollListener {
    public final AddCategoryFragment fragment;
    public final LinearLayoutManager layoutManager;
    public final int kind;

    public CategoryScrollListener(AddCategoryFragment fragment, LinearLayoutManager layoutManager, int kind) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public int lastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onLoadMore() {
        switch (kind) {
            case 0:
                // The count asked for is the rows already held plus one page. If PAGE_SIZE were 20
                // and 40 items were held, showChats would get 60.
                fragment.showChats(source, fragment.items.size() + AddCategoryFragment.PAGE_SIZE);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
