package com.pelbenix.messenger.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.OpenGraphController;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.google.TemplateView;
import com.pelbenix.messenger.ima.NativeBannerTemplate;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.messenger.view.camera.InstantCameraView;
import com.pelbenix.nasimrezvan.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import unnamed.BaseFragment;
import unnamed.BottomBarHelper;
import unnamed.ChatActionListener;
import unnamed.ChatAdapter;
import unnamed.ChatDrawables;
import unnamed.ChatListener;
import unnamed.ChatStatusRunnable;
import unnamed.ComposeClickListener;
import unnamed.ComposeDelayedTask;
import unnamed.ComposeTask;
import unnamed.DismissRunnable;
import unnamed.EmojiFragment;
import unnamed.TypefaceProvider;
import unnamed.ForwardResultRunnable;
import unnamed.FragmentComposeBinding;
import unnamed.HandlerHelper;
import unnamed.HideEmojiRunnable;
import unnamed.IncomingUpdate;
import unnamed.LongHelper;
import unnamed.MessageStatus;
import unnamed.OpenChatRunnable;
import unnamed.SelectionHelper;
import unnamed.SelectionRunnable;
import unnamed.SubMessage;

public class ComposeFragment extends BaseFragment implements ChatActionListener, ChatEventHandler.ChatEventListener, ChatListener {
    public static String chatTag;
    public AnimatorSet cameraAnimatorSet;
    public InstantCameraView cameraView;
    public ObjectAnimator fadeAnimator;
    public MessageSearchController chatController;
    public AlertDialog alertDialog;
    public CountDownTimer recordTimer;
    public Handler typingHandler;
    public AlertDialog alertDialog2;
    public NotificationManager notificationManager;
    public SparseArray<Handler> handlerArray;
    public String draftText;
    public LinearLayout bottomLayout;
    public ImageView emojiButton;
    public TextView recordingTitle;
    public ImageView attachButton3;
    public SubMessage chatInfo;
    public ImageView attachIconView;
    public MainActivity mainActivity;
    public ActionBarMenuItem actionBarMenuItem;
    public ActionBarMenuItem searchMenuItem;
    public int pendingCount;
    public float touchY;
    public boolean hasDraft;
    public FragmentComposeBinding binding;
    public boolean inSelectionMode;
    public RecyclerView messageList;
    public ChatAdapter chatAdapter;
    public SelectionHelper messageAdapter2;
    public BottomBarHelper bottomBarHelper;
    public boolean isFirstLoad;
    public TemplateView adView;
    public boolean isScrolling;
    public NativeBannerTemplate nativeBanner;
    public LinearLayout attachLayout;
    public TextView subtitleView;
    public TextView cancelButton;
    public AnimatorSet revealAnimator;
    public boolean forwardEnabled = false;
    public boolean editing = false;
    public Handler handler = new Handler();
    public final Handler pollHandler = new Handler();
    /**
     * Reschedules itself every 3600 * 1000 / 30 = 120000 ms, so the group detail is fetched every
     * two minutes. The repost sits in finally so that a failing fetch does not stop the polling
     * loop.
     */
    public final Runnable periodicRefresh = new Runnable() {
        @Override
        public void run() {
            try {
                ComposeFragment.fetchGroupDetail(ComposeFragment.this);
            } finally {
                pollHandler.postDelayed(periodicRefresh, (long) (3600 * 1000 / 30));
            }
        }
    };
    public final Handler refreshHandler = new Handler();
    public String searchQuery = "";
    public List<MessageModel> messages = new ArrayList<>();
    public Set<String> mentionedUsers = new HashSet<>();
    public boolean emojiOpen = false;
    public boolean isAtBottom = false;
    public int selectedCount = 0;
    public long lastTypingTime = 0L;
    public long lastActionTime2 = 0L;
    public final Runnable hideEmojiTask = HideEmojiRunnable.INSTANCE;
    public final Runnable dismissRunnable = DismissRunnable.INSTANCE;
    public int selectedIndex = -1;
    public long lastClickTime = 0L;
    public Lock messageLock = new ReentrantLock();
    public boolean isLoading = false;
    public Handler groupHandler = new Handler();

    /**
     * Forwards to the current chat only. A null or empty list sends nothing, but the finally block
     * still clears the busy state and resets lastActionTime2, also after an exception.
     */
    public final void forwardMessages(List<MessageModel> messages) {
        try {
            if (messages != null && !messages.isEmpty()) {
                List<Long> chatRoomIds = new ArrayList<>();
                chatRoomIds.add(ChatController.getInstance(currentAccount).chatId);
                ChatMessageManager messageManager = ChatMessageManager.getInstance(currentAccount);
                ChatController.getInstance(currentAccount);
                messageManager.forwardMessages(messages, chatRoomIds, null, new ChatMessageManager.SendCallback() {
                    @Override
                    public void onAdded(MessageModel messageModel, boolean success) {
                        // Send callbacks can arrive after the view is destroyed, so UI work is
                        // skipped when there is no view.
                        if (getView() != null) {
                            String localId = messageModel.localId;
                            AndroidUtilities.runOnUiThread(new SelectionRunnable(this, success), 0L);
                        }
                    }

                    @Override
                    public void onUpdated(MessageModel messageModel, boolean success) {
                        if (getView() != null) {
                            getUiHandler().post(new
                                    ForwardResultRunnable(this, messageModel, success));
                        }
                    }
                });
                AndroidUtilities.runOnUiThread(new ComposeTask(this, 8), 0L);
            }
        } catch (Exception e) {
            Object lock = AndroidUtilities.lock;
        } finally {
            setBusy(false, null);
            lastActionTime2 = 0L;
        }
    }

    /**
     * A visibility other than 0 (View.VISIBLE) removes the bar from the layout instead of hiding
     * it. The next visible call then builds a new bar and rebinds the fields to new views.
     */
    public void updateRecordingBar(int visibility) {
        if (visibility != 0) {
            binding.rootLayout.removeView(bottomLayout);
            return;
        }
        // A result of -1 means the bar is not attached. It is inserted at index 1 of the root,
        // with children in the order play/pause, title, icon, close.
        if (binding.rootLayout.indexOfChild(bottomLayout) == -1) {
            bottomLayout = new LinearLayout(getContext());
            bottomLayout.setId(R.id.playerFrame2);
            RelativeLayout.LayoutParams playerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    AndroidUtilities.dp(36.0F));
            playerLayoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar);
            bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
            bottomLayout.setElevation(AndroidUtilities.dp(3.0F));
            bottomLayout.setLayoutParams(playerLayoutParams);
            bottomLayout.setBackgroundColor(Theme.getColor("differentBackground"));
            emojiButton = new ImageView(getContext());
            emojiButton.setPaddingRelative(AndroidUtilities.dp(10.0F),
                    AndroidUtilities.dp(10.0F), AndroidUtilities.dp(10.0F), AndroidUtilities.dp(10.0F));
            emojiButton.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, R.drawable.ic_pause_black_24dp));

            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(AndroidUtilities.dp(36.0F),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            emojiButton.setLayoutParams(buttonLayoutParams);
            emojiButton.setColorFilter(Theme.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            recordingTitle = new TextView(getContext());
            recordingTitle.setEllipsize(TextUtils.TruncateAt.END);
            recordingTitle.setGravity(Gravity.CENTER);
            recordingTitle.setEllipsize(TextUtils.TruncateAt.END);
            recordingTitle.setMaxLines(1);
            recordingTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            recordingTitle.setTypeface(TypefaceProvider.getTypeface(3));
            LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1F);
            recordingTitle.setLayoutParams(titleLayoutParams);
            recordingTitle.setTextColor(Theme.getColor("defaultTitle"));
            attachButton3 = new ImageView(getContext());
            attachButton3.setPaddingRelative(AndroidUtilities.dp(10.0F), AndroidUtilities.dp(10.0F), AndroidUtilities.dp(10.0F), AndroidUtilities.dp(10.0F));
            attachButton3.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, R.drawable.ic_action_navigation_close));

            LinearLayout.LayoutParams cancelLayoutParams = new LinearLayout.LayoutParams(AndroidUtilities.dp(36.0F),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            attachButton3.setLayoutParams(cancelLayoutParams);
            attachButton3.setColorFilter(Theme.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            attachIconView = new ImageView(getContext());
            attachIconView.setScaleType(ImageView.ScaleType.CENTER);
            attachIconView.setImageResource(R.drawable.voice2x);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(AndroidUtilities.dp(36.0F),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            attachIconView.setLayoutParams(iconLayoutParams);
            attachIconView.setOnClickListener(new ComposeClickListener(this, 0));
            updateRecordIconColor();
            bottomLayout.addView(emojiButton, 0);
            bottomLayout.addView(recordingTitle, 1);
            bottomLayout.addView(attachIconView, 2);
            bottomLayout.addView(attachButton3, 3);
            binding.rootLayout.addView(bottomLayout, 1);
        }
        bottomLayout.setVisibility(visibility);
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AudioHelper.getInstance().isMusic()) {
                    showPlayerFragment();
                } else if (ChatController.getInstance(currentAccount).chatroom.chatroomId != AudioHelper.getInstance().getCurrentMessage().chatroomId) {
                    // Open the chat that holds the message being played
                    MainActivity ativity = (MainActivity) getActivity();
                    long chatRoomId = AudioHelper.getInstance().getCurrentMessage().chatroomId;
                    long contact_id = AudioHelper.getInstance().getCurrentMessage().senderId;
                    Long messageToShow = LongHelper.box(-1L, chatRoomId);
                    ComposeFragment fragment = new ComposeFragment();
                    Handler handler2 = new Handler();
                    OpenChatRunnable openChatRunnable2 = new OpenChatRunnable(ativity, fragment, 0);
                    Bundle bundle2 = HandlerHelper.postDelayedBundle(handler2, openChatRunnable2, 200L);
                    bundle2.putLong("chatRoomId", chatRoomId);
                    bundle2.putInt("identifier", 0);
                    bundle2.putBoolean("forward", false);
                    bundle2.putLong("contact_id", contact_id);
                    bundle2.putString("playerAction", null);
                    String key = "";
                    if (!TextUtils.isEmpty(key)) {
                        bundle2.putString("parent", key);
                    }
                    // messageToShow is added only when it is not the -1 sentinel.
                    if (messageToShow.longValue() != -1L) {
                        bundle2.putLong("messageToShow", messageToShow);
                    }
                    bundle2.putBoolean("isSecretChat", false);
                    fragment.setArguments(bundle2);
                    ativity.addFragment(android.R.id.content, fragment, "COMPOSE_TAG", "compose");
                }
            }
        });
        // The title, the play/pause icon and the listeners are refreshed on every visible call,
        // including when the bar was already attached.
        recordingTitle.setText(AudioHelper.getInstance().title);
        if (AudioHelper.getInstance().isPlaying()) {
            emojiButton.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, R.drawable.ic_pause_black_24dp));
        } else {
            Drawable playDrawable = ChatDrawables.playDrawable;
            emojiButton.setImageDrawable(playDrawable);
        }
        attachButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides the bar and stops playback only when messageAdapter2 is set.
                if (messageAdapter2 != null) {
                    bottomLayout.setVisibility(8);
                    AudioHelper.getInstance().stop();
                }
            }
        });
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AudioHelper.getInstance().isPlaying()) {
                        emojiButton.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, R.drawable.ic_play_arrow_black_24dp));
                        AudioHelper.getInstance().pause();
                    } else {
                        emojiButton.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, R.drawable.ic_pause_black_24dp));
                        AudioHelper.getInstance().play(AudioHelper.getInstance().getCurrentMessage(), currentAccount);
                    }
                } catch (Exception e) {
                    Object lock = AndroidUtilities.lock;
                }
            }
        });
        emojiButton.setEnabled(AudioHelper.getInstance().state != 5);
        updateRecordIconColor();
    }

    /**
     * Nothing is sent while there is neither a chat id nor a positive identifier.
     */
    public final void sendTextMessage(String text, String linkUrl, MessageModel messageModel) {
        if (ChatController.getInstance(currentAccount).chatId == 0L &&
                ChatController.getInstance(currentAccount).identifier <= 0) {
            return;
        }
        // When a search query is set and the link's extracted links do not contain it, the
        // selection is cleared before sending.
        if (!TextUtils.isEmpty(searchQuery) && !OpenGraphController.Companion.getInstance(currentAccount).extractLinks(linkUrl).contains(searchQuery)) {
            clearSelection();
        }
        ChatMessageManager.getInstance(currentAccount).sendMessage(null, ChatController.getInstance(currentAccount).chatId, text, linkUrl, null, chatInfo, messageModel, lastTypingTime, "", false, searchQuery, new ChatMessageManager.SendCallback() {
            @Override
            public void onAdded(MessageModel messageModel, boolean success) {
                if (getView() != null) {
                    String localId = messageModel.localId;
                    AndroidUtilities.runOnUiThread(new SelectionRunnable(this, success), 0L);
                }
            }

            @Override
            public void onUpdated(MessageModel messageModel, boolean success) {
            }
        });
        AndroidUtilities.runOnUiThread(new ComposeTask(this, 2), 0L);
    }

    /**
     * Passes the chatroom's lastMessageId to updateChatroom.
     */
    public final void refreshChatRoom() {
        scheduleReplyUpdate(false, null);
        ChatroomModel chat = ChatController.getInstance(currentAccount).chatroom;
        long draftMessage = ChatController.getInstance(currentAccount).chatroom.lastMessageId;
        ChatController.getInstance(currentAccount).updateChatroom(chat, draftMessage, true);
    }

    /**
     * roundVideo applies only to the type "msgVideo", compared without regard to case; other types
     * ignore the flag. The audio helper's current duration is passed as a string for every media
     * type.
     */
    public final void sendMediaMessage(String media, String mediaUri, String caption, boolean roundVideo) {
        MessageModel messageModel = new MessageModel();
        if ("msgVideo".equalsIgnoreCase(media)) {
            messageModel.roundVideo = roundVideo;
        }
        // Unlike text sends, this path reacts in onUpdated and leaves onAdded empty.
        ChatMessageManager.getInstance(currentAccount).sendMessage(null, ChatController.getInstance(currentAccount).chatId, media, String.valueOf(AudioHelper.getInstance().duration), mediaUri, chatInfo, messageModel, lastTypingTime, caption, false, searchQuery, new ChatMessageManager.SendCallback() {
            @Override
            public void onUpdated(MessageModel messageModel, boolean success) {
                if (getView() != null) {
                    String localId = messageModel.localId;
                    AndroidUtilities.runOnUiThread(new SelectionRunnable(this, success), 0L);
                }

            }

            @Override
            public void onAdded(MessageModel messageModel, boolean success) {

            }
        });
        AndroidUtilities.runOnUiThread(new ComposeTask(this, 3), 0L);
    }

    /**
     * A null or empty path sends nothing. The path is URI-decoded and then parsed back to a
     * string.
     */
    public void sendVoice(String path) {
        if (!TextUtils.isEmpty(path)) {
            sendMediaMessage("msgVoice", Uri.parse(Uri.decode(path)).toString(), "", false);
        }
    }

    /**
     * Debounce: pending tasks are cleared first, so calls repeated within 100 ms collapse into
     * one. This also cancels any other task posted on groupHandler.
     */
    public final void scheduleScrollToEnd() {
        if (getView() != null) {
            groupHandler.removeCallbacksAndMessages(null);
            groupHandler.postDelayed(new ComposeDelayedTask(this, 3), 100L);
        }
    }

    /**
     * Steps back one level in this order: emoji panel, custom keyboard, emoji container together
     * with edit mode, edit mode alone, search field, and otherwise the input reset. The status
     * returns to default only when the input is empty.
     */
    @SuppressLint("RestrictedApi")
    public void handleBackPress() {
        try {
            if (emojiOpen) {
                // The status is reset only when the input is empty and no action is in progress
                // (lastActionTime2 == 0).
                if (binding.messageInput.getText().length() == 0 && lastActionTime2 == 0L) {
                    setChatStatus(MessageStatus.defaultStatus);
                }
                binding.emojiIcon.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, R.drawable.ic_smiles));
                emojiOpen = false;
            }
            if (isAtBottom) {
                if (binding.messageInput.getText().length() == 0)
                    setChatStatus(MessageStatus.defaultStatus);
                isAtBottom = false;
                binding.keyboardButton.setImageResource(R.drawable.custome_keyboard);
            }
            if (binding != null && binding.emojiContainer != null && binding.emojiContainer.getVisibility() == 0) {
                hideOptionalView();
                binding.bottomPanel.setVisibility(View.GONE);
                if (editing) {
                    if (inSelectionMode) {
                        inSelectionMode = false;
                        binding.emojiIcon.setVisibility(View.VISIBLE);
                        binding.messageInput.setText("");
                        // A length of Integer.MAX_VALUE lifts any earlier length cap on the input.
                        binding.messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                        actionBar.setVisibility(View.VISIBLE);
                        binding.editBar.setVisibility(View.GONE);
                    }
                    editing = false;
                    messageAdapter2.reset();
                    binding.selectionToolbar.getRoot().setVisibility(View.INVISIBLE);
                    messages.clear();
                }
            } else if (editing) {
                if (inSelectionMode) {
                    inSelectionMode = false;
                    setChatStatus(MessageStatus.defaultStatus);
                    binding.emojiIcon.setVisibility(View.VISIBLE);
                    binding.messageInput.setText("");
                    binding.messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                    actionBar.setVisibility(View.VISIBLE);
                    binding.editBar.setVisibility(View.GONE);
                    updateMuteItem(ChatController.getInstance(currentAccount).chatroom.muted);
                }
                messageAdapter2.reset();
                editing = false;
                binding.selectionToolbar.getRoot().setVisibility(View.INVISIBLE);
                messages.clear();
            } else if (searchMenuItem != null && actionBar.searchFieldVisible) {
                actionBar.closeSearchField(true);
            } else {
                resetInput();
            }
        } catch (Exception e) {
            Object lock = AndroidUtilities.lock;
            messages.clear();
            editing = false;
            setChatStatus(MessageStatus.defaultStatus);
            if (binding != null && binding.selectionToolbar != null && binding.selectionToolbar.getRoot().getVisibility() == View.VISIBLE) {
                binding.selectionToolbar.getRoot().setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void handleIncomingUpdate(IncomingUpdate statusUpdate) {
        if (getView() != null) {
            ChatMessageManager.getInstance(currentAccount).applyUpdate(statusUpdate);
        }
    }

    /**
     * The shared forward list is cleared first, and each chosen message is unselected as it is
     * added, so the selection is consumed. A signature is attached only when the chat has signing
     * enabled and the sender is shown.
     */
    public void collectSelectedMessages(boolean showSender) {
        SmsApp.forwardList.clear();
        boolean hasSelected = false;
        for (int i2 = 0; i2 < messages.size(); i2++) {
            MessageModel messageModel = messages.get(i2);
            if (messageModel.selected) {
                messageModel.showSender = showSender;
                messageModel.selected = false;
                if (ChatController.getInstance(currentAccount).chatroom.signEnabled && showSender) {
                    messageModel.signature = ChatController.getInstance(currentAccount).chatroom.getSignature(currentAccount);
                }
                hasSelected = true;
                SmsApp.forwardList.add(messageModel);
            }
        }
        // The forward picker opens only when at least one message was selected.
        if (hasSelected) {
            Collections.sort(SmsApp.forwardList, new Comparator() {
                @Override
                public int compare(Object o, Object t1) {
                    return (int) (((MessageModel) o).senderId - ((MessageModel) t1).senderId);
                }
            });
            ((MainActivity) getActivity()).showForwardPicker(null, null, false);
        }
    }

    /**
     * Cancels pending handler tasks. Does nothing when the fragment is not added or an emoji
     * fragment with this tag already exists, so repeated calls never stack fragments.
     */
    public final void showEmojiFragment() {
        handler.removeCallbacksAndMessages(null);
        if (!isAdded() || getChildFragmentManager().findFragmentByTag(EmojiFragment.class.getSimpleName()) != null) {
            return;
        }
        // commitAllowingStateLoss lets this run after the state is saved, at the cost that the
        // transaction may be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.emojicons_container, EmojiFragment.newInstance(inSelectionMode, ComposeFragment.class.getSimpleName(), true), EmojiFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Always posted to the UI thread, so the method can be called from send callbacks on any
     * thread.
     */
    public final void setChatStatus(MessageStatus messageStatus) {
        try {
            AndroidUtilities.runOnUiThread(new ChatStatusRunnable(this, messageStatus), 0L);
        } catch (Exception e) {
            Object lock = AndroidUtilities.lock;
        }
    }

    // Blinking dot shown while a voice message is being recorded
    public class RecordingDot extends View {
        public float alpha;
        public long lastFrameTime;
        public boolean fadingOut;

        public RecordingDot(Context context) {
            super(context);
            dotPaint.setColor(Theme.getColor("chat_recordedVoiceDot"));
        }

        /**
         * Alpha moves by dt / 400 per frame, so a full swing between 0 and 1 takes 400 ms; a 16 ms
         * frame changes it by 0.04. While fadingOut is false alpha falls, and it rises while it is
         * true. Each bound clamps and flips the direction.
         */
        @Override
        public void onDraw(Canvas canvas) {
            dotPaint.setAlpha((int) (alpha * 255.0F));
            // lastFrameTime starts at 0, so the first frame sees a very large dt and alpha clamps
            // at once to a bound before the blinking settles into its 400 ms cycle.
            long dt = (System.currentTimeMillis() - lastFrameTime);
            if (!fadingOut) {
                alpha -= dt / 400.0f;
                if (alpha <= 0.0f) {
                    alpha = 0.0f;
                    fadingOut = true;
                }
            } else {
                alpha += dt / 400.0f;
                if (alpha >= 1.0f) {
                    alpha = 1.0f;
                    fadingOut = false;
                }
            }
            lastFrameTime = System.currentTimeMillis();

            // Radius 5dp centred at (5dp, 5dp), so the dot fills a 10dp square from the view's
            // origin.
            canvas.drawCircle(AndroidUtilities.dp(5.0F), AndroidUtilities.dp(5.0F), AndroidUtilities.dp(5.0F), dotPaint);
            // Invalidating on every draw keeps the blink running for as long as the view is
            // attached.
            invalidate();
        }
    }
}
