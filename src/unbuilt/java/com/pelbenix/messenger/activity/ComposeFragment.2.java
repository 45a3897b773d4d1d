package com.pelbenix.messenger.activity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.app.AppConfig;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.OpenGraphController;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.actionbar.SimpleTextView;
import com.pelbenix.messenger.google.TemplateView;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.messenger.view.camera.InstantCameraView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import unnamed.FragmentComposeBinding;
import unnamed.AttachmentHelper;
import unnamed.FragmentTransactionHelper;
import unnamed.ej;
import unnamed.ChatAdapter;
import unnamed.MessageStatus;
import unnamed.SelectionHelper;
import unnamed.OpenGraphRunnable;
import unnamed.ResultListener;
import unnamed.OpenGraphTask;
import unnamed.LoadCallback;
import unnamed.SearchCallback;
import unnamed.ClickRunnable;
import unnamed.GroupDetailCallback;
import unnamed.OpenGraphCallback;
import unnamed.InputController;
import unnamed.ScrollRunnable;
import unnamed.SelectionRunnable;
import unnamed.KeyboardObserver;
import unnamed.BaseFragment;
import unnamed.StickerFragment;
import unnamed.ChatActionListener;
import unnamed.AppPreferences;
import unnamed.SubMessage;
import unnamed.PlayerFragment;
import unnamed.OpenGraphListener;
import unnamed.wr0;
import unnamed.ScrollCallback;
import unnamed.StickerAdapter;
import unnamed.ChatListener;
import unnamed.ScrollHelper;
import unnamed.RecordingResult;

/**
 * Chat screen fragment: shows the message list, composer, selection bar, in-chat search, sticker
 * panel and recording controls for the chat held by ChatController for currentAccount.
 */
public class ComposeFragment extends BaseFragment implements ChatActionListener, ChatEventHandler.ChatEventListener, ChatListener {
    public int scrollState;
    public ImageView attachButton;
    public PowerManager.WakeLock wakeLock;
    public ImageView emojiButton;
    public AnimatorSet cameraAnimatorSet;
    public SimpleTextView titleTextView;
    public InstantCameraView cameraView;
    public long lastTypingTime;
    public ObjectAnimator fadeAnimator;
    public int keyboardMode;
    public int chatType;
    public MessageSearchController chatController;
    public AlertDialog alertDialog;
    public CountDownTimer recordTimer;
    public AlertDialog alertDialog2;
    public NotificationManager notificationManager;
    public String draftText;
    public long lastSeenTime;
    public AttachmentHelper attachmentHelper;
    public int unreadCount;
    public long scrollTargetId;
    public SubMessage openGraphPreview;
    public boolean isForeground;
    public ActionBarMenuItem searchMenuItem;
    public int displayMode;
    public TextView muteMenuText;
    public ScrollHelper actionMode;
    public float touchY;
    public List<Integer> selectedPositions;
    public String searchQuery2;
    public MessageSearchController.SearchListener adapterCallback;
    public StickerAdapter chatAdapter;
    public WrapLinearLayoutManager layoutManager;
    public boolean isPaused;
    public boolean isTyping;
    public FragmentComposeBinding binding;
    public boolean inSelectionMode;
    public RecyclerView messageList;
    public ChatAdapter bottomAdapter;
    public SelectionHelper messageAdapter2;
    public AlertDialog alertDialog3;
    public boolean isFirstLoad;
    public boolean isAudioMode;
    public boolean isPaused2;
    public TemplateView nativeAdView;
    public boolean hasDraft;
    public InputController inputHelper;
    public RecordCircle recordCircle;
    public LinearLayout bottomBar;
    public ImageView recordIcon;
    public TextView subtitleView;
    public TextView titleView;
    public LinearLayout attachLayout;
    public RecordingDot recordDot;
    public WrapLinearLayoutManager layoutManager2;
    public TextView counterText;
    public AnimatorSet revealAnimator;
    public FrameLayout contentContainer;
    public boolean isLoading = false;
    public boolean editing = false;
    public long lastActivityTime = 0L;
    public Handler handler = new Handler();
    public final Handler uiHandler = new Handler();
    public ArrayList<String> pendingPaths = new ArrayList<>();
    public String searchQuery = "";
    public int scrollPosition = -1;
    public List<MessageModel> messages = new ArrayList<>();
    public Set<String> mentionedUsers = new HashSet<>();
    public boolean isAtBottom = false;
    /**
     * Holds -1 until a keyboard height has been measured and stored under "keyboard_height"; the
     * value survives across fragment instances.
     */
    public int keyboardHeight = AppPreferences.getInstance().getInt("keyboard_height", -1);
    public int selectedCount = 0;
    public float dragOffset = -1.0F;
    public int selectedIndex = -1;
    public long lastClickTime = 0L;
    public int currentMatchIndex = -1;
    public boolean forceSearch = false;
    public boolean isScrolling = false;
    public final FragmentResultListener resultListener = new ResultListener(this);
    public boolean isFirstLoad1 = false;
    public boolean isPaused1 = false;
    /**
     * Starts at -2 so the first positive message date always differs and sets the floating date
     * label.
     */
    public long lastDateSeen = -2L;
    /**
     * The flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public Paint circlePaint = new Paint(1);
    public Paint shadowPaint = new Paint(1);
    public RectF bounds = new RectF();
    public KeyboardObserver.KeyboardHeightListener keyboardListener = new KeyboardObserver.KeyboardHeightListener() {
        @Override
        public void onKeyboardChanged(boolean visible) {
            ComposeFragment fragment = ComposeFragment.this;
            // Only the first visible-keyboard event measures the height, because the flag is set
            // right away. Later events, and keyboard-hidden events, take the paging branch below.
            if (!fragment.isPaused2 && visible) {
                fragment.isPaused2 = true;
                try {
                    int nav = AndroidUtilities.getNavigationBarHeight();
                    Rect visibleRect = new Rect();
                    View root = ComposeFragment.this.binding.rootLayout.getRootView();
                    int height = root.getHeight() - nav;
                    int stable = 0;
                    // Read the stable bottom inset from the view's attach info
                    try {
                        // The stable bottom inset is read through reflection on a hidden View
                        // field. Any failure is swallowed and leaves stable at 0, which makes the
                        // computed height include that inset.
                        Field attachField = View.class.getDeclaredField("mAttachInfo");
                        attachField.setAccessible(true);
                        Object info = attachField.get(root);
                        if (info != null) {
                            Field stableField = info.getClass().getDeclaredField("mStableInsets");
                            stableField.setAccessible(true);
                            // If the field holds null, the NullPointerException is caught by the
                            // same handler, so stable stays 0.
                            stable = ((Rect) stableField.get(info)).bottom;
                        }
                    } catch (Exception ignored) {
                    }
                    ComposeFragment.this.binding.rootLayout.getWindowVisibleDisplayFrame(visibleRect);
                    // Keyboard height is the window height without the nav bar and stable inset,
                    // minus the visible frame height. For example, a root of 2340 with nav 120
                    // gives 2220. With stable 0 and a visible frame 1400 tall, the keyboard is
                    // 820.
                    int keyboard = height - stable - (visibleRect.bottom - visibleRect.top);
                    // Values up to a quarter of the screen height are ignored, since they come
                    // from small inset differences rather than a keyboard. With a screen height of
                    // 2340 the threshold is 585, so 820 is stored. Writing only on change avoids
                    // rewriting the same preference.
                    if (keyboard > AndroidUtilities.screenSize.y / 4 && keyboard != ComposeFragment.this.keyboardHeight) {
                        ComposeFragment.this.keyboardHeight = keyboard;
                        AppPreferences.getInstance().putInt("keyboard_height", ComposeFragment.this.keyboardHeight);
                    }
                } catch (Exception e) {
                    Object logger = AndroidUtilities.logger;
                }
            } else {
                // Once the keyboard has been measured, keyboard changes also trigger paging around
                // the currently visible range.
                LinearLayoutManager manager = fragment.layoutManager2;
                if (manager != null) {
                    int first = manager.findFirstVisibleItemPosition();
                    int last = ComposeFragment.this.layoutManager2.findLastVisibleItemPosition();
                    ComposeFragment.loadMessagesAround(ComposeFragment.this, first, last);
                }
            }
        }
    };

    /**
     * Updates the floating date label from the first visible message. The label changes only when
     * that date is positive and differs from the last one shown.
     */
    public static void updateFloatingDate(ComposeFragment fragment) {
        if (fragment.getView() != null) {
            int firstVisible = fragment.layoutManager2.findFirstVisibleItemPosition();
            long date = ChatMessageManager.getInstance(currentAccount).getMessage(firstVisible).messageDate;
            long fallback = 0L;
            if (date > 0L && date != fragment.lastDateSeen) {
                fragment.lastDateSeen = date >= 0L ? date : fallback;
                fragment.binding.floatingDate.setText(AndroidUtilities.formatDate(date));
            }
        }
    }

    /**
     * Does nothing once the fragment's view is gone. Otherwise it refreshes the sub-messages,
     * pinned message, title, read state and scroll button, in that order.
     */
    public static void refreshMessages(ComposeFragment fragment) {
        if (fragment.getView() != null) {
            fragment.setSubMessages(fragment.getSubMessages());
            fragment.updatePinnedMessage();
            fragment.updateTitle();
            if (fragment.hasUnread()) {
                fragment.markLastVisibleAsRead();
            }
            fragment.updateScrollButton();
        }
    }

    public static void setContentContainerVisible(ComposeFragment fragment, boolean visible) {
        FrameLayout container = fragment.contentContainer;
        if (container != null) {
            if (visible) {
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    public static void handleBackPress(ComposeFragment fragment) {
        // Stopping playback happens only when the record toggle is not in its tagged audio state.
        // In either case the draft flag is cleared and the record animation toggled afterwards.
        if (fragment.isAudioMode && fragment.binding.recordToggle.getTag() != null) {
            fragment.handleCameraAction(2);
        } else {
            AudioHelper.getInstance().stopPlayback();
        }
        fragment.hasDraft = false;
        fragment.toggleRecordAnimation();
    }

    /**
     * Chooses between a full reload and paging one way, based on whether the visible range touches
     * either end of the loaded items. Set isLoading before the request starts.
     */
    public static void loadMessagesAround(ComposeFragment fragment, int first, int last) {
        Object logger = AndroidUtilities.logger;
        fragment.isLoading = true;
        ChatMessageManager chatManager = ChatMessageManager.getInstance(currentAccount);
        Handler handler = fragment.getUiHandler();
        long groupId = ChatController.getInstance(currentAccount).groupId;
        // True when the account is offline; passed through to the paging request.
        boolean b = !AndroidUtilities.isOnline(currentAccount);
        ScrollCallback jVar = new ScrollCallback(fragment, 2);
        ChatroomModel chatRoom = ChatController.getInstance(chatManager.account).chatRoom;

        // Both positions are -1 when the list shows no items. Together with an empty item list,
        // this forces a full load.
        if ((first == -1 && last == -1) || chatManager.items.size() <= 0) {
            chatManager.loadMessages(-1, jVar);
        } else if (chatManager.getMessage(first).id > 0 &&
                chatManager.getMessage(0).id > 0
                && chatManager.getMessage(first).id == chatManager.getMessage(0).id
                && chatManager.getMessage(0).id - 1 > chatRoom.firstId) {

            chatManager.loadMessagesFrom(groupId,
                    ChatMessageManager.MessageDirection.GoUp,
                    chatManager.getMessage(0).id - 1,
                    b,
                    handler,
                    false,
                    jVar);
        } else if (chatManager.getMessage(last).id > 0
                && chatManager.getMessage(chatManager.items.size() - 1).id > 0
                && chatManager.getMessage(last).id == chatManager.getMessage(chatManager.items.size() - 1).id
                && chatManager.getMessage(chatManager.items.size() - 1).id < chatManager.maxId) {

            long id = chatManager.getMessage(chatManager.items.size() - 1).id;
            chatManager.loadMessagesFrom(groupId,
                    ChatMessageManager.MessageDirection.GoDown,
                    id,
                    b,
                    handler,
                    false,
                    jVar);
        } else {
            // هیچ اوضاع خاصی پیدا نشد -> بارگذاری عمومی
            chatManager.loadMessages(-1, jVar);
        }
    }

    public static void fetchGroupDetail(ComposeFragment fragment) {
        long gId = ChatController.getInstance(currentAccount).groupId;
        // The group id goes into the path; the query asks for a summary without the user list.
        String url = "https://api.messenger.example/groupDetail/" + gId + ".json?get_users=0&summary=true";
        new HttpRequester(currentAccount).send(url, "get", new GroupDetailCallback(fragment, gId));
    }

    /**
     * Click handling for one message. A long press starts multi-select, taps in select mode toggle
     * the message, and other taps open the options. All clicks are ignored while inSelectionMode
     * is set.
     */
    public static void onMessageSelect(ComposeFragment fragment, boolean longClick, final MessageModel o, RecyclerView.ViewHolder holder) {
        try {
            if (fragment.inSelectionMode) {
                return;
            }
            // Location messages with a non-zero attachment size go straight to the options,
            // whatever the click type.
            if ("msgLocation".equalsIgnoreCase(o.messageType) && o.getAttachment().getFileSize() != 0L) {
                fragment.showMessageOptions(o);
            } else {
                holder.getAbsoluteAdapterPosition();
                if (longClick) {
                    // Starting a selection discards any earlier selection and mentions, so the
                    // list and count restart at exactly this one message.
                    if (AppConfig.supportedTypes.contains(o.messageType) && !fragment.editing) {
                        fragment.mentionedUsers.clear();
                        fragment.messages.clear();
                        fragment.messages.add(o);
                        fragment.buildMenuActions(o, true);
                        fragment.binding.selectionBar.getRoot().setVisibility(View.VISIBLE);
                        fragment.editing = true;
                        fragment.selectedCount = 1;
                        fragment.binding.selectionBar.countText.setText(AndroidUtilities.toPersianDigits(String.valueOf(fragment.selectedCount)));
                        o.selected = true;
                        fragment.messageAdapter2.updateSelection(holder);
                    }
                } else if (fragment.editing) {
                    // Only supported message types can be toggled. selectedCount and the messages
                    // list are kept in step on every toggle.
                    if (AppConfig.supportedTypes.contains(o.messageType)) {
                        o.selected = !o.selected;
                        if (o.selected) {
                            fragment.selectedCount++;
                            fragment.messages.add(o);
                            fragment.buildMenuActions(o, true);
                        } else {
                            fragment.selectedCount--;
                            fragment.messages.remove(o);
                            fragment.rebuildMenuActions();
                        }

                        if (fragment.selectedCount == 1) {
                            synchronized (ChatMessageManager.getInstance(currentAccount).items) {
                                for (int i = 0; ((i < ChatMessageManager.getInstance(currentAccount).items.size()) && (ChatMessageManager.getInstance(currentAccount).getMessage(i).id != fragment.messages.get(0).id)); i++)
                                    ;
                            }
                        }

                        fragment.messageAdapter2.updateSelection(holder);
                        fragment.binding.selectionBar.countText.setText(AndroidUtilities.toPersianDigits(String.valueOf(fragment.selectedCount)));
                        // Deselecting the last message leaves edit mode and hides the selection
                        // bar.
                        if (fragment.selectedCount == 0) {
                            fragment.binding.selectionBar.clearIcon.setVisibility(View.VISIBLE);
                            fragment.editing = false;
                            ViewDataBinding selectionBar = fragment.binding.selectionBar;
                            if (selectionBar != null)
                                selectionBar.getRoot().setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    fragment.showMessageOptions(o);
                }
            }
        } catch (Exception e) {
            Object logger = AndroidUtilities.logger;
        }
    }

    /**
     * A null msg clears every selected message; otherwise only that one is removed.
     */
    public static void resetSelection(ComposeFragment fragment, MessageModel msg) {
        MessageStatus defaultStatus = MessageStatus.defaultStatus;
        fragment.setChatStatus(defaultStatus);
        fragment.binding.messageInput.setText("");
        if (msg != null) {
            fragment.messages.remove(msg);
        } else {
            fragment.messages.clear();
        }
        fragment.setChatStatus(defaultStatus);
        fragment.binding.recordingBar.setVisibility(View.GONE);
        fragment.micButton.setVisibility(View.VISIBLE);
        fragment.updateMuteItem(ChatController.getInstance(currentAccount).chatRoom.muted);
        fragment.setLoadingVisible(false, true);
        fragment.resetComposer();
    }

    public static void startLoading(ComposeFragment fragment) {
        fragment.isAtBottom = true;
        fragment.updateKeyboardIcon();
        // Unread messages are fetched only when there are some; otherwise the optional view is
        // hidden.
        if (fragment.unreadCount > 0) {
            ChatMessageManager.getInstance(currentAccount).loadUnread(new LoadCallback(fragment));
        } else {
            fragment.hideOptionalView();
        }
    }

    public final void resetState() {
        selectedIndex = -1;
        lastClickTime = 0L;
        List<Integer> selectedPositions = this.selectedPositions;
        if (selectedPositions != null) {
            selectedPositions.clear();
        }
        // The list is emptied before the field is dropped, so any other holder of the same list
        // also sees it empty.
        this.selectedPositions = null;
        searchQuery2 = null;
        currentMatchIndex = -1;
        forceSearch = false;
        adapterCallback = null;
    }

    public void onChatOpened() {
        ChatController controller = ChatController.getInstance(currentAccount);
        Object logger = AndroidUtilities.logger;
        controller.chatScreenVisible = true;

        // Nothing is done when no group is set (id 0).
        if (ChatController.getInstance(currentAccount).groupId != 0L) {
            isForeground = false;
            NotificationManager manager = notificationManager;
            if (manager != null) {
                // The notification id is the group id cast to int, keeping only its low 32 bits.
                // The second id is per account, offset by 1367.
                manager.cancel((int) ChatController.getInstance(currentAccount).groupId);
                notificationManager.cancel(currentAccount + 1367);
            }
            ChatController.getInstance(currentAccount).setChatActive(false);
            updateBottomBar();
            updateMuteItem(ChatController.getInstance(currentAccount).chatRoom.muted);
        }
    }

    public void scrollToMessageId(long messageId, boolean isDown) {
        scrollToMessage(messageId, isDown, false);
    }

    public final void setupStickerPanel() {
        try {
            // Posted so the margins are computed after layout, when messageInput.getLeft() holds
            // its real position.
            binding.stickerPopup.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getView() != null) {
                            int leftMargin = binding.messageInput.getLeft() + AndroidUtilities.dp(10.0F);
                            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT; the top margin of -1
                            // shifts the content up one pixel.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                            layoutParams.addRule(RelativeLayout.BELOW, com.pelbenix.nasimrezvan.R.id.recycler_sticker_popup);
                            layoutParams.setMargins(leftMargin, -1, 0, 0);
                            binding.stickerPopupContent.setLayoutParams(layoutParams);

                            RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(-1, -2);
                            binding.stickerRecycler.setLayoutParams(recyclerParams);
                        }
                    } catch (Exception e) {
                        Object logger = AndroidUtilities.logger;
                    }
                }
            });
            binding.stickerRecycler.setHasFixedSize(true);
            binding.stickerRecycler.setItemAnimator(null);
            binding.stickerRecycler.setLayoutAnimation(null);
            // Orientation 0 is horizontal.
            binding.stickerRecycler.setLayoutManager(new WrapLinearLayoutManager(getContext(), 0, false));
            chatAdapter = new StickerAdapter(currentAccount, new StickerAdapter.Callback() {
                public void onSelected(boolean z) {
                    AndroidUtilities.runDelayed(new SelectionRunnable(this, z), 0L);
                }
            });
            binding.stickerRecycler.setAdapter(chatAdapter);
        } catch (Exception e) {
            Object logger = AndroidUtilities.logger;
        }
    }

    /**
     * The target id is recorded in finally, so it is set even when posting fails. Calls without
     * ids, such as scrollToMessageId, store -1.
     */
    public void scrollToMessage(long messageId, boolean isDown, boolean highlight, Long... ids) {
        try {
            getUiHandler().post(new ScrollRunnable(this, messageId, ids, isDown, highlight));
        } catch (Exception e) {
            Object logger = AndroidUtilities.logger;
            onScrollFailed();
        } finally {
            // Remember the requested target id, or -1 when none was given
            scrollTargetId = ids.length > 0 ? ids[0].longValue() : -1L;
        }
    }

    public void showPlayerFragment() {
        // Prevents stacking a second PlayerFragment when one already fills the sticker container.
        if (!isVisible() || getChildFragmentManager().findFragmentById(com.pelbenix.nasimrezvan.R.id.sticker_content) instanceof PlayerFragment) {
            return;
        }
        AndroidUtilities.hideKeyboard(getActivity());
        ChatController controller = ChatController.getInstance(currentAccount);
        Object logger = AndroidUtilities.logger;
        controller.chatScreenVisible = false;
        PlayerFragment playerFragment = new PlayerFragment();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        beginTransaction.addToBackStack("playerFragment");
        // commitAllowingStateLoss lets the swap run after state has been saved; such a transaction
        // can be lost if the activity is recreated.
        beginTransaction.replace(com.pelbenix.nasimrezvan.R.id.sticker_content, playerFragment, "PlayerFragment").commitAllowingStateLoss();
    }

    public final void fetchOpenGraph(CharSequence charSequence) {
        OpenGraphController controller = OpenGraphController.Companion.getInstance(currentAccount);
        String inputText = charSequence.toString();
        String beforeSelected = searchQuery;
        ArrayList<String> blockList = pendingPaths;
        OpenGraphListener listener = new OpenGraphListener() {
            @Override
            public void onStart() {
                // Each listener callback is re-posted through runDelayed with a delay of 0, not
                // handled inline.
                AndroidUtilities.runDelayed(new ClickRunnable(this), 0L);
            }

            @Override
            public void onLinkFound(String url, MessageModel message) {
                AndroidUtilities.runDelayed(new OpenGraphRunnable(this, url), 0L);
            }

            @Override
            public void onPreviewReady(SubMessage subMessage, String url, MessageModel message) {
                AndroidUtilities.runDelayed(new OpenGraphCallback(this, subMessage, url), 0L);
            }
        };
        ej.e(ej.a(wr0.c), null, null, new OpenGraphTask(controller, inputText, listener, beforeSelected, blockList, null), 3, null);
    }

    public void showStickerFragment() {
        ChatController controller = ChatController.getInstance(currentAccount);
        Object logger = AndroidUtilities.logger;
        controller.chatScreenVisible = false;
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        StickerFragment stickerFragment = StickerFragment.newInstance(1, AccountManager2.getInstance(currentAccount).getUserId());
        String tag = StickerFragment.TAG;
        FragmentTransactionHelper.replaceFragment(beginTransaction, com.pelbenix.nasimrezvan.R.id.sticker_content, stickerFragment, tag, tag);
    }

    /**
     * Starts a message search in the current group. A positive messageId is sent as "fromDate" to
     * continue from that point, and 0 starts a fresh search.
     */
    public final void searchMessages(String query, long messageId) {
        // Show progress in the menu search
        searchMenuItem.setShowSearchProgress(true);
        updateSearchNavigation(-1, selectedIndex);
        HashMap<String, Object> searchQuery2 = new HashMap<>();
        searchQuery2.put("text", query);
        searchQuery2.put("groupID", ChatController.getInstance(currentAccount).groupId);
        if (messageId > 0L) {
            searchQuery2.put("fromDate", messageId);
        }
        lastClickTime = messageId;
        MessageSearchController searchManager = chatController;
        int account = currentAccount;
        // The previous search callback reference is replaced by a new one for this request.
        if (adapterCallback != null) {
            adapterCallback = null;
        }
        searchManager.search(account, searchQuery2, adapterCallback = new SearchCallback(this));
    }

    public void onRecordingFinished(boolean z, int i, String str, String str2) {
        try {
            ChatController controller = ChatController.getInstance(currentAccount);
            Object logger = AndroidUtilities.logger;
            controller.chatScreenVisible = false;
            // Input is disabled before the recording is handed to the host activity. A host that
            // is not MainActivity throws, and the exception is caught below.
            inputHelper.setInputEnabled(binding.messageInput, false);
            ((MainActivity) getActivity()).deliverRecording(new RecordingResult(str2, str, i, z));
        } catch (Exception e) {
            e.getMessage();
            e.getMessage();
        }
    }
}
