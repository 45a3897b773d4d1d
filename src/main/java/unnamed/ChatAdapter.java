package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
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
    // Landscape rows get types of their own, offset by this.
    private static final int TYPE_LANDSCAPE = 3;

    public final int account;
    public final ComposeFragment fragment;
    public final Delegate delegate;
    public final StateNotifier stateNotifier = new StateNotifier();
    /** The cells' listener; the chat screen drops it when its views go. */
    public CellListener listener = new CellListener(this);
    /** Where taps on messages go; the chat screen sets it once its views are up. */
    public Callback callback;
    /** The list this adapter is attached to, null while detached. */
    public RecyclerView recyclerView;
    /**
     * The orientation the rows are laid out for. Cells size their balloons when they are built,
     * so rows of another orientation are not reused (see getItemViewType).
     */
    public int orientation = SmsApp.context != null
            ? SmsApp.context.getResources().getConfiguration().orientation : Configuration.ORIENTATION_PORTRAIT;
    /** The last row the list has been told of; messages after it are new to it. */
    private int lastPosition = -1;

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
        } else if (at < getItemCount()) {
            notifyItemChanged(at);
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

    /**
     * The row's message took the screen's selection (isSelected) into its checked mark, which the
     * cell draws as its highlight.
     */
    public final void updateSelection(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return;
        }
        View cell = holder.itemView;
        if (cell instanceof BaseCell) {
            MessageModel message = ((BaseCell) cell).message;
            message.checked = message.isSelected;
            ((BaseCell) cell).updateHighlight();
        } else if (cell instanceof BotCell) {
            MessageModel message = ((BotCell) cell).message;
            message.checked = message.isSelected;
            // A bot cell sets its tint while it binds.
            int position = holder.getAbsoluteAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                notifyItemChanged(position);
            }
        }
    }

    /** No message of the chat stays selected; the rows drop their highlight. */
    public final void clearSelection() {
        java.util.ArrayList<MessageModel> messages = ChatMessageManager.getInstance(account).messages;
        synchronized (messages) {
            for (MessageModel message : messages) {
                message.isSelected = false;
                message.checked = false;
            }
        }
        notifyDataSetChanged();
    }

    /** The screen left its edit (selection) mode. */
    public final void reset() {
        clearSelection();
    }

    /** A failed message is queued again with what it held. */
    public final void resend(MessageModel message) {
        message.setState(0);
        ChatMessageManager.getInstance(account).sendMessage(message.id, message.to, message.msgType,
                message.msgData, message.uri, null, message, message.replyId, message.description,
                message.isSecret, message.selectedOpengraph, null);
    }

    /** The row of a message queued again shows its new state. */
    public final void resendAt(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /** The list holds the messages up to position (-1: none). */
    public final void setLastPosition(int position) {
        lastPosition = position;
    }

    /**
     * A message was inserted at position. The row after it is bound again: its date divider and
     * its place in a run of one sender's messages depend on the message before it.
     */
    public final void notifyMessageInserted(int position) {
        if (position < 0) {
            return;
        }
        notifyItemInserted(position);
        if (position + 1 < getItemCount()) {
            notifyItemChanged(position + 1);
        }
        lastPosition = getItemCount() - 1;
    }

    /** The message at position changed. */
    public final void notifyMessageChanged(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * A new message was added as the last one, at position. The rows after the last one the list
     * knows are inserted, and the row before them is bound again (it may stop being the last of
     * its sender's run). Where the list and the messages disagree, the whole list is bound again.
     */
    public final void notifyMessageAdded(int position) {
        if (position < 0) {
            return;
        }
        if (position <= lastPosition || position >= getItemCount()) {
            notifyDataSetChanged();
        } else {
            int first = lastPosition + 1;
            notifyItemRangeInserted(first, position - lastPosition);
            if (first > 0) {
                notifyItemChanged(first - 1);
            }
        }
        lastPosition = position;
    }

    /**
     * The chat screen's views are going: the adapter lets go of the screen's callback, and a
     * voice or music message of this chat stops playing.
     */
    public final void release() {
        callback = null;
        MediaPlayerController player = MediaPlayerController.getInstance();
        MessageModel playing = player.getPlayingMessage();
        if (playing != null && playing.to == ChatController.getInstance(account).chatId && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        lastPosition = getItemCount() - 1;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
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
        int type;
        if (message.hasForm || message.hasInlineKeyboard || message.ads) {
            type = TYPE_BOT;
        } else {
            type = message.from.userId == AccountManager2.getInstance(account).getUserId() ? TYPE_OUTGOING : TYPE_INCOMING;
        }
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? type + TYPE_LANDSCAPE : type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewType %= TYPE_LANDSCAPE;
        View cell;
        if (viewType == TYPE_BOT) {
            BotCell botCell = new BotCell(account, fragment.requireActivity(), fragment, this);
            botCell.setListeners(listener, listener, null);
            cell = botCell;
        } else {
            BaseCell baseCell = new BaseCell(account, parent.getContext(), this);
            baseCell.bind(viewType == TYPE_OUTGOING, listener);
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
     * The chat screen's part in taps on the list: a message tapped, and a sticker whose pack is to
     * be shown (the sticker screen's arguments).
     */
    public interface Callback {
        void onMessageClick(int position, MessageModel message, RecyclerView.ViewHolder holder);

        void onStickerClick(Bundle args);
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
                if (("msgAudio".equals(message.msgType) || "msgVoice".equals(message.msgType)) && message.downloadId > 0) {
                    // A downloaded file: the cell of its download plays it.
                    SmsApp.getEventBus().post(new PlaybackRequestEvent(message.downloadId));
                } else if ("msgAudio".equals(message.msgType) || "msgVoice".equals(message.msgType)) {
                    MediaPlayerController.getInstance().play(message);
                } else if ("msgVideo".equals(message.msgType)) {
                    adapter.fragment.openVideoPlayer(message.serverId, message.uri != null ? message.uri : message.uRL);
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
            adapter.resend(message);
            cell.removeResendPadding();
            adapter.onMessageUpdated(BaseCell.getAdapterPosition(cell.getViewHolder()), message);
        }

        /**
         * The sender's avatar is part of the message row: a tap on it is a tap on the message, and
         * goes to the screen's callback once the screen has set one.
         */
        public void onAvatarClick(BaseCell cell) {
            Callback callback = adapter.callback;
            if (callback != null) {
                callback.onMessageClick(BaseCell.getAdapterPosition(cell.getViewHolder()), cell.message, cell.getViewHolder());
            } else {
                cell.onClickCell();
            }
        }
    }
}
