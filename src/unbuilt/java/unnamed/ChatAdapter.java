package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.adv.AdsBaseCell;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.MediaPlayerController;
import com.pelbenix.messenger.util.RequestManager;
import com.pelbenix.messenger.view.DownloadManager;

import java.io.File;

/**
 * The open chat's message list. Rows are the messages ChatMessageManager holds, in its order, so an
 * adapter position is an index into ChatMessageManager.messages (the cells rely on that when they
 * look at their neighbours). A bot message (form, inline keyboard or ad) gets a BotCell, which
 * wraps a BaseCell; every other message gets a BaseCell.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // A BaseCell's side (its balloon, its footer's order) is set up once, in bind, so incoming
    // and outgoing messages use cells of their own.
    private static final int TYPE_INCOMING = 0;
    private static final int TYPE_OUTGOING = 1;
    private static final int TYPE_BOT = 2;

    public final int account;
    public final ComposeFragment fragment;
    public final Delegate delegate;
    public final StateNotifier stateNotifier = new StateNotifier();
    public final CellListener cellListener = new CellListener(this);

    public ChatAdapter(int account, ComposeFragment fragment, ComposeHelper composeHelper, Delegate delegate) {
        this.account = account;
        this.fragment = fragment;
        this.delegate = delegate;
    }

    /**
     * Service chats show their messages as full-width cards instead of balloons.
     */
    public final boolean isCardMode() {
        ChatController controller = ChatController.getInstance(account);
        return controller.isFullWidthChat(controller.chatroom);
    }

    /**
     * Drops a message whose cell found it deleted. The position is the one the cell had; the
     * message is looked up again, because the list may have moved since.
     */
    public final void removeMessage(int position, MessageModel message) {
        java.util.ArrayList<MessageModel> messages = ChatMessageManager.getInstance(account).messages;
        int at;
        synchronized (messages) {
            at = messages.indexOf(message);
            if (at < 0) {
                return;
            }
            messages.remove(at);
        }
        notifyItemRemoved(at);
        // The rows below the removed one shift up, so their date dividers are reconsidered.
        if (position >= 0 && position != at) {
            notifyItemRangeChanged(Math.min(position, at), Math.abs(position - at) + 1);
        }
    }

    /**
     * A cell changed its message (a deleted bot message, a form that was filled in): the row at
     * position is bound again, or dropped when the message is now deleted.
     */
    public final void onMessageUpdated(int position, MessageModel message) {
        if ("deleted".equalsIgnoreCase(message.msgType)) {
            removeMessage(position, message);
        } else if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Puts a row that was swiped aside (to reply) back in place before its reply quote is acted on.
     */
    public static void resetSwipe(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            holder.itemView.setTranslationX(0f);
        }
    }

    @Override
    public int getItemCount() {
        return ChatMessageManager.getInstance(account).getMessageCount();
    }

    @Override
    public long getItemId(int position) {
        // Local ids are negative until the server answers, server ids positive; the local id stays
        // the same across that change, so it is the stable one.
        return ChatMessageManager.getInstance(account).getMessage(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        MessageModel message = ChatMessageManager.getInstance(account).getMessage(position);
        if (message.hasForm || message.hasInlineKeyboard || message.ads) {
            return TYPE_BOT;
        }
        return message.from.userId == AccountManager2.getInstance(account).getUserId() ? TYPE_OUTGOING : TYPE_INCOMING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell;
        if (viewType == TYPE_BOT) {
            BotCell botCell = new BotCell(account, fragment.requireActivity(), fragment, this);
            botCell.setListeners(cellListener, cellListener, null);
            cell = botCell;
        } else {
            BaseCell baseCell = new BaseCell(account, parent.getContext(), this);
            baseCell.bind(viewType == TYPE_OUTGOING, cellListener);
            cell = baseCell;
        }
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
        };
        if (cell instanceof BaseCell) {
            ((BaseCell) cell).viewHolder = holder;
        } else {
            ((BotCell) cell).viewHolder = holder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageModel message = ChatMessageManager.getInstance(account).getMessage(position);
        if (holder.itemView instanceof BotCell) {
            ((BotCell) holder.itemView).bindMessage(position, message);
        } else {
            ((BaseCell) holder.itemView).bindMessage(message);
        }
    }

    /**
     * What the chat screen does for the cells.
     */
    public interface Delegate {
        /** A poll option was tapped; the callback gets the server's answer to the vote. */
        void onVotePollClick(String optionId, RequestManager.ResponseCallback callback);
    }

    /**
     * Marker of a bot cell's listener; the bot cell hands it on to its inner message cell.
     */
    public interface BotListener extends BotCell.CellListener {
    }

    /**
     * Callback of the ad cards inside bot cells. The ad service is not part of this build, so the
     * adapter hands none over.
     */
    public interface AdsCallback extends AdsBaseCell.Callback {
    }

    /**
     * Counts messages that became seen while the chat is open (auto-seen): each one takes one off
     * the open chat's unread count.
     */
    public final class StateNotifier {
        public void notifyUpdate() {
            ChatroomModel chatroom = ChatController.getInstance(account).chatroom;
            if (chatroom.unreadCount > 0) {
                chatroom.unreadCount--;
            }
        }
    }

    /**
     * The cells' listener: taps on a cell's parts come here and go on to the chat screen.
     */
    public static class CellListener implements BaseCell.Listener, BotListener {
        public final ChatAdapter adapter;

        public CellListener(ChatAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The cell's round button: "play" plays the media, "download" fetches the file, "upload"
         * sends the message again.
         */
        public void onDownloadClicked(BaseCell cell, View button) {
            MessageModel message = cell.message;
            Object tag = button.getTag();
            if ("play".equals(tag)) {
                if ("msgAudio".equals(message.msgType) || "msgVoice".equals(message.msgType)) {
                    MediaPlayerController.getInstance().play(message);
                } else if ("msgVideo".equals(message.msgType)) {
                    adapter.fragment.openVideoPlayer(message.id, message.uri != null ? message.uri : message.uRL);
                }
            } else if ("upload".equals(tag)) {
                resend(cell);
            } else if (!android.text.TextUtils.isEmpty(message.uRL)) {
                File target = CellViews.downloadTarget(message);
                DownloadManager.Builder builder = new DownloadManager.Builder(-1, message.uRL,
                        android.net.Uri.fromFile(target).toString());
                builder.setDataTag(message.to, message.serverId, message.id);
                message.setDownloadId(DownloadManager.Companion.getInstance().enqueue(builder));
                cell.updateDownloadState();
            }
        }

        /** A message that failed to go out is queued again with what it held. */
        public void resend(BaseCell cell) {
            MessageModel message = cell.message;
            message.setState(0);
            cell.removeResendPadding();
            ChatMessageManager.getInstance(cell.accountId).sendMessage(message.id, message.to, message.msgType,
                    message.msgData, message.uri, null, message, message.replyId, message.description,
                    message.isSecret, message.selectedOpengraph, null);
            adapter.onMessageUpdated(BaseCell.getAdapterPosition(cell.getViewHolder()), message);
        }

        /** The sender's avatar is part of the message row: a tap on it is a tap on the message. */
        public void onAvatarClick(BaseCell cell) {
            cell.onClickCell();
        }
    }
}
