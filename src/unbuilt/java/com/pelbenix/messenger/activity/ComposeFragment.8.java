package com.pelbenix.messenger.activity;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.MessageForwarder;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.PermissionController;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.ima.NativeBannerTemplate;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.MessageToSub;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.messenger.view.camera.CameraSurfaceListener;
import com.pelbenix.messenger.view.camera.InstantCameraView;
import com.pelbenix.nasimrezvan.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import unnamed.BaseFragment;
import unnamed.ChangeType;
import unnamed.ChatActionListener;
import unnamed.ChatListener;
import unnamed.DialogClickListener;
import unnamed.DocumentResultCallback;
import unnamed.FragmentComposeBinding;
import unnamed.HighlightRunnable;
import unnamed.LayoutParamsFactory;
import unnamed.MessageCountEvent;
import unnamed.ComposeRunnable;
import unnamed.PickerFragment;
import unnamed.ScrollHelper;
import unnamed.ScrollTarget;
import unnamed.SelectionHelper;
import unnamed.SourceItem;
import unnamed.StickerAdapter;
import unnamed.LocaleController;
import unnamed.TaskOptions;
import unnamed.TaskScheduler;
import unnamed.PathBuilder;
import unnamed.PlayerHolder;
import unnamed.UnreadController;
import unnamed.BottomBarHelper;
import unnamed.ViewAlphaRunnable;
import unnamed.CameraUtils;
import unnamed.MessageRepository;

public class ComposeFragment extends BaseFragment implements ChatActionListener, ChatEventHandler.ChatEventListener, ChatListener {
    public MainActivity parentActivity;
    public ActionBarMenuItem searchItem;
    public List<MessageModel> messages = new ArrayList<>();
    public long lastTypingSentTime = 0;
    public long lastClickTime = 0;
    public AlertDialog alertDialog;

    public final void updateReadMarker(){
        long userId = ChatController.getInstance(accountId).currentUserId;
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        Long lastVisibleMsgId = null;
        RecyclerView.ViewHolder viewHolder = recyclerViewMessages.findViewHolderForAdapterPosition(lastVisible);
        ChatroomModel chatRoom = ChatController.getInstance(accountId).chatroom;
        int oldUnreadCount = chatRoom.unreadCount;
        long lastReadId  = chatRoom.lastReadId;
        if (viewHolder != null) {
            int userId2= AccountManager2.getInstance(accountId).getUserId();
            View normalItemView = viewHolder.itemView;
            // the first cell type that holds a message from another user decides
            if (normalItemView instanceof BaseCell) {
                MessageModel message = ((BaseCell) normalItemView).message;
                if(userId2 != message.sender.id){
                    lastVisibleMsgId = message.serverId;
                }
            }
            if(lastVisibleMsgId == null && normalItemView instanceof BotCell) {
                MessageModel message = ((BotCell) normalItemView).message;
                if(userId2 != message.sender.id){
                    lastVisibleMsgId = message.serverId;
                }
            }
            if (lastVisibleMsgId == null && viewHolder instanceof SelectionHelper.MessageHolder) {
                MessageModel message = ((SelectionHelper.MessageHolder)viewHolder).message;
                if(userId2 != message.sender.id){
                    lastVisibleMsgId = message.serverId;
                }
            }
        }

        // The marker only moves forward; a visible message at or below lastReadId changes nothing.
        if (lastVisibleMsgId != null && lastVisibleMsgId > lastReadId) {
            if (lastVisibleMsgId != chatRoom.lastMessage.serverId) {
                int unreadMessageCount = MessageRepository.getInstance(accountId).countMessagesBetween(userId, lastVisibleMsgId, lastReadId);
                if (unreadMessageCount > 0) {
                    // Passing a negative count lowers the unread total by the number of messages
                    // between the old and new read marks.
                    chatRoom.addUnread(accountId, unreadMessageCount * (-1));
                    updateBadge(chatRoom.unreadCount,false);
                }
            } else {
                chatRoom.addUnread(accountId, 0);
                updateBadge(chatRoom.unreadCount,false);
            }
            // The read count sent is the drop in unread: 10 unread before and 7 after sends 3, and
            // the "last message" branch sends whatever addUnread(…, 0) changed.
            ChatMessageManager.getInstance(accountId).updateReadCount(userId, lastVisibleMsgId, oldUnreadCount - chatRoom.unreadCount);
            ChatController.getInstance(accountId).saveReadState(userId, lastVisibleMsgId);
        }
    }

    /**
     * Unlike updateReadMarker, this takes the last visible message whatever its sender, and acts
     * only when it is the chat's last message.
     */
    public final void markLastVisibleAsRead() {
        Long lastVisibleId = null;
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        RecyclerView.ViewHolder holder = recyclerViewMessages.findViewHolderForAdapterPosition(lastVisible);
        if (holder != null) {
            View v = holder.itemView;
            if (v instanceof BaseCell) {
                lastVisibleId = ((BaseCell) v).message.serverId;
            } else if (v instanceof BotCell) {
                lastVisibleId = ((BotCell) v).message.serverId;
            } else if (holder instanceof SelectionHelper.MessageHolder) {
                lastVisibleId = ((SelectionHelper.MessageHolder) holder).message.serverId;
            }
        }
        // With no message cell at the last visible position, read state and badge stay as they
        // are.
        if (lastVisibleId == null) return;
        ChatroomModel chatRoom = ChatController.getInstance(accountId).chatroom;
        long lastMessageId = chatRoom.lastMessage.serverId;
        if (lastMessageId == lastVisibleId) {
            ChatController.getInstance(accountId).saveReadState(chatRoom.id,lastMessageId);
            chatRoom.addUnread(accountId, 0);
            updateBadge(chatRoom.unreadCount,false);
        }
    }

    public final void togglePinnedMessage() {
        if (ChatController.getInstance(accountId).hasPinnedMessages()) {
            // With pinned messages present, the user confirms first; "no" closes the dialog with
            // no action.
            final AlertDialog dialog = new AlertDialog(parentActivity, 0);
            dialog.title = LocaleController.getString(R.string.pinMessage);
            dialog.message = LocaleController.getString(R.string.pinMessage_remove_dialog_message);
            dialog.negativeButtonText = LocaleController.getString(R.string.no);
            dialog.negativeButtonListener = null;
            dialog.positiveButtonText = LocaleController.getString(R.string.yes);
            dialog.positiveButtonListener = new DialogClickListener(this,0);
            dialog.show();
        } else refreshChatRoom();
    }

    public void updateBottomBar() {
        // Does nothing while the fragment is not visible, so a hidden fragment keeps its old
        // layout.
        if(!isVisible()) return;
        if (ChatController.getInstance(accountId).chatroom.isReadOnly) {
            binding.composeLayout.setVisibility(View.GONE);
            binding.readOnlyLayout.setVisibility(View.VISIBLE);
        } else {
            try {
                // Room type 1 hides the input. Higher types show the action bar instead when
                // PermissionController allows that type, else the input. Negative types hide the
                // input, and type 0 leaves both layouts as they are.
                if (ChatController.getInstance(accountId).roomType > 0) {
                    if (ChatController.getInstance(accountId).roomType == 1)
                        binding.composeLayout.setVisibility(View.GONE);
                    else {
                        if (PermissionController.Companion.getInstance(accountId).isAllowed(ChatController.getInstance(accountId).roomType)) {
                            binding.composeLayout.setVisibility(View.GONE);
                            binding.actionLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.actionLayout.setVisibility(View.GONE);
                            binding.composeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (ChatController.getInstance(accountId).roomType < 0)
                    binding.composeLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                // If the room type or permission lookup fails, the plain input is shown.
                binding.actionLayout.setVisibility(View.GONE);
                binding.composeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void reloadChatroom() {
        ChatMessageManager.getInstance(accountId);
        TaskScheduler.instance.schedule(new ComposeRunnable(this,3), 0);
    }

    /**
     * Returns true only when a scroll was issued. Only FIRST and LAST move the passed manager;
     * INDEX, UNREAD and SERVER_ID move linearLayoutManager. params[0] is parsed as a number, and
     * params[1], when present, is the pixel offset, defaulting to 20.
     */
    public final boolean scrollToTarget(WrapLinearLayoutManager targetLayoutManager, ScrollTarget target, String... params) {
        boolean result = false;
        if (targetLayoutManager == null) return false;
        if (target == null) return false;
        if (getView() == null) return false;
        switch (target) {
            case INDEX:
                // An index of -1 means "none given" and falls back to the last item, if the list
                // has any.
                if (Long.valueOf(params[0]) != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(Integer.valueOf(params[0]),
                            params.length > 1 ? Integer.valueOf(params[1]) : 20);
                    result = true;
                } else if (!ChatMessageManager.getInstance(accountId).messageItems.isEmpty()) {
                    linearLayoutManager.scrollToPosition(ChatMessageManager.getInstance(accountId).messageItems.size() - 1);
                    result = true;
                }
                break;
            case FIRST:
                if (!ChatMessageManager.getInstance(accountId).messageItems.isEmpty()) {
                    targetLayoutManager.scrollToPosition(0);
                    result = true;
                }
                break;
            case LAST:
                if (!ChatMessageManager.getInstance(accountId).messageItems.isEmpty()) {
                    targetLayoutManager.scrollToPosition(ChatMessageManager.getInstance(accountId).messageItems.size());
                    result = true;
                }
                break;
            case UNREAD:
                int unreadIndex = -1;
                // Scanning under the list's own lock keeps size() and getItem(i) consistent with
                // writers that lock the same list.
                synchronized (ChatMessageManager.getInstance(accountId).messageItems) {
                    for (int i = 0; i < ChatMessageManager.getInstance(accountId).messageItems.size(); i++) {
                        // Items of type 9 are the scroll target here; the first one found wins.
                        if (ChatMessageManager.getInstance(accountId).getItem(i).type == 9) {
                            unreadIndex = i;
                            break;
                        }
                    }
                    if (unreadIndex != -1) {
                        linearLayoutManager.scrollToPositionWithOffset(unreadIndex,
                                params.length > 1 ? Integer.valueOf(params[1]) : 20);
                    } else {
                        // Without such an item the second-to-last item is used when there are at
                        // least two: 5 items scroll to position 3, one item to position 0.
                        linearLayoutManager.scrollToPositionWithOffset(
                                ChatMessageManager.getInstance(accountId).messageItems.size() > 1
                                        ? ChatMessageManager.getInstance(accountId).messageItems.size() - 2
                                        : ChatMessageManager.getInstance(accountId).messageItems.size() - 1,
                                params.length > 1 ? Integer.valueOf(params[1]) : 20);
                    }
                    result = true;
                }
                break;
            case SERVER_ID:
                int index = -1;
                int newPos = -1;
                synchronized (ChatMessageManager.getInstance(accountId).messageItems) {
                    for (int i = 0; i < ChatMessageManager.getInstance(accountId).messageItems.size(); i++) {
                        if (ChatMessageManager.getInstance(accountId).getItem(i).serverId == Long.valueOf(params[0])) {
                            index = i;
                            break;
                        }
                    }

                    if (index == -1) {
                        for (int i = 0; i < ChatMessageManager.getInstance(accountId).messageItems.size(); i++) {
                            // With no exact id match, the first item whose server id is not below
                            // the requested id is used instead.
                            if (ChatMessageManager.getInstance(accountId).getItem(i).serverId >= Long.valueOf(params[0])) {
                                newPos = i;
                                break;
                            }
                        }
                        if (newPos != -1) {
                            linearLayoutManager.scrollToPositionWithOffset(newPos, 0);
                            result = true;
                            // The child index is taken from the adapter position; when no child
                            // sits there the dimming is skipped.
                            View v = linearLayoutManager.getChildAt(newPos);
                            if (v != null) {
                                v.setAlpha(0.5f);
                                SmsApp.applicationHandler.postDelayed(new HighlightRunnable(v), 200);
                            }
                        } else
                            linearLayoutManager.scrollToPositionWithOffset(ChatMessageManager.getInstance(accountId).messageItems.size() - 1, 0);
                    } else {
                        // A saved scroll position is applied once and then cleared to 0, 0, so
                        // later jumps use offset 0.
                        if (ChatController.getInstance(accountId).chatroom.savedScrollId > 0) {
                            linearLayoutManager.scrollToPositionWithOffset(index, ChatController.getInstance(accountId).chatroom.savedScrollOffset);
                            ChatController.getInstance(accountId).setScrollPosition(
                                    ChatController.getInstance(accountId).currentUserId, 0, 0);
                        } else linearLayoutManager.scrollToPositionWithOffset(index, 0);
                        result = true;
                        View v = linearLayoutManager.getChildAt(index);
                        if (v != null) {
                            v.setAlpha(0.5f);
                            SmsApp.applicationHandler.postDelayed(new ViewAlphaRunnable(v), 200);
                        }
                    }
                }
                break;
        }

        return result;
    }

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    public final ActivityResultLauncher<String[]> documentPicker = registerForActivityResult(
            new ActivityResultContracts.OpenMultipleDocuments(), new DocumentResultCallback(this));

    public boolean forwardEnabled = false;
    public boolean isSelectionMode;
    public List<Integer> selectedPositions;

    public NativeBannerTemplate nativeBanner;

    public boolean isFirstLoad;

    public WrapLinearLayoutManager layoutManager, linearLayoutManager;

    public FragmentComposeBinding binding;
    public RecyclerView recyclerViewMessages;
    public TextView subtitleView;
    public BottomBarHelper bottomBarHelper;

    public SelectionHelper messageAdapter2;

    public boolean isAdLoaded;
    public StickerAdapter chatAdapter;
    public RectF bounds = new RectF();
    public long lastActionTime;
    public int currentMatchIndex = -1;


    public String searchQuery2;
    public boolean forceSearch = false;
    public MessageSearchController.SearchListener adapterCallback;

    @Override
    public void onDataChanged(ChangeType action, int fromPosition, int toPosition, boolean isLoad) {
        if (binding.messagesList == null) return;
        try {
            // A loading insert only switches the subtitle to its loading form; the adapter is not
            // notified and the input state below is still reset.
            if (action == ChangeType.INSERT_LOADING) {
                updateSubtitle(true);
            } else {
                updateSubtitle();
                // During a load the list jumps to the end instead of animating single changes.
                if (isLoad) {
                    scrollToTarget(linearLayoutManager, ScrollTarget.LAST);
                } else {
                    notifyAdapterChange(action, fromPosition, toPosition);
                }
            }
            if(binding.categoryLayout.getVisibility() == View.VISIBLE) showCategory(false);
            updateReplyView(false, null);
            setLinkPanel(false,false);
            binding.messageInput.requestFocus();
            lastActionTime = 0;
            AndroidUtilities.runOnUIThread(new ComposeRunnable(this,8), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * startIndex is used as the item count and positionStart as the first adapter position, so the
     * names read the other way round.
     */
    public void notifyAdapterChange(ChangeType type, int startIndex, int positionStart) {
        if (messageAdapter2 == null || getView() == null || type == null) return;
        switch (type) {
            case UPDATEALL:
                try {
                    messageAdapter2.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case INSERT:
                messageAdapter2.notifyMessageInserted(positionStart);
                break;
            case RANGE_INSERT:
                // A position of -1 or a count of zero or less skips the adapter notify.
                if (positionStart != -1 && startIndex > 0)
                    try {
                        messageAdapter2.notifyItemRangeInserted(positionStart, startIndex);
                    } catch (Exception e) {
                    }
                // The event carries the position unless it is 0, then the count: position 40 with
                // 15 items posts 40, position 0 with 15 items posts 15. It is posted even when the
                // range notify was skipped.
                SmsApp.getEventBus().post(new MessageCountEvent(positionStart != 0 ? positionStart : startIndex));
                break;
            case RANGE_REMOVE:
                if (positionStart != -1 && startIndex > 0)
                    try {
                        messageAdapter2.notifyItemRangeRemoved(positionStart, startIndex);
                    } catch (Exception e) {
                    }
                break;
            case CHANGE:
                messageAdapter2.notifyMessageChanged(positionStart);
                break;
        }
    }


    // ActionBar
    public ScrollHelper actionMode;

    // 0 starts a recording, 2 discards it, 1, 3 and 4 stop it
    public void handleCameraAction(int action) {
        InstantCameraView view = cameraView;
        if(view!=null) {
            int stopMode = 1;
            switch (action) {
                case 0: {
                    long chatId = ChatController.getInstance(accountId).currentUserId;
                    long replyId = lastTypingSentTime;
                    // Setup only runs when no texture view exists yet; a second start while
                    // recording only locks orientation again.
                    if (view.textureView == null) {
                        view.switchCameraButton.setImageResource(R.drawable.camera_revert1);
                        view.isFrontFace = true;
                        view.cameraSession = null;
                        view.recordedTime = 0L;
                        view.progress = 0.0F;
                        view.cancelled = false;
                        view.dialogId = chatId;
                        view.replyId = replyId;
                        if (view.prepareCamera()) {
                            String separator = File.separator;
                            File file = new File(PathBuilder.join(new StringBuilder().append(SmsApp.appDirectory), separator,
                                    "Video", separator, "Sent"));
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // The file name is the current time in milliseconds, e.g.
                            // 1700000000000.mp4 under Video/Sent in the app directory; mkdirs
                            // creates any missing parents.
                            view.videoFile = new File(file + "/" + String.valueOf(System.currentTimeMillis()) + ".mp4");
                            view.textureView = new TextureView(view.getContext());
                            view.textureView.setSurfaceTextureListener(new CameraSurfaceListener(view));
                            view.cameraContainer.addView(view.textureView, LayoutParamsFactory.createFrame(-1, -1.0F));
                            view.setVisibility(View.VISIBLE);
                            view.animateVisibility(true);
                        }
                    }
                    CameraUtils.lockOrientation(getActivity());
                    break;
                }
                // Discarding stops the timer and players, reports 0 to the delegate, then clears
                // the delegate so it is told only once, and deletes the partial file.
                case 2: {
                    Timer timer = view.recordTimer;
                    if (timer != null) {
                        try {
                            timer.cancel();
                            view.recordTimer = null;
                        } catch (Exception e) {}
                    }
                    PlayerHolder players = view.playerHolder;
                    if (players != null) {
                        SimpleExoPlayer player = players.player;
                        if (player != null) {
                            player.release();
                            players.player = null;
                        }
                        SimpleExoPlayer secondPlayer = players.secondPlayer;
                        if (secondPlayer != null) {
                            secondPlayer.release();
                            players.secondPlayer = null;
                        }
                        view.playerHolder = null;
                    }
                    if (view.textureView != null) {
                        view.cancelled = true;
                        view.recording = false;
                        SmsApp.applicationHandler.removeCallbacks(view.timerRunnable);
                        SmsApp.runOnBackgroundThread(view.stopRecordingTask, new TaskOptions());
                        InstantCameraView.Delegate delegate = view.delegate;
                        if (delegate != null) {
                            delegate.onRecordFinished(0);
                            view.delegate = null;
                        }
                        File videoFile = view.videoFile;
                        if (videoFile != null) {
                            videoFile.delete();
                            view.videoFile = null;
                        }
                        view.animateVisibility(false);
                    }
                    // Orientation is unlocked on every stop path, even when no recording view was
                    // set up.
                    CameraUtils.unlockOrientation(getActivity());
                    break;
                }
                case 1:
                case 3:
                case 4: {
                    if (view.textureView != null) {
                        Timer timer = view.recordTimer;
                        if (timer != null) {
                            try {
                                timer.cancel();
                                view.recordTimer = null;
                            } catch (Exception e) {}
                        }
                        PlayerHolder players = view.playerHolder;
                        if (players != null) {
                            SimpleExoPlayer player = players.player;
                            if (player != null) {
                                player.release();
                                players.player = null;
                            }
                            SimpleExoPlayer secondPlayer = players.secondPlayer;
                            if (secondPlayer != null) {
                                secondPlayer.release();
                                players.secondPlayer = null;
                            }
                            view.playerHolder = null;
                        }
                        // Action 4 hands the whole stop to cancelRecording and skips the delegate
                        // call below.
                        if (action == 4) {
                            view.cancelRecording();
                        } else {
                            // Recordings shorter than 800 ms count as cancelled. At 500 ms the
                            // delegate gets stopMode 0 and the view hides; at 1200 ms action 3
                            // gets stopMode 2 and actions 1 gets stopMode 1.
                            view.cancelled = view.recordedTime < 800L;
                            view.recording = false;
                            SmsApp.applicationHandler.removeCallbacks(view.timerRunnable);
                            if (view.delegate != null) {
                                SmsApp.runOnBackgroundThread(view.stopRecordingTask, new TaskOptions());
                                if (view.cancelled) {
                                    stopMode = 0;
                                } else if (action == 3) {
                                    stopMode = 2;
                                }
                                view.delegate.onRecordFinished(stopMode);
                                view.delegate = null;
                            }
                            // A kept recording leaves the camera view visible; only a cancelled
                            // one hides it here.
                            if (view.cancelled) {
                                view.animateVisibility(false);
                            }
                        }
                    }
                    CameraUtils.unlockOrientation(getActivity());
                    break;
                }
            }
        }
    }

    public InstantCameraView cameraView;

    @Override
    @SuppressLint("RestrictedApi")
    public void onMediaSelected(Object obj, String path, int type, String text, long replyId) {
        try {
            // The UI task is posted before the checks, so it runs whether or not media is sent.
            AndroidUtilities.runOnUIThread(new ComposeRunnable(this,6),0);
            // A picker child showing a SourceItem of the current room type ends the call without
            // sending.
            if(getChildFragmentManager().getFragments()!=null){
                for(Fragment fragment : getChildFragmentManager().getFragments()){
                    if(fragment instanceof PickerFragment){
                        if(obj instanceof SourceItem && (
                                ChatController.getInstance(accountId).roomType==((SourceItem)obj).getRoomType()))
                            return;
                    }
                }
            }
            AndroidUtilities.sendMedia(accountId,getActivity(),this,obj,path,replyId,type,text);
        }catch (Exception ignored){}
    }

    public final void reportVisibleMessages() {
        // Only active, non-hidden chats report who is on screen.
        boolean active = ChatController.getInstance(accountId).chatroom.isActive && !ChatController.getInstance(accountId).chatroom.isHidden;
        if(active) {
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            List<Integer> visibleIds = new ArrayList<>();
            // Walks from the last visible position up to the first; a sender with several visible
            // messages is added once per message, and the list may be empty.
            for (int pos = lastVisible; pos >= firstVisible; pos--) {
                Integer senderId = null;
                RecyclerView.ViewHolder viewHolder = recyclerViewMessages.findViewHolderForAdapterPosition(pos);
                if (viewHolder != null) {
                    int currentId = AccountManager2.getInstance(accountId).getUserId();
                    View normalItemView = viewHolder.itemView;
                    if (normalItemView instanceof BaseCell) {
                        MessageModel message = ((BaseCell) normalItemView).message;
                        senderId = message.sender.id;
                    } else if (normalItemView instanceof BotCell) {
                        MessageModel message = ((BotCell) normalItemView).message;
                        senderId = message.sender.id;
                    } else if (viewHolder instanceof SelectionHelper.MessageHolder) {
                        MessageModel message = ((SelectionHelper.MessageHolder) viewHolder).message;
                        senderId = message.sender.id;
                    }
                    // only senders other than the current user are reported
                    if(senderId!=null) if(currentId == senderId) senderId = null;
                }
                if (senderId != null) visibleIds.add(senderId);
            }
            UnreadController.Companion.getInstance(accountId).loadUsers(visibleIds);
        }
    }

    /**
     * Messages are always forwarded to the current chatroom's id.
     */
    public final void forwardMessages2(List<MessageToSub> selectedMessages){
        long opponentUserId = ChatController.getInstance(accountId).chatroom.id;
        MessageForwarder.Companion.getInstance(accountId).send(opponentUserId, selectedMessages);
    }
}
