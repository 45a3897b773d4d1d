package com.pelbenix.messenger.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ContactsController;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.nasimrezvan.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.FragmentComposeBinding;
import unnamed.TypingEvent;
import unnamed.StringHelper;
import unnamed.MessageCallbackDefaults;
import com.pelbenix.messenger.ui.Theme;
import unnamed.ChatAdapter;
import unnamed.MessageStatus;
import unnamed.SelectionHelper;
import unnamed.GroupMembersCache;
import unnamed.DocumentsResultCallback;
import unnamed.GroupEvent;
import unnamed.ComposeAction;
import unnamed.BackspaceEvent;
import unnamed.ComposeRunnable;
import unnamed.PlayerClosedEvent;
import unnamed.PlayerPausedEvent;
import unnamed.PlayerResumedEvent;
import unnamed.PlayerStartedEvent;
import unnamed.OnlineStatusEvent;
import unnamed.SwipeIndicator;
import unnamed.ThemeIcons;
import unnamed.BaseFragment;
import unnamed.PlayerStoppedEvent;
import unnamed.ChatActionListener;
import unnamed.ScrollCallback;
import unnamed.LocaleController;
import unnamed.ApiError;
import unnamed.MessagesChangedEvent;
import unnamed.ChatJoinedEvent;
import unnamed.ScrollToMessageEvent;
import unnamed.ChatListener;
import unnamed.ScrollHelper;
import unnamed.SwipeUpdateListener;
import unnamed.ChatUpdatedEvent;

/**
 * Compose screen: the swipe-to-reply gesture on the message list, the send-button status,
 * layout cleanup and the bus event handlers that update the chat header, pinned message,
 * typing indicator and recording bar.
 */
public class ComposeFragment extends BaseFragment implements ChatActionListener,
        ChatEventHandler.ChatEventListener, ChatListener {

    public NotificationManager notificationManager;
    public SelectionHelper messageAdapter2;
    public RecyclerView messageList;
    public boolean isLoading;
    public LinearLayout bottomBar;
    public long lastActivityTime = 0L;
    public String draftText;
    public TextView subtitleView;
    public FragmentComposeBinding binding;
    public boolean isFirstLoad = false;
    public boolean forwardEnabled = false;
    public ActionBarMenuItem actionBarMenuItem;
    public WrapLinearLayoutManager layoutManager;
    public WrapLinearLayoutManager layoutManager2;
    public MessageSearchController chatController;
    public ImageView attachButton2;
    public Handler typingHandler;
    public ImageView typingImageView;
    public ScrollHelper actionMode;
    public RecordingDot recordDot;
    public final Handler uiHandler = new Handler();
    public ChatAdapter itemDecoration;
    public MainActivity mainActivity;
    public FrameLayout contentContainer;
    public ArrayList<String> pendingPaths = new ArrayList<>();
    public String searchQuery = "";
    public String searchQuery2;
    public final String instanceId = UUID.randomUUID().toString();
    public long lastTypingTime = 0L;
    public long lastActionTime2 = 0L;
    public List<String> pendingActions = new ArrayList<>();
    public AlertDialog alertDialog3;
    public View emptyView;
    public int recordSeconds;
    public int touchStartX;
    public float recordSlideX;
    public int activePointerId;
    public Runnable hideRunnable;
    public ObjectAnimator fadeAnimator;
    public boolean isSearching;
    public boolean isScrolling;
    public boolean isScrollingDown;
    public boolean isRecordingLocked;
    public boolean inSelectionMode;
    public boolean hasPendingUpdate;
    public List<Integer> selectedPositions;
    public SwipeIndicator bottomBarHelper;
    public boolean isAdLoaded;
    public boolean isForeground;
    public int selectedIndex = -1;
    public CountDownTimer recordTimer;
    public long lastClickTime = 0L;
    public final ActivityResultLauncher<String[]> documentPicker =
            registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(),
                    new DocumentsResultCallback(this));

    /**
     * Swipe-to-reply on message cells: remembers the touched cell, slides it left while the
     * finger moves and animates it back on release, opening the reply when swiped far enough.
     */
    public final boolean handleSwipeTouch(RecyclerView rv, MotionEvent e) {
        int action = e.getAction();
        // A new swipe can start only when no return animation is running (isScrollingDown),
        // nothing is locked, and no cell is already being tracked.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
                && !isScrollingDown && !isRecordingLocked && !isSearching) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child instanceof BaseCell || child instanceof BotCell) {
                boolean canReplyOrForward = false;
                if (child instanceof BaseCell) {
                    BaseCell cell = (BaseCell) child;
                    // Only cells with a positive messageId whose status is not "deleted"
                    // (case-insensitive) can be swiped.
                    canReplyOrForward = !(cell.message.messageId <= 0 || "deleted".equalsIgnoreCase(cell.message.status));
                } else if (child instanceof BotCell) {
                    BotCell cell = (BotCell) child;
                    canReplyOrForward = !(cell.message.messageId <= 0 || "deleted".equalsIgnoreCase(cell.message.status));
                }
                // Without a bottomBarHelper no swipe is tracked at all, and every tracking field
                // is reset.
                if (canReplyOrForward && bottomBarHelper != null) {
                    emptyView = child;
                    activePointerId = e.getPointerId(0);
                    touchStartX = (int) e.getX();
                    isSearching = true;
                    // recordSeconds holds the Y of the down event here. The move branch reads it
                    // to measure vertical drift.
                    recordSeconds = (int) e.getY();
                } else {
                    emptyView = null;
                    isSearching = false;
                    touchStartX = 0;
                    activePointerId = 0;
                    isRecordingLocked = false;
                    recordSeconds = 0;
                }
            }
            // Down is never consumed, so the RecyclerView still gets it and can scroll or click
            // normally if no swipe locks.
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE && e.getPointerId(0) == activePointerId && emptyView != null) {
            // The horizontal offset is clamped to the range from -dp(80) to 0, so only a leftward
            // drag moves the cell. A drag of +30 px gives 0, and a drag of -120 dp stops at -80
            // dp.
            int deltaX = (int) Math.max(AndroidUtilities.dp(-80), Math.min(0, e.getX() - touchStartX));
            int deltaY = (int) Math.abs(e.getY() - recordSeconds);

            // If we are not in forwarding mode yet, check for the forward threshold
            if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && isSearching && !isRecordingLocked
                    && (deltaX <= -AndroidUtilities.toPixels(0.4f, true)) && (Math.abs(deltaX) / 3) > deltaY) {
                // Send a synthetic ACTION_CANCEL to the cell once the swipe locks, so the cell
                // drops its pressed state and any pending click or long-press. The event is
                // recycled right after, because obtain() draws from a pool.
                MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                emptyView.onTouchEvent(event);
                event.recycle();
                isSearching = false;
                isRecordingLocked = true;
                // Reset the start X at the lock point, so the cell's translation starts from zero
                // instead of jumping by the distance already travelled.
                touchStartX = (int) e.getX();

                ((WrapLinearLayoutManager) rv.getLayoutManager()).scrollEnabled = false;
                return true;
            }
            if (isRecordingLocked) {
                // isScrolling latches the dp(50) crossing, so the haptic tap fires once each time
                // the drag passes 50 dp. It is re-armed when the drag falls back under that
                // distance.
                if (Math.abs(deltaX) >= AndroidUtilities.dp(50)) {
                    if (!isScrolling) {
                        // getView() can return null here. The resulting exception is swallowed, so
                        // a missing view only skips the haptic.
                        try {
                            getView().performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        } catch (Exception ignored) {
                        }
                        this.isScrolling = true;
                    }

                } else {
                    this.isScrolling = false;
                }
                emptyView.setTranslationX(deltaX);
                if (itemDecoration != null) {
                    itemDecoration.onSwipe(emptyView.getBottom(), emptyView.getTranslationX());
                }
                if (bottomBarHelper != null) {
                    bottomBarHelper.update(emptyView.getTranslationX(), emptyView.getTop(), emptyView.getBottom());
                }
                rv.invalidate();
                return true;
            }
            return false;
        }
        // Release is handled only for the pointer that started the swipe, and only after the swipe
        // has locked. Unlocked taps fall through.
        if (emptyView != null && (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP) && activePointerId == e.getPointerId(0) && isRecordingLocked) {
            // Save the release offset before the animation moves the cell back. onAnimationEnd
            // uses this value to decide whether to open the reply.
            recordSlideX = emptyView.getTranslationX();
            // If a return animation is already running, it is cancelled rather than replaced.
            // Cancelling a started animator also delivers onAnimationEnd, and that callback still
            // matches fadeAnimator, so cleanup runs there.
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            } else {
                if (Math.abs(emptyView.getTranslationX()) > 0) {
                    fadeAnimator = new ObjectAnimator();
                    fadeAnimator = ObjectAnimator.ofFloat(emptyView, "translationX", emptyView.getTranslationX(), 0);
                    // The cell returns to 0 over 150 ms at constant speed.
                    fadeAnimator.setDuration(150);
                    fadeAnimator.setInterpolator(new LinearInterpolator());
                    fadeAnimator.addUpdateListener(new SwipeUpdateListener(this, rv));
                    fadeAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // While the cell slides back, new swipes are blocked and the list
                            // cannot scroll.
                            isScrollingDown = true;
                            ((WrapLinearLayoutManager) binding.messageList.getLayoutManager()).scrollEnabled = false;

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The identity check ignores an end callback from any animator that
                            // fadeAnimator no longer refers to.
                            if (fadeAnimator != null && fadeAnimator.equals(animation)) {

                                isScrollingDown = false;
                                fadeAnimator = null;
                                isRecordingLocked = false;
                                isSearching = false;
                                if (emptyView != null) {
                                    emptyView.setTranslationX(0);
                                    if (bottomBarHelper != null) {
                                        bottomBarHelper.update(0, emptyView.getTop(), emptyView.getBottom());
                                    }
                                }
                                if (itemDecoration != null) {
                                    itemDecoration.isSwiping = false;

                                }

                                ((WrapLinearLayoutManager) binding.messageList.getLayoutManager()).scrollEnabled = true;
                                rv.invalidate();
                                // The reply opens only if the cell was released at least 50 dp
                                // out. Because of the clamp, that means between 50 and 80 dp.
                                if (Math.abs(recordSlideX) >= AndroidUtilities.dp(50)) {
                                    if (emptyView instanceof BaseCell) {
                                        updateReplyView(true, ((BaseCell) emptyView).message);
                                    } else if (emptyView instanceof BotCell) {
                                        updateReplyView(true, ((BotCell) emptyView).message);
                                    }

                                }
                                // emptyView is cleared last, because the reply check above reads
                                // it.
                                emptyView = null;

                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                            // Cancel only clears the block on new swipes. The rest of the reset
                            // happens in onAnimationEnd.
                            isScrollingDown = false;

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    fadeAnimator.start();
                } else {
                    // The cell is already at 0, so there is nothing to animate. Reset immediately
                    // and turn scrolling back on.
                    if (bottomBarHelper != null) {
                        bottomBarHelper.update(emptyView.getTranslationX(), emptyView.getTop(), emptyView.getBottom());
                    }
                    fadeAnimator = null;
                    emptyView = null;
                    isScrollingDown = false;
                    if (itemDecoration != null) {
                        itemDecoration.isSwiping = false;
                    }
                    rv.invalidate();
                    ((WrapLinearLayoutManager) binding.messageList.getLayoutManager()).scrollEnabled = true;

                }

            }
            // The lock and tracking flags are cleared straight away, even while the animation is
            // still running, and the release is consumed.
            isRecordingLocked = false;

            isSearching = false;
            return true;
        }
        // Any other event ends tracking. emptyView is kept while the return animation runs,
        // because onAnimationEnd still needs it.
        if (isSearching) {
            isSearching = false;
            if (!isScrollingDown) {
                emptyView = null;
            }
        }
        return false;
    }

    public final void updateSendStatus() {
        // Check order matters. Empty input outside selection mode with lastActionTime2 at 0 gives
        // the default status. In selection mode, the status is loading when offline and edit when
        // online. Every other case gets the send status.
        if (TextUtils.isEmpty(binding.messageInput.getText()) && !inSelectionMode && lastActionTime2 == 0L) {
            setChatStatus(MessageStatus.defaultStatus);
        } else if (inSelectionMode && !AndroidUtilities.isConnected()) {
            setChatStatus(MessageStatus.loadingStatus);
        } else if (inSelectionMode && AndroidUtilities.isConnected()) {
            setChatStatus(MessageStatus.editStatus);
        } else {
            setChatStatus(MessageStatus.sendStatus);
        }
    }

    public final void cleanupLayout() {
        // Remove listener after execution
        binding.messageList.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        isFirstLoad = false;
        // Posting with zero delay makes these tasks run after the current UI work finishes, not
        // inline.
        AndroidUtilities.runOnUIThread(new ComposeRunnable(this, 6), 0L);
        AndroidUtilities.runOnUIThread(new ComposeAction(this, 6), 0L);
        Object lock = AndroidUtilities.syncLock;
        forwardEnabled = false;
        // The scroll to the end is scheduled last, after the flags above are cleared.
        scheduleScrollToEnd();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GroupEvent event) {
        String str = event.type;
        // A null type throws here before the switch is reached.
        Objects.requireNonNull(str);
        switch (str) {
            case "groupLeave":
                GroupMembersCache.getInstance(BaseFragment.currentAccount).members.clear();
                if (AccountManager2.getInstance(BaseFragment.currentAccount).getUserId() == event.userId) {
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE. The screen closes only when the user who
                    // left is the current account.
                    getActivity().getSupportFragmentManager().popBackStack(0, 1);
                }
                break;
            case "groupJoin":
                GroupMembersCache.getInstance(BaseFragment.currentAccount).members.clear();
                break;
            case "deleted":
                if (event.userId == ChatController.getInstance(BaseFragment.currentAccount).peerId) {
                    // Negating peerId flips its sign, and chat.id flips too for non-group chats,
                    // so a second "deleted" event for the same id restores both.
                    ChatController.getInstance(BaseFragment.currentAccount).peerId =
                            -ChatController.getInstance(BaseFragment.currentAccount).peerId;
                    if (ChatController.getInstance(BaseFragment.currentAccount).chat != null
                            && !ChatController.getInstance(BaseFragment.currentAccount).chat.isGroup) {
                        ChatController.getInstance(BaseFragment.currentAccount).chat.id =
                                -ChatController.getInstance(BaseFragment.currentAccount).chat.id;
                    }
                    updateSubtitle();
                    updateBottomBar();
                }
                break;
            case "groupKick":
                GroupMembersCache.getInstance(BaseFragment.currentAccount).members.clear();
                if (AccountManager2.getInstance(BaseFragment.currentAccount).getUserId() == event.userId
                        && event.chatId == ChatController.getInstance(BaseFragment.currentAccount).chatId) {
                    try {
                        // The screen closes only when the kicked user is this account in the open
                        // chat and event.count is 0 or less. Any failure is only logged.
                        if (event.count <= 0) {
                            mainActivity.getSupportFragmentManager().popBackStack(0, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (alertDialog3 != null) {
                    alertDialog3.dismiss();
                }
                // event.username must not be null, or this comparison throws. The toast text
                // starts with U+200F, the right-to-left mark.
                if (event.username.equalsIgnoreCase(ChatController.getInstance(BaseFragment.currentAccount).currentUsername)) {
                    AndroidUtilities.showToast(StringHelper.newBuilder("\u200f").append(String.format(
                            LocaleController.getString(R.string.removedFromGroup),
                            ContactsController.getInstance(BaseFragment.currentAccount).getDisplayName(event.userId)))
                            .toString(), 0);
                }
                break;
            case "groupRemove":
                if (event.chatId == ChatController.getInstance(BaseFragment.currentAccount).chatId) {
                    getActivity().getSupportFragmentManager().popBackStack(0, 1);
                }
                break;
            case "pinMessage":
                if (ChatController.getInstance(BaseFragment.currentAccount).getChat(event.chatId).pinnedMessageId > 0L) {
                    ChatMessageManager.getInstance(BaseFragment.currentAccount).loadMessage(event.chatId,
                            ChatController.getInstance(BaseFragment.currentAccount).getChat(event.chatId).pinnedMessageId,
                            false,
                            new ChatMessageManager.MessageCallback() {
                                @Override
                                public void onMessageLoaded(final MessageModel data) {
                                    if (getView() == null) {
                                        return;
                                    }
                                    // The pin may have changed while the message loaded, so
                                    // pinnedMessageId is read again when the callback runs.
                                    // Nothing happens once the view is gone.
                                    scheduleReplyUpdate(ChatController.getInstance(BaseFragment.currentAccount)
                                            .getChat(event.chatId).pinnedMessageId > 0L, data);
                                }

                                @Override
                                public void onMessageCached(MessageModel f) {
                                }

                                @Override
                                public void onError(ApiError g) {
                                    MessageCallbackDefaults.onError(this, g);
                                }
                            });

                }
                break;
            case "unpinMessage":
                scheduleReplyUpdate(false, null);
                break;
            case "groupName":
                actionMode.titleView.setText(AndroidUtilities.formatDisplayText(
                        ChatController.getInstance(BaseFragment.currentAccount).chat
                                .getDisplayName(BaseFragment.currentAccount), true));
                // Relative drawables take start, top, end and bottom, so the icon goes in the end
                // slot for right-to-left locales and in the start slot otherwise.
                if (LocaleController.getInstance().isRtl) {
                    actionMode.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            ChatController.getInstance(BaseFragment.currentAccount).chat.isSecret
                                    ? ThemeIcons.secretIcon : ThemeIcons.chatIcon, null);

                } else {
                    actionMode.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ChatController.getInstance(BaseFragment.currentAccount).chat.isSecret
                                    ? ThemeIcons.secretIcon
                                    : ThemeIcons.chatIcon, null, null, null);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OnlineStatusEvent event) {
        // Status changes for the current account and for system chats never touch the subtitle.
        if (event.userId == AccountManager2.getInstance(BaseFragment.currentAccount).getUserId()
                || AndroidUtilities.isSystemChat(BaseFragment.currentAccount,
                        ChatController.getInstance(BaseFragment.currentAccount).peerId)) {
            return;
        }
        if (event.userId == ChatController.getInstance(BaseFragment.currentAccount).peerId) {
            if (event.isOnline) {
                actionMode.subtitleView.setText(SmsApp.context.getString(R.string.online));
            } else {
                // The offline text comes from an asynchronous last-seen lookup, not from this
                // event.
                ContactsController.getInstance(BaseFragment.currentAccount)
                        .loadLastSeen(event.userId, new ScrollCallback(this, 1));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TypingEvent event) {
        // Typing is ignored while the chat's joinTime is 0 or less, and for any chat other than
        // the open one.
        if (ChatController.getInstance(BaseFragment.currentAccount).chat.joinTime <= 0L) {
            return;
        }

        if (ChatController.getInstance(BaseFragment.currentAccount).chatId != event.chatId) {
            return;
        }

        if (!ChatController.getInstance(BaseFragment.currentAccount).chat.isGroup) {
            ArrayList<String> list = new ArrayList<>();
            // A null or empty action leaves the list empty.
            if (!(event.action == null) && !TextUtils.isEmpty(event.action)) {
                list.add(event.action);
            }

            actionMode.subtitleView.setCharacterDelay();
            actionMode.subtitleView.showTyping(list, false, "");
            // In a one-to-one chat, every typing event restarts the 7 s timer, so the indicator
            // stays up until 7 s after the last event.
            typingHandler.removeCallbacks(updateStatusTask);
            typingHandler.postDelayed(updateStatusTask, 7000);
        } else {
            // Typing from users who are not in the contacts cache is ignored.
            if (ContactsController.getInstance(BaseFragment.currentAccount).getUser(event.userId) == null)
                return;

            String displayName = ContactsController.getInstance(BaseFragment.currentAccount).getDisplayName(event.userId);
            // There is one Handler per typing user. Only the first event adds the name (without
            // duplicates) and refreshes the subtitle. Later events just push that user's 7 s
            // expiry back.
            if (getHandlers().get(event.userId) == null) {
                if (!pendingActions.contains(displayName)) {
                    pendingActions.add(displayName);
                }
                actionMode.subtitleView.setCharacterDelay();
                actionMode.subtitleView.showTyping(pendingActions, true, event.action);

                // Remove the typing user again after a delay
                Handler newHandler = new Handler();
                TypingExpiryRunnable task = new TypingExpiryRunnable(event.userId, displayName, event.action);
                newHandler.postDelayed(task, 7000);
                getHandlers().put(event.userId, newHandler);
            } else {
                // Reset task for user
                Handler existingTask = getHandlers().get(event.userId);
                // Passing null clears every pending callback on this user's handler before the new
                // expiry is posted.
                existingTask.removeCallbacksAndMessages(null);
                existingTask.postDelayed(new TypingExpiryRunnable(event.userId, displayName, event.action), 7000);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessagesChangedEvent event) {
        // With no messages this sets the last position to -1.
        messageAdapter2.setLastPosition(ChatMessageManager.getInstance(BaseFragment.currentAccount).getMessageCount() - 1);
        fadeOutIcon();
        getUiHandler().post(new ComposeRunnable(this, 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScrollToMessageEvent event) {
        if (ChatController.getInstance(BaseFragment.currentAccount).chatId != event.chatId) {
            return;
        }
        scrollToMessageId(event.messageId, true);
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(final BackspaceEvent event) {
        // Only events aimed at this class's simple name are handled. A single DEL key-down deletes
        // one character before the cursor.
        if (event.target.equals(ComposeFragment.class.getSimpleName())) {
            EditText editText = binding.messageInput;
            if (editText != null) {
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlayerStartedEvent event) {
        // Started and resumed playback show the bar. Stopped, closed and paused hide it.
        updateRecordingBar(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlayerStoppedEvent event) {
        updateRecordingBar(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlayerClosedEvent event) {
        updateRecordingBar(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlayerResumedEvent event) {
        updateRecordingBar(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlayerPausedEvent event) {
        updateRecordingBar(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatJoinedEvent event) {
        if (ChatController.getInstance(BaseFragment.currentAccount).chatId == event.chatId) {
            ChatController.getInstance(BaseFragment.currentAccount).chat.isPending = false;
            binding.pendingBar.setVisibility(View.GONE);
            updateMuteItem(ChatController.getInstance(BaseFragment.currentAccount).chat.isMuted);
            // After joining, sub-items 2 and 3 are hidden and the pending bar is removed.
            actionBarMenuItem.hideSubItem(2);
            actionBarMenuItem.hideSubItem(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatUpdatedEvent event) {
        // A chatId of 0 never matches, so no chat update applies then.
        if (ChatController.getInstance(BaseFragment.currentAccount).chatId != 0L
                && ChatController.getInstance(BaseFragment.currentAccount).chatId == event.chatId) {
            updateSubtitle();
        }
    }

    /** Blinking dot shown while a voice message is being recorded. */
    public class RecordingDot extends View {
        public float alpha;
        public long lastFrameTime;
        public boolean fadingOut;

        public RecordingDot(Context context) {
            super(context);
            dotPaint.setColor(Theme.getColor("chat_recordedVoiceDot"));
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The paint uses the alpha computed on the previous frame, so the change below shows
            // up on the next draw.
            dotPaint.setAlpha((int) (alpha * 255.0f));
            // Alpha changes by elapsed time, not by frame, so the blink speed does not depend on
            // frame rate. At 1/400 per ms a full fade takes 400 ms; a 16 ms frame moves alpha by
            // 0.04.
            long _t = System.currentTimeMillis() - lastFrameTime;
            // While fadingOut is false, alpha falls toward 0. At each bound it is clamped and the
            // direction flips, giving an 800 ms cycle.
            if (!fadingOut) {
                alpha -= _t / 400.0f;
                if (alpha <= 0) {
                    alpha = 0;
                    fadingOut = true;
                }
            } else {
                alpha += _t / 400.0f;
                if (alpha >= 1.0f) {
                    alpha = 1.0f;
                    fadingOut = false;
                }
            }
            lastFrameTime = System.currentTimeMillis();
            // A 5 dp circle centred at (5 dp, 5 dp), so the view needs at least 10 dp in each
            // direction.
            canvas.drawCircle(AndroidUtilities.dpToPx(5f), AndroidUtilities.dpToPx(5f), AndroidUtilities.dpToPx(5f), dotPaint);
            // Invalidating from onDraw keeps this view redrawing every frame.
            invalidate();
        }
    }

}
