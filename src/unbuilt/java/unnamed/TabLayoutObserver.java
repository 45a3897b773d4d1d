/*
 * Adapter data observer that reacts to both a data change and an invalidation by calling the tab
 * layout's i() method, so both events are handled identically.
 */
package unnamed;

import android.database.DataSetObserver;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutObserver extends DataSetObserver {
    public final TabLayout tabLayout;

    public TabLayoutObserver(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onChanged() {
        this.tabLayout.i();
    }

    @Override
    public final void onInvalidated() {
        this.tabLayout.i();
    }
}
