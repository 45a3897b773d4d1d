package unnamed;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.call.rtc.CallManager;

/**
 * Follows the call manager's state while the chat screen shows its call banner: once the call has
 * ended (or none is left) the banner goes.
 */
public final class CallStateCallback implements Observer<CallManager.State> {
    public final ComposeFragment fragment;

    public CallStateCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(CallManager.State state) {
        if (fragment.getView() != null && (state == CallManager.State.ENDED || state == CallManager.State.IDLE)) {
            fragment.setCallBannerVisible(false);
        }
    }
}
