package com.pelbenix.messenger.activity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.LiveController;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.BaseFragment;
import unnamed.ChatActionListener;
import unnamed.ChatAdapter;
import unnamed.ChatListener;
import unnamed.ChatUpdate;
import unnamed.ComposeHelper;
import unnamed.DocumentPickerCallback;
import unnamed.FragmentComposeBinding;
import unnamed.ImageLoader;
import unnamed.InputController;
import unnamed.MessageAddedRunnable;
import unnamed.MessageListenerDefaults;
import unnamed.ProfileKey;
import unnamed.ProfileMapper;
import unnamed.ProfileStore;
import unnamed.ScrollHelper;
import unnamed.SelectionHelper;
import unnamed.StickerFragment;
import unnamed.SubMessage;

/**
 * Chat screen fragment. While it is resumed it runs a polling task, clears this chat's
 * notifications, and marks the chat controller as visible. On pause it saves the draft and
 * finishes any pending voice recording.
 */
public class ComposeFragment extends BaseFragment implements ChatActionListener, ChatEventHandler.ChatEventListener, ChatListener {

    public LinearLayout attachLayout;
    public ImageView attachButton4;
    public MessageSearchController chatController;
    public long chatRoomId;
    public long lastTypingTime = 0L;
    public InputController inputController;
    public WrapLinearLayoutManager layoutManager2;
    public FragmentComposeBinding binding;
    public ScrollHelper itemDecoration;
    public RecyclerView messageList;
    public SelectionHelper messageAdapter2;
    public ChatAdapter messageAdapter;
    public ComposeHelper itemHelper;

    /**
     * -1 is the reset value that onPause writes back.
     */
    public float dragOffset = -1.0F;
    public int selectedIndex = -1;
    public long lastClickTime = 0L;

    public PowerManager.WakeLock wakeLock;
    public MainActivity mainActivity;
    public CountDownTimer recordTimer;

    public NotificationManager notificationManager;
    public ActionBarMenuItem searchMenuItem;
    public TextView titleView;
    public TextView subtitleView;
    public RecordingDot recordDot;

    public boolean inSelectionMode;
    public String searchQuery2;
    public SubMessage chatInfo;
    public boolean forwardEnabled = false;
    public boolean hasDraft;
    public boolean isAudioMode;
    public boolean isAdLoaded;
    public AnimatorSet cameraAnimatorSet;
    public AlertDialog alertDialog2;
    public boolean isSelectionMode;
    public boolean isFirstLoad;
    public int unreadCount;

    public RectF bounds = new RectF();
    public ObjectAnimator fadeAnimator;
    public AnimatorSet revealAnimator;
    public boolean isFirstLoad2;
    public int pendingCount;
    public long lastActionTime;

    public final Handler pollHandler = new Handler();

    /**
     * The repost sits in finally, so polling continues every 120000 ms even when fetchGroupDetail
     * throws. Only onPause's removeCallbacks stops it.
     */
    public final Runnable periodicRefresh = new Runnable() {
        @Override
        public void run() {
            try {
                fetchGroupDetail(ComposeFragment.this);
            } finally {
                // repeat every 2 minutes
                pollHandler.postDelayed(this, 120000L);
            }
        }
    };

    public final Handler keepAliveHandler = new Handler();

    public boolean editing = false;

    /**
     * Registered during field initialisation, because the activity-result API requires
     * registration before the fragment is started.
     */
    public final ActivityResultLauncher<String[]> documentPicker = registerForActivityResult(
            new ActivityResultContracts.OpenMultipleDocuments(),
            new DocumentPickerCallback(this));

    public boolean hasPendingSend;
    public Lock messageLock = new ReentrantLock();

    @Override
    public void onResume() {
        super.onResume();

        // Exactly one polling task runs: keepAliveTask for personal chats and periodicRefresh for
        // all others. Calling run() directly does the first round at once instead of waiting one
        // interval.
        if (ChatController.getInstance(instanceId).chatroom.isPersonal())
            keepAliveTask.run();

        if (!ChatController.getInstance(instanceId).chatroom.isPersonal())
            periodicRefresh.run();

        if (recordTimer != null) recordTimer.start();

        AndroidUtilities.register(instanceId, this);

        // The chat counts as visible only when no child fragment, such as the sticker screen, is
        // stacked over it.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            ChatController controller = ChatController.getInstance(instanceId);
            Object lock = AndroidUtilities.LOCK;
            controller.visible = true;
        } else {
            ChatController controller = ChatController.getInstance(instanceId);
            Object lock = AndroidUtilities.LOCK;
            controller.visible = false;
        }

        ((MainActivity) getActivity()).setComposeVisible(true);
        // Any exception in this block silently skips every later step, including the selection
        // callback set at the end.
        try {
            updateBottomBar();
            if (ChatController.getInstance(instanceId).chatId != 0) {

                AudioHelper.getInstance().isPlaying();
                AudioHelper.getInstance();
                if (AudioHelper.getInstance().isPlaying() || AudioHelper.getInstance().isRecording) {
                    updateRecordingBar(View.VISIBLE);
                } else {
                    updateRecordingBar(View.GONE);
                }

                setLiveAnimationVisible(LiveController.getInstance().isLive());
                if (ChatController.getInstance(instanceId).chatroom.peerId > 0) {

                    if (AndroidUtilities.canLoadImages(instanceId) &&
                            !TextUtils.isEmpty(ChatController.getInstance(instanceId).chatroom.peer.wallpaperUrl)) {

                        ImageLoader.Request<Drawable> requestBuilder = ImageLoader.Request.Companion.forView(binding.wallpaperImage);

                        requestBuilder.load(ChatController.getInstance(instanceId).chatroom.peer.wallpaperUrl, null);

                        Point screenSize = AndroidUtilities.screenSize;
                        // The wallpaper is decoded at full screen size, e.g. 1080x2340 on a
                        // 1080x2340 display.
                        requestBuilder.resize(screenSize.x, screenSize.y);

                        ImageLoader.enqueue(requestBuilder.build());
                    }

                    // load the peer profile when it is not cached yet
                    if (ChatController.getInstance(instanceId).chatroom.peer.id == 0)
                        ChatController.getInstance(instanceId).chatroom.peer =
                                ProfileStore.getInstance(instanceId).get(new ProfileKey(ChatController.getInstance(instanceId).chatroom.peerId), ProfileMapper.INSTANCE);


                    // The private-chat view is shown only for a peer of type 2 whose chatType
                    // equals "1to1", ignoring case.
                    if (ChatController.getInstance(instanceId).chatroom.peer.type == 2 && "1to1".equalsIgnoreCase(ChatController.getInstance(instanceId).chatroom.peer.chatType)) {
                        binding.privateChatView.setVisibility(View.VISIBLE);
                    } else binding.privateChatView.setVisibility(View.GONE);
                } else if (ChatController.getInstance(instanceId).chatroom.isGroup) {
                    // In groups the view is hidden for plain members. For admins and owners its
                    // visibility is left as it was.
                    if (!ChatController.getInstance(instanceId).chatroom.isAdmin && !ChatController.getInstance(instanceId).chatroom.isOwner) {
                        binding.privateChatView.setVisibility(View.GONE);
                    }
                }

                notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                // The long chat id is narrowed to int, so only its low 32 bits select the
                // notification.
                notificationManager.cancel((int) ChatController.getInstance(instanceId).chatId);
                notificationManager.cancel(instanceId + 1367);

                ChatController.getInstance(instanceId).setPendingNotification(false);
            }

            if (getView() != null) {
                AudioHelper.getInstance().attach(mainActivity, this);
                AudioHelper.getInstance().refresh();
                ChatMessageManager.getInstance(instanceId).addListener(new ChatMessageManager.Listener() {
                    @Override
                    public void onMessageUpdated(MessageModel message) {
                    }

                    @Override
                    public void onMessageAdded(MessageModel message) {
                        // Only added messages with id other than -2, non-empty text and type 1 or
                        // 11 trigger the runnable. It is posted to the UI thread.
                        if (message.id != -2 && !TextUtils.isEmpty(message.text) &&
                                (message.type == 1 || message.type == 11)) {

                            AndroidUtilities.runOnUiThread(new MessageAddedRunnable(this), 0);
                        }
                    }

                    @Override
                    public void onChatUpdate(ChatUpdate chats) {
                        MessageListenerDefaults.onChatUpdate(this, chats);
                    }
                });
            }

            updateSubtitle();

            messageAdapter2.callback = new SelectionHelper.Callback() {
                @Override
                public void onMessageClick(int position, MessageModel message, RecyclerView.ViewHolder holder) {
                    onMessageSelect(ComposeFragment.this, false, message, holder);
                }

                @Override
                public void onStickerClick(Bundle args) {
                    AndroidUtilities.hideKeyboard(getView());

                    StickerFragment fragment = new StickerFragment();
                    fragment.setArguments(args);
                    getChildFragmentManager().beginTransaction()
                            .replace(com.pelbenix.nasimrezvan.R.id.sticker_content, fragment, StickerFragment.TAG)
                            .addToBackStack(StickerFragment.TAG)
                            .commit();
                }
            };
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same visibility rule as onResume, applied earlier in the lifecycle.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            ChatController controller = ChatController.getInstance(instanceId);
            Object lock = AndroidUtilities.LOCK;
            controller.visible = true;
        } else {
            ChatController controller = ChatController.getInstance(instanceId);
            Object lock = AndroidUtilities.LOCK;
            controller.visible = false;
        }
    }

    @Override
    public void onPause() {
        // Both polling tasks are stopped first, so no refresh runs while the chat is off screen.
        keepAliveHandler.removeCallbacks(keepAliveTask);
        pollHandler.removeCallbacks(periodicRefresh);

        if (recordTimer != null) recordTimer.cancel();

        clearSelection();

        setLinkPanel(false, false);

        // lastTypingTime is also the reply value saved with the draft. A value of 0 or below means
        // there is no reply to keep.
        if (lastTypingTime <= 0) {
            updateReplyView(false, null);
        }
        try {
            inputController.showKeyboard(binding.messageInput, false);
            String currentWallpaper = ChatController.getInstance(instanceId).chatroom.wallpaper;
            try {
                ChatController.getInstance(instanceId);
                if (ChatController.getInstance(instanceId).chatId != 0) {
                    // save the typed text and reply as the chat's draft
                    if (inSelectionMode) {
                        // In selection mode the draft is stored with no text and reply -1.
                        // Otherwise the trimmed text is stored, or null when the input is empty,
                        // and lastTypingTime is stored only while the reply bar is visible.
                        ChatController.getInstance(instanceId).saveDraft(
                                ChatController.getInstance(instanceId).chatId,
                                null,
                                -1
                        );
                    } else
                        ChatController.getInstance(instanceId).saveDraft(
                                ChatController.getInstance(instanceId).chatId,
                                !TextUtils.isEmpty(binding.messageInput.getText()) ? binding.messageInput.getText().toString().trim() : null,
                                binding.replyBar.getVisibility() == View.VISIBLE ? lastTypingTime : -1);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
        } finally {
            try {
                // Mentions are marked seen only for non-group chats with mention tracking and a
                // non-empty message list. When no item is visible, findLastVisibleItemPosition
                // returns -1, get throws, and the catch skips the call.
                if (ChatController.getInstance(instanceId).chatroom.mentionTracking &&
                        !ChatController.getInstance(instanceId).chatroom.isGroup &&
                        ChatMessageManager.getInstance(instanceId).messages != null &&
                        ChatMessageManager.getInstance(instanceId).messages.size() > 0) {
                    ChatController.getInstance(instanceId).chatroom.mentionModel.markSeen(instanceId, ChatController.getInstance(instanceId).chatId, ChatMessageManager.getInstance(instanceId).messages.get(layoutManager2.findLastVisibleItemPosition()).serverId);
                }
            } catch (Exception ex) {
            }
        }

        // Cleared unconditionally, even if the steps above threw.
        ChatController controller = ChatController.getInstance(instanceId);
        Object lock = AndroidUtilities.LOCK;
        controller.visible = false;
        // A recording still in progress is finished here instead of being dropped. In audio mode
        // this waits until isAdLoaded is set.
        if (hasDraft) {
            if (!isAudioMode || isAdLoaded) {
                dragOffset = -1;

                // In audio mode with a tag on the audio area, the camera action runs. Otherwise
                // the recorded file is sent if a path exists.
                if (isAudioMode && binding.audioArea.getTag() != null) {
                    handleCameraAction(1);
                } else {
                    String path = AudioHelper.getInstance().getRecordPath();
                    if (!TextUtils.isEmpty(path)) {
                        sendVoice(path);
                    }
                }
                hasDraft = false;
                toggleRecordAnimation();
            }
        }

        super.onPause();
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. Statuses other than
     * started and finished are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatusChanged(com.pelbenix.messenger.model.LiveStatusEvent event) {
        switch (event.status) {
            case started:
                setLiveAnimationVisible(true);
                updateHeader();
                break;
            case finished:
                setLiveAnimationVisible(false);
                break;
            default:
                break;
        }
    }

}
