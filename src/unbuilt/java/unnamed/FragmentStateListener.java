/*
 * StateListener whose clear and update behaviour depends on a kind number fixed at construction.
 * Kind 0 casts the fragment to com.google.android.material.datepicker.m and writes to its J and M
 * fields. Any other kind casts it to ListenerGroup and forwards the same call, in iteration order,
 * to each listener in its list.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

public final class FragmentStateListener extends StateListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentStateListener(Fragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void clear() {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ((com.google.android.material.datepicker.m) fragment).M.setEnabled(false);
                return;
            default:
                Iterator iterator = ((ListenerGroup) fragment).listeners.iterator();
                while (iterator.hasNext()) {
                    ((StateListener) iterator.next()).clear();
                }
                return;
        }
    }

    @Override
    public void update(Object value) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                com.google.android.material.datepicker.m picker = (com.google.android.material.datepicker.m) fragment;
                // Kind 0 reads l0, R and Q0 from k() on every update and sets J's text and content
                // description and M's enabled state from them; nothing is cached between updates.
                String s = picker.k().l0(picker.getContext());
                picker.J.setContentDescription(picker.k().R(picker.requireContext()));
                picker.J.setText(s);
                picker.M.setEnabled(picker.k().Q0());
                return;
            default:
                Iterator iterator = ((ListenerGroup) fragment).listeners.iterator();
                while (iterator.hasNext()) {
                    ((StateListener) iterator.next()).update(value);
                }
        }
    }
}
