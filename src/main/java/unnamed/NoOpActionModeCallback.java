/*
 * Supplies an ActionMode.Callback that handles nothing: every boolean callback returns false, and
 * onDestroyActionMode has no body. Because onCreateActionMode returns false, the platform aborts
 * any action mode started with it.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Stub ActionMode.Callback implementation — does nothing for all actions.
 */
public final class NoOpActionModeCallback implements ActionMode.Callback {

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // No-op
    }
}
