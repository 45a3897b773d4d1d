/*
 * No-argument action bound to a fragment that either opens the forward search screen inside that
 * fragment or closes it. Opening replaces a child container with a new SearchFragment under a
 * fixed tag and back-stack name; closing looks up that tag and asks the fragment to close itself,
 * or falls back to popping the activity's back stack.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelbenix.messenger.activity.MainActivity;

public final class FragmentNavigationAction implements ActionFunction {
    // 0 opens the forward search screen, anything else closes it
    public final int action;
    /**
     * Used as a Fragment below, so the host must be a Fragment subclass.
     */
    public final FragmentHost host;

    public FragmentNavigationAction(FragmentHost fragmentHost, int i) {
        action = i;
        host = fragmentHost;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        UnitValue unit = UnitValue.INSTANCE;
        Fragment fragment = this.host;
        switch (action) {
            case 0:
                // The child fragment manager keeps the search screen inside this host's container
                // instead of the activity's.
                FragmentTransaction beginTransaction = fragment.getChildFragmentManager().beginTransaction();
                int i2 = IdResources.fl_forward_search;
                SearchFragment.Companion companion = SearchFragment.Companion;
                SearchType searchType = SearchType.Forward;
                companion.getClass();

                int i3 = AnimResources.fade_in;
                int i4 = AnimResources.fade_out;
                // The same fade pair is used for enter/exit and for pop enter/pop exit, so opening
                // and closing animate alike.
                beginTransaction.setCustomAnimations(i3, i4, i3, i4);
                // The tag and back-stack name match, so the close path can find the fragment by
                // tag and a back press pops it.
                FragmentTransaction replace = beginTransaction.replace(i2, SearchFragment.newInstance(searchType), "new_search_fragment");
                // Committing while allowing state loss avoids an exception after the host's state
                // is saved, at the cost that this transaction may be dropped on restore.
                replace.addToBackStack("new_search_fragment").commitAllowingStateLoss();
                return unit;
            default:
                // A missing or non-search fragment under the tag takes the fallback branch.
                Fragment findFragmentByTag = fragment.getChildFragmentManager().findFragmentByTag("new_search_fragment");
                if (findFragmentByTag instanceof SearchFragment) {
                    ((SearchFragment) findFragmentByTag).closeSearch();
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    // getActivity is null when the host is detached, which throws here; the
                    // activity must also be a MainActivity for the cast.
                    activity.getClass();
                    ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
                }
                return unit;
        }
    }
}
