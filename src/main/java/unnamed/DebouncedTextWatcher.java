/*
 * Keeps a fragment's empty-state and filled-state views matched to whether the watched text is
 * empty, and runs a callback once edits pause for 500 ms. onTextChanged switches the two views on
 * every edit, while afterTextChanged restarts the delay so that only the last edit in a quick
 * burst triggers the callback.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

// ─── Debounced TextWatcher helper ────────────────────────────────────────────

public final class DebouncedTextWatcher implements TextWatcher {
    public final AddCategoryFragment fragment;
    public final Handler handler;
    public final Runnable callback;

    public DebouncedTextWatcher(AddCategoryFragment fragment, Handler handler, Runnable callback) {
        this.fragment = fragment;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Handler handler = this.handler;
        // Passing null removes every pending callback and message on this handler, so each edit
        // restarts the wait: typing "abc" quickly runs the callback once, 500 ms after "c".
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this.callback, 500L);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() >= 1) {
            // 8 is View.GONE and 0 is View.VISIBLE, so any text of length 1 or more shows the
            // filled view and hides the empty one.
            this.fragment.binding.emptyStateView.setVisibility(8);
            this.fragment.binding.filledStateView.setVisibility(0);
        } else {
            this.fragment.binding.emptyStateView.setVisibility(0);
            this.fragment.binding.filledStateView.setVisibility(8);
        }
    }
}
