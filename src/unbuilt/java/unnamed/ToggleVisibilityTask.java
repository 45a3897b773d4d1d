/*
 * A Runnable acting on a toggle row's state, with two variants chosen by kind. Kind 0 shows or
 * hides the dependent view to match the enabled flag; any other kind sets the switch to the
 * opposite of enabled and shows a server-unavailable toast.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.app.SmsApp;

public final class ToggleVisibilityTask implements Runnable {

    public final ToggleState state;

    public ToggleVisibilityTask(ToggleState toggleState, int n) {
        this.kind = n;
        this.state = toggleState;
        return;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ToggleState state = this.state;
        switch (kind) {
            case 0: {
                boolean enabled = state.enabled;
                final ToggleHolder holder = state.holder;
                if (enabled) {
                    holder.binding.dependentView.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so the hidden view also gives up its layout
                    // space.
                    holder.binding.dependentView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                // The listener is detached before setChecked and reattached afterwards, so
                // reverting the switch from code does not fire the holder's change handler again.
                state.holder.binding.toggleSwitch.setOnCheckedChangeListener(null);
                ToggleState state2 = this.state;
                state2.holder.binding.toggleSwitch.setChecked(!state2.enabled);
                ToggleHolder holder2 = this.state.holder;
                holder2.binding.toggleSwitch.setOnCheckedChangeListener(holder2.checkedChangeListener);
                AndroidUtilities.showToast(SmsApp.instance.getString(StringIds.server_is_not_available));
                return;
            }
        }
    }

    public final int kind;

}
