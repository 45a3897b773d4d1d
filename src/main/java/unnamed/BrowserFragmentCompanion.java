/*
 * Stores the page address in the arguments under ARG_URL; BrowserFragment.onCreate copies it into
 * the view model only while that holds none.
 */
package unnamed;

import android.os.Bundle;

/** Makes the in-app browser for a page. */
public final class BrowserFragmentCompanion {
    BrowserFragmentCompanion() {
    }

    public final BrowserFragment newInstance(String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString(BrowserFragment.ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }
}
