package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.sse.ConnectionState;
import com.pelbenix.messenger.util.ConnectionListener;

/**
 * The chat screen's watch on the connection: each change of an account's connection state shows
 * in the header, the chat's subtitle while connected, the connection state (connecting, waiting
 * for network) otherwise (updateConnectionState). A screen without its view shows nothing.
 */
public final class ComposeStateObserver implements ConnectionListener {
    public final ComposeFragment fragment;

    public ComposeStateObserver(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged(ConnectionState connectionStatus) {
        if (fragment.getView() != null) {
            fragment.updateConnectionState();
        }
    }
}
