package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

/**
 * The server answered a message forwarded into this chat (success or not): its row, if it is on
 * screen, is drawn again so it shows the message's new state.
 */
public final class ForwardResultRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final MessageModel message;
    public final boolean success;

    public ForwardResultRunnable(ComposeFragment fragment, MessageModel message, boolean success) {
        this.fragment = fragment;
        this.message = message;
        this.success = success;
    }

    @Override
    public final void run() {
        if (fragment.getView() == null || fragment.chatAdapter == null) {
            return;
        }
        RecyclerView.ViewHolder holder = fragment.findViewHolderFor(message);
        if (holder != null) {
            fragment.chatAdapter.notifyMessageChanged(holder.getAbsoluteAdapterPosition());
        }
    }
}
