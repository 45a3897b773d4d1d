package unnamed;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.call.rtc.CallManager;

/**
 * Follows the call manager's call state while the chat screen shows its call banner: the banner
 * stays only while the manager still holds a call, and goes once the call has ended.
 */
public final class CallStateCallback implements Observer<Object> {
    public final ComposeFragment fragment;

    public CallStateCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object state) {
        if (fragment.getView() != null && CallManager.instance.callInfo == null) {
            fragment.setCallBannerVisible(false);
        }
    }
}
