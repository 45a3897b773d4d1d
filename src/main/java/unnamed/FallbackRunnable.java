package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The other branch of a chat screen lookup, chosen by kind. Kind 5 (updateConnectionState, the
 * account is not connected) shows the connection state (connecting, waiting for network) and its
 * wifi or mobile icon in the header.
 */
public final class FallbackRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final int kind;

    public FallbackRunnable(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                if (fragment.getView() != null) {
                    fragment.updateConnectionStatus();
                }
                break;
        }
    }
}
