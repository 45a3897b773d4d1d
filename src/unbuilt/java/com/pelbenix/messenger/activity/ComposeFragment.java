package com.pelbenix.messenger.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.adapter.MentionAdapter;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatActionHandler;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.actionbar.SimpleTextView;
import com.pelbenix.messenger.google.TemplateView;
import com.pelbenix.messenger.ima.NativeBannerTemplate;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.messenger.view.AnimateTextView;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.messenger.view.camera.InstantCameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import unnamed.ActivityResultHandler;
import unnamed.AudioRecorder;
import unnamed.BannerController;
import unnamed.BaseFragment;
import unnamed.ChatActionListener;
import unnamed.ChatActionSender;
import unnamed.ChatListener;
import unnamed.ChatToolbar;
import unnamed.ChatroomCallback;
import unnamed.ChatroomCallbackDefaults;
import unnamed.CollectionUtils;
import unnamed.ComposeEventObserver;
import unnamed.ComposeHelper;
import unnamed.DismissTask;
import unnamed.TaskDispatcher;
import unnamed.DocumentsResultCallback;
import unnamed.Emoji;
import unnamed.EventObserver;
import unnamed.ForwardHelper;
import unnamed.FragmentComposeBinding;
import unnamed.GalleryController;
import unnamed.GroupDetailParser;
import unnamed.HideEmojiTask;
import unnamed.HttpResponse;
import unnamed.InputController;
import unnamed.KeepAliveManager;
import unnamed.OpenGraphRunnable;
import unnamed.PermissionHelper;
import unnamed.PinnedMessageBar;
import unnamed.AppPreferences;
import unnamed.PreviewState;
import unnamed.RecordStartedEvent;
import unnamed.SelectionHelper;
import unnamed.StickerPanel;
import unnamed.StringBuilders;
import com.pelbenix.messenger.ui.Theme;
import unnamed.UserStatus;
import unnamed.VideoPermissionCallback;

/**
 * Chat screen fragment. It handles text input with mention search and link previews, voice and
 * video recording, and timed group-detail and keep-alive refreshes.
 */
public class ComposeFragment extends BaseFragment implements ChatActionListener, ChatEventHandler.ChatEventListener, ChatListener {

    // Blinking dot shown while a voice message is being recorded
    public class RecordingDot extends View {
        public float alpha;
        /**
         * lastFrameTime starts at 0, so the first frame sees a very large delta and alpha clamps
         * straight to a bound.
         */
        public long lastFrameTime;
        public boolean fadingOut;

        public RecordingDot(Context context) {
            super(context);
            // This colours the fragment's shared dotPaint, not a paint owned by the dot.
            dotPaint.setColor(Theme.getColor("chat_recordedVoiceDot"));
        }

        @Override
        public void onDraw(Canvas canvas) {
            // alpha stays within 0..1, so the paint alpha spans 0..255.
            dotPaint.setAlpha((int) (255 * alpha));
            // Alpha changes by delta/400 per frame, so a full fade out or in takes 400 ms. A 16 ms
            // frame moves alpha by 0.04.
            long delta = System.currentTimeMillis() - lastFrameTime;
            if (!fadingOut) {
                alpha -= delta / 400f;
                if (alpha <= 0f) {
                    alpha = 0f;
                    fadingOut = true;
                }
            } else {
                alpha += delta / 400f;
                if (alpha >= 1f) {
                    alpha = 1f;
                    fadingOut = false;
                }
            }
            lastFrameTime = System.currentTimeMillis();
            // The circle has radius 5dp and is centred at (5dp, 5dp), filling a 10dp square from
            // the view's top-left corner.
            canvas.drawCircle(AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5), dotPaint);
            // Requesting another draw every frame keeps the blink running for as long as the view
            // is drawn.
            invalidate();
        }
    }

    public static String chatTag;
    /**
     * This field is static, so one key is generated per class load and shared by every instance,
     * unlike instanceId.
     */
    public static final String requestKey = UUID.randomUUID().toString();
    public int recordMode;
    public ImageView attachButton;
    public PowerManager.WakeLock wakeLock;
    public ImageView emojiButton;
    public AnimatorSet cameraAnimatorSet;
    public SimpleTextView titleTextView;
    public InstantCameraView instantCameraView;
    public long lastUpdateTime;
    public ObjectAnimator fadeAnimator;
    public int peerId;
    public int scrollOffset;
    public View emptyView;
    public MessageSearchController chatController;
    public boolean isGroupLoaded;
    public AlertDialog progressDialog;
    public boolean hasDraft;
    public CountDownTimer recordTimer;
    public Handler typingHandler;
    public int unreadCount;
    public AlertDialog confirmDialog;
    public int pendingCount;
    public NotificationManager notificationManager;
    public SparseArray<Handler> typingHandlers;
    public int scrollPosition;
    public String draftText;
    public float touchY;
    public boolean editing;
    public long lastActionTime;
    public ComposeHelper composeHelper;
    public int currentMatchIndex;
    public boolean isSearching;
    public String searchQuery;
    public LinearLayout titleLayout;
    public ImageView avatarView;
    public Animation slideInAnimation;
    public int selectedIndex;
    public TextView titleView;
    public Animation slideOutAnimation;
    public long lastClickTime;
    public ImageView muteIcon;
    public BannerController bannerController;
    public ImageView verifiedIcon;
    public MainActivity mainActivity;
    public Drawable lockRoundDrawable;
    public ActionBarMenuItem actionBarMenuItem;
    public boolean isRecordCancelled;
    public ActionBarMenuItem searchMenuItem;
    public Drawable lockArrowDrawable;
    public int recordSlideOffset;
    public TextView muteMenuText;
    public Drawable lockShadowDrawable;
    public float startX;
    public ChatToolbar chatToolbar;
    public Drawable micDrawable;
    public Drawable cameraDrawable;
    public float startY;
    public List<Integer> selectedPositions;
    public Drawable sendDrawable;
    public boolean isRecordingLocked;
    public Drawable pauseDrawable;
    public boolean isKeyboardOpen;
    public Drawable playDrawable;
    public boolean isForeground;
    public String lastSearchText;
    public MentionAdapter mentionAdapter;
    public MessageSearchController.SearchListener adapterCallback;
    public PreviewState previewState;
    public StickerPanel stickerPanel;
    public WrapLinearLayoutManager searchLayoutManager;
    public boolean isSelectionMode;
    public boolean isPaused;
    public boolean forwardEnabled;
    public FragmentComposeBinding binding;
    public boolean isLoading;
    public RecyclerView mentionList;
    public ForwardHelper forwardHelper;
    public GalleryController galleryController;
    public PinnedMessageBar pinnedMessageBar;
    public AlertDialog alertDialog;
    public boolean isEditMode;
    public boolean isRecording;
    public boolean hasPendingUpdate;
    public TemplateView adView;
    public boolean isScrolling;
    public SelectionHelper selectionHelper;
    public NativeBannerTemplate nativeBanner;
    public RecordCircle recordCircle;
    public LinearLayout slideCancelLayout;
    public ImageView slideArrow;
    public TextView recordTimeText;
    public TextView cancelTextView;
    public UserStatus userStatus;
    public LinearLayout recordPanel;
    public InputController inputController;
    public boolean recordPending;
    public RecordingDot recordingDot;
    public WrapLinearLayoutManager layoutManager;
    public boolean recordStarted;
    public TextView lockTextView;
    public Runnable hideRunnable;
    public AnimatorSet revealAnimator;
    public FrameLayout contentContainer;
    public boolean initialized = false;
    public boolean isDestroyed = false;
    public long lastSendTime = 0L;
    public Handler handler = new Handler();
    public Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    public final Handler pollHandler = new Handler();
    public final Runnable periodicRefresh = new Runnable() {
        @Override
        public void run() {
            try {
                fetchGroupDetail(ComposeFragment.this);
            } finally {
                // Rescheduling in finally keeps the 120000 ms (2 minute) poll alive even when
                // fetchGroupDetail throws. It stops only when the runnable is removed from
                // pollHandler.
                pollHandler.postDelayed(periodicRefresh, 120000L); // barev 2 min baadi
            }
        }
    };

    public final Handler keepAliveHandler = new Handler();
    public final Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            try {
                KeepAliveManager keepAliveManager = KeepAliveManager.Companion.getInstance(currentAccount);
                // Registers just this peer with the account's keep-alive manager before sending.
                keepAliveManager.add(CollectionUtils.listOf(peerId));
                keepAliveManager.send();
            } finally {
                // The same pattern applies here: the task is rescheduled every 290000 ms (4
                // minutes 50 seconds) regardless of errors, for as long as it stays posted.
                keepAliveHandler.postDelayed(keepAliveTask, 290000L);
            }
        }
    };

    public ArrayList<String> pendingPaths = new ArrayList<>();
    public String searchText = "";
    public int highlightedPosition = -1;
    public List<MessageModel> messages = new ArrayList<>();
    public Set<String> mentionedUsers = new HashSet<>();
    public boolean emojiOpen = false;
    public boolean isAtBottom = false;
    public final String instanceId = UUID.randomUUID().toString();
    /**
     * The value is -1 when no keyboard height has been stored yet.
     */
    public int keyboardHeight = AppPreferences.getInstance().getInt("keyboard_height", -1);
    public int selectedCount = 0;
    public long lastTypingTime = 0L;
    public long lastScrollTime = 0L;
    public long chatId = 0L;

    public final Runnable hideEmojiTask = HideEmojiTask.INSTANCE;
    public final Runnable dismissRunnable = DismissTask.INSTANCE;
    public TextWatcher inputTextWatcher = new TextWatcher() {

        public boolean spanCleanupPending = false;

        @Override
        public void afterTextChanged(Editable editable) {
            if (!isLoading && previewState != null) {
                ChatActionHandler.Companion.getInstance(currentAccount).queue.postRunnable(new OpenGraphRunnable(this, editable), 0L);
            }
            try {
                // onTextChanged sets this after a multi-character insertion. Every ImageSpan is
                // dropped and emoji styling is redone over the whole text. The flag is then
                // cleared so ordinary typing skips this work.
                if (spanCleanupPending) {
                    for (ImageSpan span : editable.getSpans(0, editable.length(), ImageSpan.class)) {
                        editable.removeSpan(span);
                    }
                    EditText messageInput = binding.messageInput;
                    if (messageInput != null) {
                        Emoji.style(editable, messageInput.getPaint(), false, null);
                    }
                    spanCleanupPending = false;
                }
                updateSendStatus();
                // Each edit cancels the pending preview fetch, so only the last edit in a burst
                // can trigger it.
                if (hideRunnable != null) {
                    SmsApp.applicationHandler.removeCallbacks(hideRunnable);
                    hideRunnable = null;
                }
                if (editable.length() > 3) {
                    if (binding.linkPreviewLayout.getVisibility() == View.GONE) {
                        // fetch the link preview once typing pauses
                        hideRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The identity check lets only the most recent runnable fetch. An
                                // older one that still runs after being replaced does nothing.
                                if (this == hideRunnable) {
                                    fetchOpenGraph(editable);
                                    hideRunnable = null;
                                }
                            }
                        };
                        // This is a 2000 ms debounce. The preview is fetched two seconds after
                        // typing stops, but only if the text is longer than 3 characters and no
                        // preview is shown.
                        AndroidUtilities.runOnUIThread(hideRunnable, 2000L);
                    }
                } else {
                    // Text of 3 characters or fewer clears the selection and hides the link panel.
                    clearSelection();
                    setLinkPanel(false, false);
                }
            } catch (Exception ignored) {
            }
        }


        @Override
        public void beforeTextChanged(CharSequence p1, int start, int before, int count) {
            // Only pure deletions reach this branch: count is 0 and before is at least 1. p1 still
            // holds the text before the change, so p1.charAt(start) is the first character about
            // to be removed.
            if (count == 0 && before >= 1) {
                if (start > 1) {
                    // Removing a '#' or '@' closes the mention list. Deleting any other character
                    // re-runs the search one position earlier, at start - 1.
                    if (p1.charAt(start) == '#' || p1.charAt(start) == '@') {
                        ((MentionCallback) mentionAdapter.listener).toggleList(false, true);
                    } else {
                        mentionAdapter.search(p1 + "", start - 1, before);
                    }
                } else if (start == 0) {
                    // Deleting at position 0 closes the list when a trigger character sits there.
                    if (p1.charAt(0) == '#' || p1.charAt(0) == '@') {
                        ((MentionCallback) mentionAdapter.listener).toggleList(false, true);
                    }
                } else if (start == 1) {
                    // With start 1 only the second character goes, which leaves a lone leading '#'
                    // or '@'. The search then restarts with just that trigger character.
                    if (p1.charAt(0) == '#' || p1.charAt(0) == '@') {
                        if (p1.charAt(0) == '#') {
                            mentionAdapter.search("#", 0, before);
                        } else if (p1.charAt(0) == '@') {
                            mentionAdapter.search("@", 0, before);
                        }
                    }
                }
            }
        }


        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            try {
                if (getView() != null) {
                    if (before != count) {
                        // A net growth of more than one character, such as a paste (before 2,
                        // count 5 gives 3), flags the whole text for emoji span rebuilding in
                        // afterTextChanged.
                        if (count - before > 1) {
                            spanCleanupPending = true;
                        }
                    }
                    ActionBar actionBar = ComposeFragment.this.actionBar;
                    if (actionBar.actionModeVisible) {
                        actionBar.closeActionMode(false);
                    }
                    if (count > 0 && start > 0) {
                        mentionAdapter.search(cs + "", start, count);
                    } else if (count == 1 && start == 0) {
                        mentionAdapter.search(cs + "", start, count);
                    } else if (count == 1 && start == 1 && before == 0) {
                        mentionAdapter.search(cs + "", start, count);
                    } else if (count == 0 && start == 1 && before == 0) {
                        mentionAdapter.search(cs + "", start, count);
                    } else if (cs.toString().isEmpty() && count == 0 && start == 0) {
                        MentionAdapter adapter = mentionAdapter;
                        if (adapter.searchTask != null) {
                            TaskDispatcher.searchQueue.cancelRunnable(adapter.searchTask);
                        }
                        setLoadingVisible(false, true);
                    }
                    updateSendStatus();
                    if (ChatController.getInstance(currentAccount).chatId != 0L && getActivity().getCurrentFocus() == binding.messageInput) {
                        // Typing notifications are throttled to one per 5 units of
                        // AndroidUtilities.getCurrentTime(). They are sent only for an open chat
                        // (chatId not 0) whose input has focus, and only when characters were
                        // added.
                        if (AndroidUtilities.getCurrentTime() - lastActionTime > 5L && count > 0) {
                            lastActionTime = AndroidUtilities.getCurrentTime();
                            try {
                                ChatMessageManager.getInstance(currentAccount).sendTyping();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    if (binding.linkPreviewLayout.getVisibility() == View.GONE) {
                        if (cs.length() > 3) {
                            // The length test keeps charAt in range. For an insertion (before 0),
                            // index start + before is the first inserted character. So typing a
                            // space or newline into text longer than 3 characters fetches the
                            // preview at once, without the 2 second wait.
                            if (cs.length() > start + before && (cs.charAt(start + before) == ' ' || cs.charAt(start + before) == '\n')) {
                                fetchOpenGraph(cs);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

    };
    public Runnable statusUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (chatToolbar.statusText != null) {
                UserStatus status = userStatus;
                if (status != null) {
                    // A status of "now" shows the online string. Any other status shows the
                    // formatted last-seen time.
                    if ("now".equals(status.getStatus())) {
                        chatToolbar.statusText.setText(SmsApp.context.getString(com.pelbenix.nasimrezvan.R.string.online));
                    } else {
                        chatToolbar.statusText.setText(AndroidUtilities.formatLastSeen(userStatus.getLastSeen()));
                    }
                }
                // The change animates even when userStatus is null and no text was set.
                AnimateTextView statusText = chatToolbar.statusText;
                if (statusText != null) {
                    statusText.animateChange();
                }
            }
        }
    };
    public List<String> pendingActions = new ArrayList<>();
    public float dragOffset = -1.0F;
    /**
     * The slide distance limit of 160dp is converted to pixels once, at construction.
     */
    public float maxSlideDistance = AndroidUtilities.dp(160.0F);
    public int selectedMessagePosition = -1;
    public long lastReadTime = 0L;
    public int unreadPosition = -1;
    public boolean isFirstScroll = false;
    public final ActivityResultLauncher<String[]> documentPicker = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new DocumentsResultCallback(this));
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
    public final EventObserver eventListener = new ComposeEventObserver(this);
    public Lock messageLock = new ReentrantLock();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public Paint dotPaint = new Paint(1);
    public Runnable startRecordTask = new Runnable() {
        @Override
        public void run() {
            recordStarted = true;
            recordPending = false;
            recordCircle.setAmplitude(10000.0F);
            cancelTextView.setAlpha(0.0F);
            slideCancelLayout.setAlpha(1.0F);
            slideCancelLayout.setTranslationY(0.0F);
            ImageView cameraButton = binding.cameraButton;
            // A non-null tag on the camera button selects video recording. Otherwise a voice
            // message is recorded.
            if (cameraButton != null && cameraButton.getTag() != null) {
                // video message
                PermissionHelper.Request request = PermissionHelper.Companion.forVideo(mainActivity);
                request.showRationale = true;
                request.listener = new VideoPermissionCallback(this);
                // Without permission the task stops here. For video, VideoPermissionCallback is
                // attached as the request listener.
                if (!request.check()) {
                    return;
                }
                startVideoRecording(0);
            } else {
                // voice message
                PermissionHelper.Request request = PermissionHelper.Companion.forActivity(mainActivity);
                request.addPermission("android.permission.RECORD_AUDIO");
                request.showRationale = true;
                // Voice recording needs RECORD_AUDIO. When the check fails, recording is not
                // started and updateRecordingUi is not called.
                if (!request.check()) {
                    return;
                }
                dragOffset = -1.0F;
                AudioHelper audioHelper = AudioHelper.getInstance();
                int account = currentAccount;
                // Any failure while starting the recorder is swallowed, and updateRecordingUi
                // still runs afterwards.
                try {
                    // Playback is paused and marked with pausedForRecording so it does not run
                    // during the recording.
                    if (audioHelper.isPlaying()) {
                        audioHelper.pause();
                        audioHelper.pausedForRecording = true;
                    }
                    try {
                        Vibrator vibrator = (Vibrator) SmsApp.context.getSystemService("vibrator");
                        if (vibrator != null) {
                            vibrator.vibrate(10L);
                        }
                    } catch (Exception ignored) {
                    }
                    audioHelper.recordStartTime = SystemClock.uptimeMillis();
                    audioHelper.recordDuration = 0;
                    audioHelper.isRecording = true;
                    ChatActionSender.getInstance(account).sendAction(ChatController.getInstance(account).chatroom, "recordingVoice");
                    String separator = File.separator;
                    File file = new File(SmsApp.rootPath + separator + "Voice" + separator + "Sent");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // System.nanoTime() gives each recording a distinct file name under
                    // Voice/Sent.
                    audioHelper.recordPath = file + "/" + System.nanoTime() + ".ogg";
                    AudioRecorder.getInstance().start(audioHelper.recordPath);
                    SmsApp.postEvent(account, new RecordStartedEvent());
                    audioHelper.handler.post(audioHelper.recordProgressRunnable);
                } catch (Exception ignored) {
                }
                updateRecordingUi();
                // This stops parent views from intercepting the touch stream, so the drag on the
                // record button keeps reaching it.
                binding.recordButton.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    };
    public boolean isAdLoaded = false;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (layoutManager != null) {
                // Removing itself makes this a one-shot listener. If layoutManager is still null,
                // it stays registered and runs again on the next layout pass.
                binding.chatList.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutManager.findFirstCompletelyVisibleItemPosition();
                layoutManager.findLastCompletelyVisibleItemPosition();
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                onVisibleRangeChanged(ComposeFragment.this, firstVisible, lastVisible);
            }
        }
    };
    public Handler groupDetailHandler = new Handler();
    public Runnable loadGroupTask = new Runnable() {
        @Override
        public void run() {
            new HttpRequester(currentAccount)
                    .send(StringBuilders.create("https://api.messenger.example/groupDetail/")
                            .append(ChatController.getInstance(currentAccount).chatId).append(".json?get_users=").append(0)
                            .toString(), "get", new HttpRequester.RequestCallback() {
                        @Override
                        public void onSuccess(HttpResponse response) {
                            // An empty response body is ignored.
                            if (!TextUtils.isEmpty(response.body)) {
                                int account = currentAccount;
                                String body = response.body;
                                ChatroomCallback callback = new ChatroomCallback() {
                                    @Override
                                    public void onChatroomLoaded(ChatroomModel chatroom, boolean loaded) {
                                        AndroidUtilities.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The chat may have changed or the view been
                                                // destroyed before this runs. The result applies
                                                // only if the loaded chatroom is still the current
                                                // chat and the view exists.
                                                if (ChatController.getInstance(currentAccount).chatId == chatroom.id
                                                        && getView() != null) {
                                                    ChatController.getInstance(currentAccount).chatroom.isRequestPending = false;
                                                    binding.groupStatusBar.setVisibility(View.GONE);
                                                    updateJoinState(ChatController.getInstance(currentAccount).chatroom.isJoined);
                                                    actionBarMenuItem.hideItem(2);
                                                    actionBarMenuItem.hideItem(3);
                                                }
                                            }
                                        }, 0L);
                                    }

                                    @Override
                                    public void onError(HttpResponse errorResponse) {
                                    }

                                    @Override
                                    public void onMessageReceived(ChatroomModel model, MessageModel message, boolean z1, boolean z2, boolean z3) {
                                        ChatroomCallbackDefaults.onMessageReceived(this, model, message, z1, z2, z3);
                                    }
                                };
                                ChatController.getInstance(account);
                                // Parsing runs on the network queue, and the callback then hops
                                // back to the UI thread.
                                TaskDispatcher.networkQueue.postRunnable(new GroupDetailParser(body, account, callback), 0L);
                            }
                        }

                        @Override
                        public void onFailure(HttpResponse response) {
                        }
                    });
        }
    };
    public boolean isGroupDetailLoaded = false;
}
