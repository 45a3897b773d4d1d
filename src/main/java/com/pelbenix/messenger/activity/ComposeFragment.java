package com.pelbenix.messenger.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.snackbar.Snackbar;
import com.bumptech.glide.Glide;
import com.pelbenix.messenger.adapter.ComposeListAdapter;
import unnamed.AppConfig;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.rtc.CallManager;
import com.pelbenix.messenger.call.rtc.RtcDispatcher;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.controller.AccountManager2;
import unnamed.StickerPackManager;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ChatRules;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.controller.LinkHandler;
import com.pelbenix.messenger.controller.LiveStreamingController;
import com.pelbenix.messenger.controller.OpenGraphController;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.actionbar.SimpleTextView;
import com.pelbenix.messenger.google.TemplateView;
import com.pelbenix.messenger.helpers.Analytics;
import com.pelbenix.messenger.ima.NativeBannerTemplate;
import com.pelbenix.messenger.model.CallStatusEvent;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.MessageToSub;
import com.pelbenix.messenger.mvvm.screens.call.GroupCallActivity;
import com.pelbenix.messenger.sse.ConnectionState;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.messenger.util.ConnectionListener;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewTyping;
import com.pelbenix.messenger.view.ResourceProvider;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.messenger.view.camera.CameraSurfaceListener;
import com.pelbenix.messenger.view.camera.InstantCameraView;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityResultHandler;
import unnamed.ApiHosts;
import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.AttachmentHelper;
import unnamed.AudioRecorder;
import unnamed.BackspaceEvent;
import unnamed.BaseFragment;
import unnamed.BottomBarHelper;
import unnamed.BottomSheet;
import unnamed.CallStateCallback;
import unnamed.CameraViewDelegate;
import unnamed.CancelEditListener;
import unnamed.ChangeType;
import unnamed.ChatActionListener;
import unnamed.CallOptionsRunnable;
import unnamed.ChatAdapter;
import unnamed.ChatAdapterCallback;
import unnamed.ChatClosedEvent;
import unnamed.BubbleResources;
import unnamed.ChatInfoUpdatedEvent;
import unnamed.ChatItemDecoration;
import unnamed.ChatJoinedEvent;
import unnamed.ChatListTouchListener;
import unnamed.ChatListener;
import unnamed.ChatMuteChangedEvent;
import unnamed.ChatRefreshEvent;
import unnamed.ChatReloadEvent;
import unnamed.ChatScrollListener;
import unnamed.ChatStatusRunnable;
import unnamed.ChatUpdate;
import unnamed.ChatUpdatedEvent;
import unnamed.ChatroomCallback;
import unnamed.ClearHistoryListener;
import unnamed.ClickRunnable;
import unnamed.CloudSync;
import kotlin.collections.CollectionsKt;
import unnamed.ComposeAction;
import unnamed.ComposeActionEvent;
import unnamed.ComposeButtonClickListener;
import unnamed.ComposeClickListener;
import unnamed.ComposeDelayedTask;
import unnamed.ComposeDialogListener;
import unnamed.ComposeEvent;
import unnamed.ComposeEventObserver;
import unnamed.ComposeHelper;
import unnamed.ComposePanelClickListener;
import unnamed.ComposeRunnable;
import unnamed.ComposeStateObserver;
import unnamed.ComposeTask;
import unnamed.SelectionBarClickListener;
import unnamed.ComposeBarClickListener;
import unnamed.LayoutComposeAttachPreviewBinding;
import unnamed.ComposeTouchListener;
import unnamed.ComposeViewModel;
import unnamed.ConnectionManager;
import unnamed.ContactAttachClickListener;
import unnamed.ContactFragment;
import kotlinx.coroutines.BuildersKt;
import unnamed.DeleteChatListener;
import unnamed.DeleteClickListener;
import unnamed.DeleteConfirmListener;
import unnamed.DialogActionListener;
import unnamed.DialogClickListener;
import unnamed.DialogDeleteBinding;
import unnamed.DismissTask;
import unnamed.DocumentsResultCallback;
import unnamed.EmojiProcessor;
import unnamed.EmojiFragment;
import unnamed.EmojiSelectedEvent;
import unnamed.EventObserver;
import unnamed.ExitConfirmListener;
import unnamed.FallbackRunnable;
import unnamed.FeatureFlagRequest;
import unnamed.FilesPickedEvent;
import unnamed.ForwardDialog;
import unnamed.ForwardResultRunnable;
import unnamed.FragmentComposeBinding;
import unnamed.GalleryController;
import unnamed.GroupDetailCallback;
import unnamed.GroupDetailParser;
import unnamed.GroupEvent;
import unnamed.GroupOperationEvent;
import unnamed.HeaderBackListener;
import unnamed.HeaderClickListener;
import unnamed.HeaderMenuListener;
import unnamed.HideEmojiTask;
import unnamed.HighlightRunnable;
import unnamed.HttpResponse;
import unnamed.IconResources;
import unnamed.ImageLoader;
import unnamed.IncomingUpdate;
import unnamed.InputController;
import unnamed.InstantCameraHideEvent;
import unnamed.InstantCameraShowEvent;
import unnamed.KeyboardObserver;
import unnamed.LayoutHelper;
import unnamed.LayoutParamsFactory;
import unnamed.LetterDrawable;
import unnamed.LikeTask;
import unnamed.LinkClickedEvent;
import unnamed.LinkOpenEvent;
import unnamed.LoadCallback;
import unnamed.LoadChatDataTask;
import unnamed.LoadRunnable;
import unnamed.LocaleController;
import unnamed.MarketFragment;
import unnamed.MarketLinkEvent;
import unnamed.MembersCache;
import unnamed.MessageActionRunnable;
import unnamed.MessageAddedRunnable;
import unnamed.MessageCountEvent;
import unnamed.MessageDeletedEvent;
import unnamed.MessageHolder;
import unnamed.MessageItemDecoration;
import unnamed.MessageStatus;
import unnamed.MessagesChangedEvent;
import unnamed.MessagesReadEvent;
import unnamed.NewMessageEvent;
import unnamed.OnlineStatusEvent;
import unnamed.DelayedComposeOpen;
import unnamed.OpenGraphCallback;
import unnamed.OpenGraphListener;
import unnamed.OpenGraphRunnable;
import unnamed.OpenGraphTask;
import unnamed.PermissionHelper;
import unnamed.PickMediaEvent;
import unnamed.PickerFragment;
import unnamed.PlayerClosedEvent;
import unnamed.PlayerFragment;
import unnamed.PlayerHolder;
import unnamed.PlayerPausedEvent;
import unnamed.PlayerResumedEvent;
import unnamed.PlayerStartedEvent;
import unnamed.PlayerStoppedEvent;
import unnamed.PollUpdateEvent;
import unnamed.PostrollErrorCallback;
import unnamed.PostrollSuccessCallback;
import unnamed.PreviewState;
import unnamed.RecordCancelClickListener;
import unnamed.RecordDiscardClickListener;
import unnamed.RecordFinishClickListener;
import unnamed.RecordPanelTouchListener;
import unnamed.RecordPauseEvent;
import unnamed.RecordPlayClickListener;
import unnamed.RecordPreviewClickListener;
import unnamed.RecordPreviewToggleClickListener;
import unnamed.RecordStartClickListener;
import unnamed.RecordStartedEvent;
import unnamed.RecordingProgressEvent;
import unnamed.RecordingResetEvent;
import unnamed.RecordingResult;
import unnamed.RefreshRunnable;
import unnamed.ReplyTextCallback;
import unnamed.ReplyViewUpdater;
import unnamed.ReportHelper;
import unnamed.ResultListener;
import unnamed.RetractVoteRequest;
import unnamed.SaveFileListenerImpl;
import unnamed.ScrollCallback;
import unnamed.ScrollHelper;
import unnamed.ScrollRunnable;
import unnamed.ScrollTarget;
import unnamed.ScrollToMessageEvent;
import unnamed.SearchCallback;
import unnamed.SearchDownClickListener;
import unnamed.SearchUpClickListener;
import unnamed.SelectionRunnable;
import unnamed.SendTextEvent;
import unnamed.ServerNoticeEvent;
import unnamed.FontHolder;
import unnamed.ShowKeyboardRunnable;
import unnamed.SourceItem;
import unnamed.StickerAdapter;
import unnamed.StickerFragment;
import unnamed.StickerPanelListener;
import unnamed.StickerSearchEvent;
import unnamed.StickerSearchFragment;
import unnamed.StickerSelectedEvent;
import unnamed.SubMessage;
import unnamed.SwipeUpdateListener;
import unnamed.SyncChatDataTask;
import unnamed.TaskDispatcher;
import unnamed.TaskScheduler;
import unnamed.TextOperationBinding;
import unnamed.TextPreviewCallback;
import unnamed.TitleUpdateCallback;
import unnamed.TypefaceProvider;
import unnamed.TypingEvent;
import unnamed.UnreadChangedEvent;
import unnamed.UnreadIncrementEvent;
import unnamed.UserInfoRequest;
import unnamed.ContactUser;
import unnamed.VideoPermissionCallback;
import unnamed.ViewAlphaRunnable;
import com.airbnb.lottie.LottieComposition;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Chat screen fragment. It handles text input with mention search and link previews, voice and
 * video recording, and timed group-detail and keep-alive refreshes.
 *
 * <p>Chat screen fragment: shows the message list, composer, selection bar, in-chat search, sticker
 * panel and recording controls for the chat held by ChatController for currentAccount.
 *
 * <p>Chat screen fragment that builds the toolbar, overflow menu and in-chat message search, and
 * receives chat events through the implemented listeners.
 *
 * <p>Chat screen fragment. While it is resumed it runs a polling task, clears this chat's
 * notifications, and marks the chat controller as visible. On pause it saves the draft and
 * finishes any pending voice recording.
 *
 * <p>This is the chat screen. It sets up the message list, the input and sticker panels, voice
 * recording, the instant camera and the reply bar, and it receives chat events as a ChatListener
 * and ChatEventListener.
 *
 * <p>Chat compose screen.
 *
 * Shows the message list and handles the actions offered for a message,
 * such as replying, forwarding, editing and deleting.
 *
 * <p>Compose screen: the swipe-to-reply gesture on the message list, the send-button status,
 * layout cleanup and the bus event handlers that update the chat header, pinned message,
 * typing indicator and recording bar.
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

    /**
     * Static, so the value is shared by every instance of this fragment.
     *
     * Static, so all instances share one tag; it is matched against the requestTag of group
     * operation events.
     */
    public static String chatTag;
    /**
     * This field is static, so one key is generated per class load and shared by every instance,
     * unlike instanceId.
     *
     * The key is random per class load and shared by every instance. instanceId is random per
     * fragment, so results can target one instance.
     */
    public static final String requestKey = UUID.randomUUID().toString();
    public int recordMode;
    public ImageView attachButton;
    public PowerManager.WakeLock wakeLock;
    public ImageView emojiButton;
    public AnimatorSet cameraAnimatorSet;
    public SimpleTextView titleTextView;
    public InstantCameraView cameraView;
    public long lastUpdateTime;
    public ObjectAnimator fadeAnimator;
    public int peerId;
    public int scrollOffset;
    public View emptyView;
    public ChatMessageManager chatController;
    public boolean isGroupLoaded;
    public AlertDialog progressDialog;
    public boolean hasDraft;
    public CountDownTimer recordTimer;
    public Handler typingHandler;
    public int unreadCount;
    public AlertDialog confirmDialog;
    public int pendingCount;
    public NotificationManager notificationManager;
    public SparseArray<Handler> handlerArray;
    /**
     * -1 means no saved scroll position.
     *
     * NO_POSITION means no scroll target is pending.
     */
    public int scrollPosition = -1;
    public String draftText;
    public float touchY;
    public boolean editing = false;
    public long lastActionTime = 0L;
    public ComposeHelper composeHelper;
    /**
     * -1 means no current search match.
     */
    public int currentMatchIndex = -1;
    public boolean isSearching;
    public String searchQuery = "";
    public LinearLayout titleLayout;
    public ImageView avatarView;
    public Animation slideInAnimation;
    public int selectedIndex = -1;
    public TextView titleView;
    public Animation slideOutAnimation;
    public long lastClickTime = 0L;
    public ImageView muteIcon;
    public NativeBannerTemplate bannerController;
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
    public Drawable micDrawable;
    public Drawable cameraDrawable;
    public float startY;
    public List<Integer> selectedPositions;
    public Drawable sendDrawable;
    public boolean isRecordingLocked;
    public Drawable pauseDrawable;
    public boolean isKeyboardOpen;
    public Drawable playDrawable;
    public boolean isForeground=false;
    public String lastSearchText;
    public ChatMessageManager.SearchListener adapterCallback;
    public PreviewState previewState;
    public WrapLinearLayoutManager searchLayoutManager;
    public boolean isSelectionMode;
    // While set, MainActivity ignores link and URL events, so no browser opens over the chat in
    // the middle of an action; forwardMessages clears it when it ends.
    public boolean isBusy;
    public boolean isPaused;
    public boolean forwardEnabled = false;
    public FragmentComposeBinding binding;
    public boolean isLoading = false;
    public RecyclerView mentionList;
    public GalleryController galleryController;
    public AlertDialog alertDialog;
    public boolean isEditMode;
    public boolean isRecording;
    public boolean hasPendingUpdate;
    public TemplateView adView;
    public boolean isScrolling = false;
    public NativeBannerTemplate nativeBanner;
    public RecordCircle recordCircle;
    public LinearLayout slideCancelLayout;
    public ImageView slideArrow;
    public TextView recordTimeText;
    public TextView cancelTextView;
    public ContactUser userStatus;
    public LinearLayout recordPanel;
    public InputController inputHelper;
    public boolean recordPending;
    public RecordingDot recordDot;
    public WrapLinearLayoutManager layoutManager;
    public boolean recordStarted;
    public TextView lockTextView;
    public Runnable hideRunnable;
    public AnimatorSet revealAnimator;
    public FrameLayout contentContainer;
    public boolean initialized = false;
    public boolean isDestroyed = false;
    public long lastSendTime = 0L;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public final Handler handler=new Handler();
    public Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    public final Handler pollHandler = new Handler();
    /**
     * Reschedules itself every 3600 * 1000 / 30 = 120000 ms, so the group detail is fetched every
     * two minutes. The repost sits in finally so that a failing fetch does not stop the polling
     * loop.
     *
     * Refreshes the group details every two minutes.
     *
     * The fetch has no catch. The finally block still schedules the next run, so the
     * two-minute loop survives a failed fetch while the exception propagates.
     *
     * The repost sits in finally, so polling continues every 120000 ms even when fetchGroupDetail
     * throws. Only onPause's removeCallbacks stops it.
     *
     * repeat every 2 minutes
     *
     * Once posted, this task reposts itself every 120000 ms (two minutes) from the finally block,
     * so polling continues even when fetchGroupDetail throws. Only removing it from pollHandler
     * stops the loop, and until then the task keeps this fragment reachable.
     *
     * Runs fetchGroupDetail and schedules itself again every two minutes.
     *
     * The reschedule sits in finally, so a throwing fetch does not stop the two-minute
     * loop. The loop only ends when the callback is removed from pollHandler. 120000 ms is
     * 2 × 60 × 1000.
     */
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
                ConnectionManager keepAliveManager = ConnectionManager.getInstance(currentAccount);
                // Registers just this peer with the account's keep-alive manager before sending.
                keepAliveManager.add(CollectionsKt.listOf(peerId));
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
    /**
     * A random id for each fragment instance, fixed for the instance's lifetime.
     */
    public final String instanceId = UUID.randomUUID().toString();
    /**
     * The value is -1 when no keyboard height has been stored yet.
     *
     * Holds -1 until a keyboard height has been measured and stored under "keyboard_height"; the
     * value survives across fragment instances.
     *
     * -1 means no height was stored. applyPanelHeights replaces this value.
     *
     * -1 means no keyboard height has been saved yet. The value is handed to keyboardContainer
     * during setup.
     */
    public int keyboardHeight = AppPreferences.getInstance().getInt("keyboard_height", -1);
    public int selectedCount = 0;
    public long lastTypingTime = 0L;
    public long lastScrollTime = 0L;
    public long chatId = 0L;

    public final Runnable hideEmojiTask = new HideEmojiTask(this);
    public final Runnable dismissRunnable = new DismissTask(this);
    public TextWatcher inputTextWatcher = new TextWatcher() {

        public boolean spanCleanupPending = false;

        @Override
        public void afterTextChanged(Editable editable) {
            if (!isLoading && previewState != null) {
                StickerPackManager.Companion.getInstance(currentAccount).queue.postRunnable(new OpenGraphRunnable(ComposeFragment.this, editable), 0L);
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
                        EmojiProcessor.style(editable, messageInput.getPaint(), false, null);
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
                    if (binding.linkPanel.getVisibility() == View.GONE) {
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
                        messageAdapter.searchTask = null;
                        messageAdapter.listener.toggleList(false, true);
                    } else {
                        messageAdapter.search(p1 + "", start - 1, before);
                    }
                } else if (start == 0) {
                    // Deleting at position 0 closes the list when a trigger character sits there.
                    if (p1.charAt(0) == '#' || p1.charAt(0) == '@') {
                        messageAdapter.searchTask = null;
                        messageAdapter.listener.toggleList(false, true);
                    }
                } else if (start == 1) {
                    // With start 1 only the second character goes, which leaves a lone leading '#'
                    // or '@'. The search then restarts with just that trigger character.
                    if (p1.charAt(0) == '#' || p1.charAt(0) == '@') {
                        if (p1.charAt(0) == '#') {
                            messageAdapter.search("#", 0, before);
                        } else if (p1.charAt(0) == '@') {
                            messageAdapter.search("@", 0, before);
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
                        messageAdapter.search(cs + "", start, count);
                    } else if (count == 1 && start == 0) {
                        messageAdapter.search(cs + "", start, count);
                    } else if (count == 1 && start == 1 && before == 0) {
                        messageAdapter.search(cs + "", start, count);
                    } else if (count == 0 && start == 1 && before == 0) {
                        messageAdapter.search(cs + "", start, count);
                    } else if (cs.toString().isEmpty() && count == 0 && start == 0) {
                        ComposeListAdapter adapter = messageAdapter;
                        if (adapter.searchTask != null) {
                            TaskDispatcher.searchQueue.cancelRunnable(adapter.searchTask);
                        }
                        adapter.searchTask = null;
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
                    if (binding.linkPanel.getVisibility() == View.GONE) {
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
            if (actionMode.subtitleView != null) {
                ContactUser status = userStatus;
                if (status != null) {
                    // A status of "now" shows the online string. Any other status shows the
                    // formatted last-seen time.
                    if ("now".equals(status.getStatus())) {
                        actionMode.subtitleView.setText(SmsApp.context.getString(com.pelbenix.nasimrezvan.R.string.online));
                    } else {
                        actionMode.subtitleView.setText(AndroidUtilities.formatLastSeen(userStatus.getLastActivity()));
                    }
                }
                // The change animates even when userStatus is null and no text was set.
                EmojiTextViewTyping statusText = actionMode.subtitleView;
                if (statusText != null) {
                    statusText.startIdleAnimation();
                    statusText.animateChange();
                }
            }
        }
    };
    public List<String> pendingActions = new ArrayList<>();
    /**
     * -1 is the reset value that onPause writes back.
     */
    public float dragOffset = -1.0F;
    /**
     * The slide distance limit of 160dp is converted to pixels once, at construction.
     */
    public float maxSlideDistance = AndroidUtilities.dp(160.0F);
    public int selectedMessagePosition = -1;
    public long lastReadTime = 0L;
    public int unreadPosition = -1;
    public boolean isFirstScroll = false;
    /**
     * registerForActivityResult must run before the fragment is created, which is why this
     * registration happens at field initialisation.
     *
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     *
     * Registered during field initialisation, because the activity-result API requires
     * registration before the fragment is started.
     *
     * Registration happens in the field initializer because registerForActivityResult must be
     * called before the fragment reaches the STARTED state; moving it into a click handler or
     * later lifecycle callback makes it throw.
     *
     * registerForActivityResult must run before the fragment is created, which is why it sits in a
     * field initializer.
     */
    public final ActivityResultLauncher<String[]> documentPicker = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new DocumentsResultCallback(this));
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created. Registering later throws.
     */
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
            cancelButton.setAlpha(0.0F);
            slideCancelLayout.setAlpha(1.0F);
            slideCancelLayout.setTranslationY(0.0F);
            ImageView cameraButton = binding.videoButton;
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
                handleCameraAction(0);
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
                    ChatMessageManager.getInstance(account).sendAction(ChatController.getInstance(account).chatroom, "recordingVoice");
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
                binding.videoButton.getParent().requestDisallowInterceptTouchEvent(true);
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
                loadMessagesAround(ComposeFragment.this, firstVisible, lastVisible);
                cleanupLayout();
            }
        }
    };
    public Handler groupDetailHandler = new Handler();
    public Runnable loadGroupTask = new Runnable() {
        @Override
        public void run() {
            new HttpRequester(currentAccount)
                    .send(new StringBuilder(ApiHosts.baseUrl + "/groupDetail/")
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
                                                    updateJoinState(ChatController.getInstance(currentAccount).chatroom.isMember);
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
                                        ChatroomCallback.super.onMessageReceived(model, message, z1, z2, z3);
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
    public int scrollState;
    public int keyboardMode;
    public int chatType;
    public AlertDialog alertDialog2;
    public long lastSeenTime;
    public AttachmentHelper attachmentHelper;
    public long scrollTargetId;
    public SubMessage chatInfo;
    public int displayMode;

    /**
     * ActionBar
     */
    public ScrollHelper actionMode;
    public String searchQuery2;
    public StickerAdapter stickerAdapter;
    public boolean isTyping;
    public boolean inSelectionMode;
    public RecyclerView messageList;
    public ChatAdapter bottomAdapter;
    public AlertDialog alertDialog3;
    public boolean isFirstLoad = false;
    public boolean isAudioMode;
    public boolean isPaused2;
    public TemplateView nativeAdView;
    public LinearLayout bottomBar;
    public ImageView recordIcon;
    public TextView subtitleView;
    public LinearLayout attachLayout;
    public WrapLinearLayoutManager layoutManager2;
    public long lastActivityTime = 0L;
    public final Handler uiHandler = new Handler();
    public boolean forceSearch = false;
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
    public LinearLayout bottomLayout;
    public TextView recordingTitle;
    public ImageView attachButton3;
    public ImageView attachIconView;
    public ChatAdapter chatAdapter;
    public BottomBarHelper bottomBarHelper;
    public TextView cancelButton;
    public final Handler refreshHandler = new Handler();
    public long lastActionTime2 = 0L;
    public Handler groupHandler = new Handler();
    public ImageView attachButton2;
    public SimpleTextView counterText;
    public ComposeViewModel presenter;
    public ChatroomModel actionBarHelper;
    public final Handler delayHandler = new Handler();
    public boolean wasPaused = false;
    public ImageView attachButton4;
    public long                  chatRoomId;
    public Animation             iconFadeOutAnim;
    public Animation             iconFadeInAnim;
    public boolean hasPendingSend;
    public boolean isFirstLoad2;
    public int animationCount;
    public ComposeViewModel viewModel;
    public BottomBarHelper itemDecoration;
    public ImageView recordButtonIcon;
    public ComposeHelper itemHelper;
    public int lastVisibleIndex;
    public int touchSlop;
    public ComposeListAdapter messageAdapter;
    public MessageItemDecoration messageDecoration;
    public ChatItemDecoration chatDecoration;
    public ImageView slideArrowView;
    public TextView slideCancelText;
    public LinearLayout recordTimeLayout;
    public boolean hasPendingDraft;
    public final ConnectionListener stateObserver = new ComposeStateObserver(this);
    public TextView recordText;
    public TextView draftTag;
    public LinearLayout searchBar;
    public InputController chatInput;
    public TextView forwardName;
    public final Handler mainHandler = new Handler();
    public Drawable avatarDrawable;
    public long replyMessageId = 0L;
    public long replyUserId = 0L;
    public boolean isScrollUp = false;
    public ImageView typingImageView;
    public int recordSeconds;
    public int touchStartX;
    public float recordSlideX;
    public int activePointerId;
    public boolean isScrollingDown;
    public boolean isKeyboardShown;
    public Drawable lockIcon;
    public Drawable micIcon;

    /**
     * Implemented by the message adapter's delegate: a tap on a message's reply quote while
     * messages are being selected goes here instead of scrolling to the quoted message.
     */
    public interface AdapterDelegate {
        void onReplyClicked(MessageModel message, RecyclerView.ViewHolder holder);
    }

    /**
     * Runs when a user's typing indicator expires. It drops the name from pendingActions and its
     * handler from getHandlers(), then shows the member count if no one is left typing, else
     * restarts the typing animation with the remaining names.
     */
    public class TypingExpiryRunnable implements Runnable {
        public String typingName;
        public int handlerIndex;
        public String label;

        public TypingExpiryRunnable(int h_index, String name, String label) {
            typingName = name;
            handlerIndex = h_index;
            this.label = label;
        }

        @Override
        public void run() {
            // آیا در لیست مشترکان نوشتاری هست یا خیر ؟
            for (String user : pendingActions) {
                if (user.equals(typingName)) {
                    // در صورت وجود داشتن نام مشترک از لیست حذفش کن
                    pendingActions.remove(typingName);
                    // هندلر را رها کن
                    getHandlers().get(handlerIndex).removeCallbacksAndMessages(null);
                    // ایندکس هندلر را حذف کن
                    getHandlers().remove(handlerIndex);
                    // The break must come right after the remove, since continuing the for-each
                    // over pendingActions after removing from it throws
                    // ConcurrentModificationException.
                    break;
                }
            }
            // There is nothing to update without a subtitle label or while currentChatId is 0.
            if (actionMode.subtitleLabel == null)
                return;
            if (ChatController.getInstance(currentAccount).chatId == 0)
                return;
            // در صورتی که هیچکسی نمی نویسد
            if (pendingActions.size() == 0) {
                // getResources needs the fragment attached; when it is not, the label is left as
                // it is.
                if (isAdded()) {
                    // ست کردن لیبل اصلی گروه یا کانال
                    actionMode.subtitleLabel.setText(getResources().getQuantityString(R.plurals.members,
                            ChatController.getInstance(currentAccount).chatroom.memberCount,
                            ChatController.getInstance(currentAccount).chatroom.memberCount));
                    // اجرا کردن متحرک برای حالت عادی و نوشتاری
                    actionMode.subtitleLabel.startIdleAnimation();
                }
                // در صورت وجود کاربر نوشتاری
            } else {
                // ریست کردن متحرک لیبل
                actionMode.subtitleLabel.setCharacterDelay();
                // اجرای متحرک نوشتار یک یا چند کاربر
                actionMode.subtitleLabel.startTypingAnimation(pendingActions, true, label);
            }
        }
    }

    /**
     * Record button overlay: a circle whose shadow grows with amplitude, and above it a lock that
     * engages after a 57dp upward drag.
     */
    public class RecordCircle extends View {
        public float scale;
        public float currentAmplitude;
        public long lastUpdateTime;
        public float lockTranslation;

        public float startY;

        public float amplitudeStep;

        public float targetAmplitude;
        public boolean pressedOnLock;
        public boolean locked;

        public RecordCircle(Context context) {
            super(context);
            circlePaint.setColor(Theme.getColor("widgetActivate"));
            shadowPaint.setColor(Theme.getColor("chat_messagePanelVoiceShadow"));
            lockIcon = AndroidUtilities.getDrawable(context, R.drawable.lock_middle);
            lockIcon.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLock"), PorterDuff.Mode.MULTIPLY));
            avatarDrawable = AndroidUtilities.getDrawable(context, R.drawable.lock_top);
            avatarDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLock"), PorterDuff.Mode.MULTIPLY));
            lockArrowDrawable = AndroidUtilities.getDrawable(context, R.drawable.lock_arrow);
            lockArrowDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLock"), PorterDuff.Mode.MULTIPLY));
            lockRoundDrawable = AndroidUtilities.getDrawable(context, R.drawable.lock_round);
            lockRoundDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLockBackground"), PorterDuff.Mode.MULTIPLY));
            lockShadowDrawable = AndroidUtilities.getDrawable(context, R.drawable.lock_round_shadow);
            lockShadowDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLockShadow"), PorterDuff.Mode.MULTIPLY));
            // mutate() keeps the color filter and alpha set here from affecting other users of the
            // same drawable resource.
            micDrawable = AndroidUtilities.getDrawable(context, R.drawable.inset_ic_mic).mutate();
            micDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelVoicePressed"), PorterDuff.Mode.MULTIPLY));
            micIcon = AndroidUtilities.getDrawable(context, R.drawable.ic_msg_panel_video).mutate();
            micIcon.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelVoicePressed"), PorterDuff.Mode.MULTIPLY));
            sendDrawable = AndroidUtilities.getDrawable(context, R.drawable.ic_send).mutate();
            sendDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelVoicePressed"), PorterDuff.Mode.MULTIPLY));
        }

        /**
         * Sets the amplitude the shadow grows to, capped at 100 (full size); onDraw then moves
         * currentAmplitude there in 150 equal steps, as toggleRecordAnimation starts it from 0.
         */
        public void setAmplitude(float amplitude) {
            targetAmplitude = (float) Math.min(100.0, amplitude) / 100.0F;
            amplitudeStep = (targetAmplitude - currentAmplitude) / 150.0F;
            lastUpdateTime = System.currentTimeMillis();
            invalidate();
        }

        public int updateRecordState(float recordTouchY) {

            // 10000 is the reset value. It unlocks and sets lockTranslation and startY to -1.
            // Returns 0 after a reset, 1 while dragging unlocked, and 2 once locked.
            if (recordTouchY == 10000) {
                locked = false;
                lockTranslation = -1;
                startY = -1;
                invalidate();
                return 0;
            } else if (locked) {
                return 2;
            }

            // -1 marks no drag in progress, so the first touch after a reset becomes the reference
            // point startY.
            if (lockTranslation == -1) {
                startY = recordTouchY;
            }
            lockTranslation = recordTouchY;
            invalidate();
            // A drag of 57dp or more upward from startY (Y shrinks going up) locks, and later
            // calls return 2 until a 10000 reset.
            if (startY - lockTranslation >= AndroidUtilities.dp(57)) {
                locked = true;
                return 2;
            }
            return 1;
        }

        @Override
        public void onDraw(Canvas canvas) {
            float cx = getMeasuredWidth() / 2;
            int cy = AndroidUtilities.dp(170);
            float progress = 0;
            if (lockTranslation != 10000) {
                // progress is the upward drag distance, clamped to 0..57dp, and lifts the circle
                // from 170dp by that much.
                progress = Math.max(0, (int) (startY - lockTranslation));
                if (progress > AndroidUtilities.dp(57)) {
                    progress = AndroidUtilities.dp(57);
                }
            }
            cy -= progress;
            float alpha = 1.0f;
            float innerAlpha = 1.0f;
            // Scale maps to a small bounce. From 0 to 0.5 alpha fades in to 1, dips to 0.9 at
            // 0.75, and returns to 1 at 1.0; scale 0.625 gives 0.95. innerAlpha, used for the
            // icons, follows only the first ramp.
            if (scale <= 0.5f) {
                innerAlpha = alpha = scale / 0.5f;
            } else if (scale <= 0.75f) {
                alpha = 1.0f - ((scale - 0.5f) / 0.25f) * 0.1f;
            } else {
                alpha = 0.9f + ((scale - 0.75f) / 0.25f) * 0.1f;
            }
            long l = System.currentTimeMillis() - lastUpdateTime;
            // currentAmplitude moves toward targetAmplitude by amplitudeStep per elapsed millisecond and
            // is clamped so it never passes the target. invalidate keeps frames coming until they
            // match.
            if (currentAmplitude != targetAmplitude) {
                currentAmplitude += amplitudeStep * l;
                if (amplitudeStep > 0) {
                    if (currentAmplitude > targetAmplitude) {
                        currentAmplitude = targetAmplitude;
                    }
                } else {
                    if (currentAmplitude < targetAmplitude) {
                        currentAmplitude = targetAmplitude;
                    }
                }
                invalidate();
            }
            lastUpdateTime = System.currentTimeMillis();
            if (currentAmplitude != 0) {
                canvas.drawCircle(getMeasuredWidth() / 2.0f, cy, (AndroidUtilities.dp(42) + AndroidUtilities.dp(20) * currentAmplitude) * scale, shadowPaint);
            }
            canvas.drawCircle(getMeasuredWidth() / 2.0f, cy, AndroidUtilities.dp(42) * alpha, circlePaint);

            // When locked the send icon is shown. Otherwise it shows the ic_msg_panel_video
            // drawable when recordModeButton has a tag, else micDrawable.
            Drawable iconDrawable = locked ? sendDrawable : ((binding.videoButton != null && binding.videoButton.getTag() != null) ? micIcon : micDrawable);
            iconDrawable.setBounds(
                    (int) cx - iconDrawable.getIntrinsicWidth() / 2, (int) cy - iconDrawable.getIntrinsicHeight() / 2,
                    (int) cx + iconDrawable.getIntrinsicWidth() / 2, (int) cy + iconDrawable.getIntrinsicHeight() / 2);
            int iconAlpha = (int) (innerAlpha * 255);
            iconDrawable.setAlpha(iconAlpha);
            iconDrawable.draw(canvas);

            // lockAlpha goes from 1 at rest to 0 at the 57dp lock distance. arrowAlpha falls twice
            // as fast and reaches 0 at half that distance; a quarter drag gives 0.75 and 0.5.
            float lockAlpha = 1.0f - progress / (float) AndroidUtilities.dp(57);
            float arrowAlpha = Math.max(0, 1.0f - (progress / (float) AndroidUtilities.dp(57)) * 2);

            int lockTop;
            int roundTop;
            int avatarTop;
            int arrowToAvatarPadding;
            int lockRadius;
            if (locked) {
                lockRadius = AndroidUtilities.dp(31);
                lockTop = AndroidUtilities.dp(57) + (int) (AndroidUtilities.dp(20) * lockAlpha + ((1.0f - alpha) * AndroidUtilities.dp(30) - progress));
                roundTop = lockTop + AndroidUtilities.dp(5);
                avatarTop = lockTop + AndroidUtilities.dp(11);
                arrowToAvatarPadding = lockTop + AndroidUtilities.dp(25);

                lockRoundDrawable.setAlpha(0);
                lockShadowDrawable.setAlpha(0);
                avatarDrawable.setAlpha(0);
                lockIcon.setAlpha(0);
                lockArrowDrawable.setAlpha(0);
            } else {
                // Unlocked, the lock pill shrinks from 60dp tall at rest to 31dp at full drag, and
                // its inner parts slide up with it.
                lockRadius = AndroidUtilities.dp(31) + (int) (AndroidUtilities.dp(29) * lockAlpha);
                lockTop = AndroidUtilities.dp(57) + (int) ((AndroidUtilities.dp(30) * (1.0f - alpha))) - (int) progress;
                roundTop = lockTop + AndroidUtilities.dp(5) + (int) (AndroidUtilities.dp(4) * lockAlpha);
                avatarTop = lockTop + AndroidUtilities.dp(11) + (int) (AndroidUtilities.dp(10) * lockAlpha);
                arrowToAvatarPadding = lockTop + AndroidUtilities.dp(25) + (int) (AndroidUtilities.dp(16) * lockAlpha);

                lockRoundDrawable.setAlpha(iconAlpha);
                lockShadowDrawable.setAlpha(iconAlpha);
                avatarDrawable.setAlpha(iconAlpha);
                lockIcon.setAlpha(iconAlpha);
                lockArrowDrawable.setAlpha((int) (iconAlpha * arrowAlpha));
            }
            // Bounds are set even while locked, when every lock drawable has alpha 0, because
            // onTouchEvent hit-tests against lockRoundDrawable.getBounds(); skipping these calls
            // would leave a stale touch area.
            lockRoundDrawable.setBounds(
                    (int) cx - AndroidUtilities.dp(15), lockTop,
                    (int) cx + AndroidUtilities.dp(15), lockTop + lockRadius);
            lockRoundDrawable.draw(canvas);
            lockShadowDrawable.setBounds(
                    (int) cx - AndroidUtilities.dp(16), lockTop - AndroidUtilities.dp(1),
                    (int) cx + AndroidUtilities.dp(16), lockTop + lockRadius + AndroidUtilities.dp(1));
            lockShadowDrawable.draw(canvas);
            avatarDrawable.setBounds(
                    (int) cx - AndroidUtilities.dp(6), roundTop,
                    (int) cx + AndroidUtilities.dp(6), roundTop + AndroidUtilities.dp(14));
            avatarDrawable.draw(canvas);
            lockIcon.setBounds(
                    (int) cx - AndroidUtilities.dp(7), avatarTop,
                    (int) cx + AndroidUtilities.dp(7), avatarTop + AndroidUtilities.dp(12));
            lockIcon.draw(canvas);

            lockArrowDrawable.setBounds(
                    (int) cx - AndroidUtilities.dp(7.5f), arrowToAvatarPadding,
                    (int) cx + AndroidUtilities.dp(7.5f), arrowToAvatarPadding + AndroidUtilities.dp(9));
            lockArrowDrawable.draw(canvas);

            if (locked) {
                dotPaint.setAlpha(0);
                bounds.set(cx - (int) Math.floor(AndroidUtilities.density * 6.5f), lockTop + AndroidUtilities.dp(9), cx + AndroidUtilities.dp(6.5f), lockTop + AndroidUtilities.dp(22));
                canvas.drawRoundRect(bounds, AndroidUtilities.dp(1), AndroidUtilities.dp(1), dotPaint);
            }


        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches are handled only once locked; otherwise they pass through to views below.
            if (locked) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The gesture is claimed only when ACTION_DOWN lands inside the lock pill, and
                    // all following events are then consumed.
                    pressedOnLock = lockRoundDrawable.getBounds().contains(x, y);
                    return pressedOnLock;
                } else if (pressedOnLock) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Releasing outside the pill does nothing. Releasing inside ends
                        // recording, through handleCameraAction(3) when recordModeButton carries a
                        // tag, else by stopping the audio recording.
                        if (lockRoundDrawable.getBounds().contains(x, y)) {
                            if (binding.videoButton != null && binding.videoButton.getTag() != null) {
                                handleCameraAction(3);
                            } else {
                                AudioHelper.getInstance().stopRecording();
                            }
                        }
                    }
                    return true;
                }
                return false;
            } else {
                return false;
            }
        }

        @Keep
        public void setScale(float value) {
            scale = value;
            invalidate();
        }


        @Keep
        public void setLockAnimatedTranslation(float value) {
            lockTranslation = value;
            invalidate();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // A Context that is an Activity but not a MainActivity throws ClassCastException here.
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chat is resolved from the arguments before the views that show it are built.
        initArguments();

        // The callback is tied to this fragment's lifecycle and is removed when the fragment is
        // destroyed. mainActivity is set in onAttach, which runs before onCreate.
        mainActivity.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });

        // All five keys share one listener, and the listener tells them apart by key. Registering
        // with this as owner removes them with the fragment.
        mainActivity.getSupportFragmentManager().setFragmentResultListener(AppConfig.forwardResultKey, this, resultListener);
        mainActivity.getSupportFragmentManager().setFragmentResultListener(AppConfig.attachResultKey, this, resultListener);
        mainActivity.getSupportFragmentManager().setFragmentResultListener(instanceId, this, resultListener);
        mainActivity.getSupportFragmentManager().setFragmentResultListener(requestKey, this, resultListener);
        mainActivity.getSupportFragmentManager().setFragmentResultListener(AppConfig.backResultKey, this, resultListener);
        // -1 is written here and again in onDestroy, so no identifier stays active across fragment
        // instances.
        ChatMessageManager.getInstance(currentAccount).activeIdentifier = -1;

        // A missing LAST_STICKER_UPDATE reads as 0, so the first run always refreshes stickers.
        if (System.currentTimeMillis() - AppPreferences.getInstance().getLong("LAST_STICKER_UPDATE", 0L) > AppConfig.stickerUpdateInterval) {
            StickerPackManager.Companion.getInstance(currentAccount).loadStickers(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Back from another chat's screen, which replaced this one: this chat opens again.
        if (chatRoomId != 0 && ChatController.getInstance(currentAccount).chatId != chatRoomId) initArguments();
        viewModel = new ViewModelProvider(this, new ComposeViewModel.Factory(currentAccount))
                .get(ComposeViewModel.class);
        this.binding = (FragmentComposeBinding) DataBindingUtil.inflate(inflater,
                com.pelbenix.nasimrezvan.R.layout.fragment_compose, container, false);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        getChildFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        // The compose container is hidden while any child fragment is on the back
                        // stack and shown again once the stack is empty.
                        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                            setContentContainerVisible(ComposeFragment.this, false);
                        } else {
                            setContentContainerVisible(ComposeFragment.this, true);
                        }
                        // The chat counts as on top only while no child screen covers it.
                        ChatController.getInstance(currentAccount).visible = getChildFragmentManager().getBackStackEntryCount() == 0;
                    }
                });
        AudioHelper.getInstance().attach(getActivity(), this);
        inputHelper = new InputController(getActivity());

        // Each try block covers one group of setup steps. An exception skips only the rest of that
        // block, and onViewCreated carries on with the next steps.
        try {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            binding.chatList.setOnTouchListener(new ChatListTouchListener(this));
            binding.chatList.addOnItemTouchListener(new ChatItemTouchListener(this));
            // The swipe's arrow: handleSwipeTouch tracks no swipe without it.
            binding.chatList.addItemDecoration(bottomBarHelper = itemDecoration = new BottomBarHelper(getContext()));
        } catch (Exception e) {
            Object logger = AndroidUtilities.logger;
        }
        setupActionBar();

        try {
            binding.progressWheel.setRimColor(
                    Theme.getColor("widgetActivate"));
            binding.primaryActionIcon.setColorFilter(
                    Theme.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN);
            binding.secondaryActionIcon.setColorFilter(Theme.getColor("widgetActivate"),
                    PorterDuff.Mode.SRC_IN);
            binding.menuIcon.setColorFilter(Theme.getColor("listIcon"),
                    PorterDuff.Mode.SRC_IN);
            binding.keyboardIcon.setColorFilter(Theme.getColor("listIcon"),
                    PorterDuff.Mode.SRC_IN);
            binding.emojiIcon.setColorFilter(Theme.getColor("listIcon"),
                    PorterDuff.Mode.SRC_IN);
            binding.inputPanel.setBackgroundColor(
                    Theme.getColor("typingConsoleBackground"));
            binding.recordPanel.setBackgroundColor(
                    Theme.getColor("typingConsoleBackground"));
            binding.chatBackground.setBackgroundColor(
                    Theme.getColor("chatBackground"));
            binding.inputPanel.setBackgroundColor(
                    Theme.getColor("typingConsoleBackground"));
            binding.messageInput.setBackgroundColor(
                    Theme.getColor("typingConsoleBackground"));
            binding.messageInput.setTextColor(
                    Theme.getColor("typingConsoleText"));
            binding.messageInput.setHintTextColor(
                    Theme.getColor("typingConsoleHintText"));
            binding.sendButton.setBackgroundColor(
                    Theme.getColor("typingConsoleBackground"));
            binding.sendButton.setBackgroundTintList(ColorStateList.valueOf(
                    Theme.getColor("typingConsoleBackground")));
            binding.actionButton.setBackgroundColor(
                    Theme.getColor("typingConsoleBackground"));
            binding.actionButton.setTextColor(
                    Theme.getColor("defaultTitle"));
            binding.topDivider.setBackgroundColor(
                    Theme.getColor("listDivider"));
            binding.bottomDivider.setBackgroundColor(
                    Theme.getColor("listDivider"));
            binding.keyboardContainer.setBackgroundColor(
                    Theme.getColor("differentBackground"));
            binding.voicePreviewBar.getRoot()
                    .setBackgroundColor(Theme.getColor("windowBackground"));
            binding.voicePreviewBar.deleteButton
                    .setColorFilter(Theme.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            binding.voicePreviewBar.durationText
                    .setTextColor(Theme.getColor("defaultIcon"));
            binding.voicePreviewBar.sendButton
                    .setColorFilter(Theme.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            binding.voicePreviewBar.playButton
                    .setColorFilter(Theme.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            binding.voicePreviewBar.recordButton
                    .setColorFilter(Theme.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            binding.voicePreviewBar.pauseButton
                    .setColorFilter(Theme.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            binding.voicePreviewBar.toggleButton
                    .setColorFilter(Theme.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            binding.voicePreviewBar.divider
                    .setBackgroundColor(Theme.getColor("listDivider"));
            binding.suggestionList.setBackgroundColor(Theme.getColor("windowBackground"));
            binding.headerTitle.setTypeface(TypefaceProvider.getTypeface(5));
            binding.headerSubtitle.setTypeface(TypefaceProvider.getTypeface(5));
            binding.actionButton.setTypeface(TypefaceProvider.getTypeface(2));
            binding.sendButton.setTypeface(TypefaceProvider.getTypeface(2));
            binding.voicePreviewBar.durationText.setTypeface(TypefaceProvider.getTypeface(5));
            binding.messageInput.setTypeface(TypefaceProvider.getTypeface(2));
            binding.keyboardContainer.keyboardHeight = keyboardHeight;
            binding.bottomContainer.maxHeight = 500;
            binding.sendButton.setEnabled(false);

            binding.messageInput.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    FontHolder.current.getTextSize());

            layoutManager2 = new WrapLinearLayoutManager(getActivity());
            layoutManager2.setOrientation(RecyclerView.VERTICAL);
            // Stacking from the end fills the list from the bottom, so the newest items sit next
            // to the input panel even when the list is short.
            layoutManager2.setStackFromEnd(true);
            messageList = binding.chatList;
            messageList.setLayoutManager(layoutManager2);
            binding.actionButton.setOnClickListener(new ComposeClickListener(this, 2));
            binding.sendButton.setOnClickListener(new ComposePanelClickListener(this, 3));
            binding.attachButton.setOnClickListener(new ComposeButtonClickListener(this, 3));
            binding.emojiIcon.setOnClickListener(new ComposeClickListener(this, 4));
            binding.stickerButton.setOnClickListener(new ComposePanelClickListener(this, 4));
            binding.scrollDownButton.setOnClickListener(new ComposeButtonClickListener(this, 4));
            binding.messageInput.setTypeface(TypefaceProvider.getTypeface(2));
            binding.messageInput.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    FontHolder.current.getTextSize());
            // A solid colour is used where the theme asks for one; otherwise the wallpaper image is loaded.
            background:
            {
                if (Theme.isColorTheme()) {
                    if (!Theme.wallpaper.isImage()) {
                        binding.chatBackground
                                .setBackgroundColor(Theme.getChatBackgroundColor());
                        break background;
                    }
                    Theme.loadWallpaper(BaseFragment.currentAccount);
                    if (Theme.isColorWallpaper()) {
                        binding.chatBackground
                                .setBackgroundColor(Theme.getChatBackgroundColor());
                        break background;
                    }
                }
                ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forView(
                        binding.chatBackground);
                request.load(Theme.getWallpaper(), null);
                Point displaySize = AndroidUtilities.displaySize;
                // The image is sized to the screen minus the status bar. For example, 1080 by 2400
                // with an 80 px status bar gives 1080 by 2320, and centerCrop then fills that area
                // without distortion.
                request.resize(displaySize.x, displaySize.y - AndroidUtilities.getStatusBarHeight());
                request.centerCrop();
                ImageLoader.enqueue(request.build());
            }
            binding.voicePreviewBar.toggleButton.setOnClickListener(new RecordPlayClickListener(this));
            binding.voicePreviewBar.playButton.setOnClickListener(new RecordPreviewClickListener(this));
            binding.voicePreviewBar.pauseButton.setOnClickListener(new RecordPreviewToggleClickListener(this));
            binding.voicePreviewBar.recordButton.setOnClickListener(new RecordStartClickListener(this));
            binding.voicePreviewBar.sendButton.setOnClickListener(new RecordFinishClickListener(this));
            binding.voicePreviewBar.deleteButton.setOnClickListener(new RecordDiscardClickListener(this));
            binding.stickerPreview.confirmButton.setOnClickListener(new ComposeClickListener(this, 5));
            binding.galleryPreview.confirmButton.setOnClickListener(new ComposePanelClickListener(this, 5));
            binding.contactPreview.confirmButton.setOnClickListener(new ContactAttachClickListener(this));
            binding.replyLayout.closeButton.setOnClickListener(new ComposeButtonClickListener(this, 5));
            binding.replyLayout.detailsButton.setOnClickListener(new ComposeClickListener(this, 6));
            binding.replyLayout.previewButton.setOnClickListener(new ComposePanelClickListener(this, 2));
            binding.linkPanelContent.closeButton.setOnClickListener(new ComposeBarClickListener(this, 0));
            binding.forwardPanelContent.closeButton.setOnClickListener(new ComposeBarClickListener(this, 1));
            binding.keyboardIcon.setOnClickListener(new ComposeBarClickListener(this, 2));
            binding.stickerPreview.previewImage.setOnClickListener(new ComposeBarClickListener(this, 4));
            binding.liveBar.getRoot().setOnClickListener(new ComposeBarClickListener(this, 3));
            binding.selectionBar.clearIcon.setOnClickListener(new SelectionBarClickListener(this, 0));
            binding.selectionBar.copyButton.setOnClickListener(new SelectionBarClickListener(this, 1));
            binding.selectionBar.replyButton.setOnClickListener(new SelectionBarClickListener(this, 2));
            binding.selectionBar.forwardButton.setOnClickListener(new SelectionBarClickListener(this, 3));
            binding.selectionBar.forwardQuoteButton.setOnClickListener(new SelectionBarClickListener(this, 4));
            binding.selectionBar.deleteButton.setOnClickListener(new SelectionBarClickListener(this, 5));
            composeHelper = new ComposeHelper(getActivity());
        } catch (Exception e) {
            Object logger = AndroidUtilities.logger;
        }
        binding.restrictedBar
                .getRoot()
                .setOnClickListener(new ComposeButtonClickListener(this, 2));
        binding.restrictedBar.indicator
                .setActive(true);
        binding.limitBar.titleText.setTypeface(TypefaceProvider.getTypeface(5));
        binding.limitBar.getRoot().setOnClickListener(new ComposeClickListener(this, 3));
        try {
            binding.chatList.addOnScrollListener(new ChatScrollListener(this));
            binding.messageInput.setOnTouchListener(new InputTouchListener(this));
            binding.primaryActionIcon.setOnClickListener(new ComposeButtonClickListener(this, 1));
            binding.secondaryActionIcon.setOnClickListener(new ComposeClickListener(this, 1));
            cameraView = new InstantCameraView(BaseFragment.currentAccount, mainActivity, this,
                    new CameraViewDelegate(this));
            binding.contentFrame.addView(cameraView,
                    LayoutHelper.createFrame(-1, -1.0F, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 48));
            recordCircle = new RecordCircle(mainActivity);
            recordCircle.setOnTouchListener(new RecordCircleTouchListener(this));
            // The record circle is added hidden and only takes part in layout once made visible.
            recordCircle.setVisibility(View.GONE);
            binding.contentFrame.addView(recordCircle,
                    LayoutHelper.createFrame(124, 194.0F, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, -36, 0));
            binding.voiceButton.setOnTouchListener(new ComposeTouchListener(this));
            initRecordViews();
        } catch (Exception e) {
            Object logger = AndroidUtilities.logger;
        }
        initEmojiPanel();
        updateInputState();
        try {
            binding.recordPanel.setOnTouchListener(new RecordPanelTouchListener(this));

            slideCancelLayout = new LinearLayout(mainActivity);
            slideCancelLayout.setOrientation(LinearLayout.HORIZONTAL);
            attachLayout = slideCancelLayout;
            binding.recordPanel.addView(slideCancelLayout,
                    LayoutHelper.createFrame(-2, -2, Gravity.CENTER, 30, 0, 0, 0));

            slideArrowView = new ImageView(mainActivity);
            slideArrowView.setImageResource(R.drawable.slidearrow);
            // MULTIPLY scales the arrow's existing colours by the theme colour instead of
            // replacing them.
            slideArrowView
                    .setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_recordVoiceCancel"),
                            PorterDuff.Mode.MULTIPLY));
            slideCancelLayout.addView(slideArrowView,
                    LayoutHelper.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 0, 1, 0, 0));

            slideCancelText = new TextView(mainActivity);
            slideCancelText.setText(getString(R.string.cancel_send));
            slideCancelText
                    .setTextColor(Theme.getColor("typingConsoleHintText"));
            slideCancelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            slideCancelText.setTypeface(TypefaceProvider.getTypeface(2));
            slideCancelLayout.addView(slideCancelText,
                    LayoutHelper.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 6, 0, 0, 0));

            cancelButton = new TextView(mainActivity);
            cancelButton.setText(getString(R.string.Cancel).toUpperCase());
            cancelButton
                    .setTextColor(Theme.getColor("typingConsoleHintText"));
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setTypeface(TypefaceProvider.getTypeface(2));
            // The button starts fully transparent but is still laid out with its click listener
            // set. A view with alpha 0 still receives touches.
            cancelButton.setAlpha(0);
            cancelButton.setPadding(AndroidUtilities.dp(36), 0, 0, 0);
            cancelButton.setOnClickListener(new RecordCancelClickListener(this));
            binding.recordPanel.addView(cancelButton,
                    LayoutHelper.createFrame(-2, -1, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0));

            recordTimeLayout = new LinearLayout(mainActivity);
            recordTimeLayout.setOrientation(LinearLayout.HORIZONTAL);
            recordTimeLayout.setPadding(AndroidUtilities.dp(13), 0, 0, 0);
            recordTimeLayout.setBackgroundColor(
                    Theme.getColor("typingConsoleBackground"));
            binding.recordPanel.addView(recordTimeLayout,
                    LayoutHelper.createFrameWithGravity(-2, -2, Gravity.CENTER_VERTICAL));

            recordDot = new RecordingDot(mainActivity);
            recordTimeLayout.addView(recordDot,
                    LayoutHelper.createLinear(11, 11, Gravity.CENTER_VERTICAL, 0, 1, 0, 0));

            recordTimeText = new TextView(mainActivity);
            recordTimeText.setTextColor(Theme.getColor("defaultTitle"));
            recordTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            recordTimeText.setTypeface(TypefaceProvider.getTypeface(2));
            subtitleView = recordTimeText;
            recordTimeLayout.addView(recordTimeText,
                    LayoutHelper.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 6, 0, 0, 0));

            updateVideoMode();
        } catch (Exception e) {
            Object logger = AndroidUtilities.logger;
        }
        setupStickerPanel();

        // The check keeps a repeated onViewCreated from registering the same subscriber twice.
        if (!SmsApp.getEventBus().isRegistered(this))
            SmsApp.getEventBus()
                    .register(this);
        getActivity()
                .overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);

        typingHandler = new Handler();
        KeyboardObserver.observe(getActivity(), keyboardListener);
        binding.messageInput.setKeyBoardInputCallbackListener(
                new CustomEditText.KeyBoardInputCallbackListener() {});
        // The loader takes the current chat id before both tasks are posted, so the tasks that
        // receive the loader find it already set.
        ChatMessageManager.getInstance(BaseFragment.currentAccount).chatId =
                ChatController.getInstance(BaseFragment.currentAccount).chatId;
        ChatMessageManager loader = ChatMessageManager.getInstance(BaseFragment.currentAccount);
        TaskDispatcher.background.post(new LoadChatDataTask(loader), 0L);
        TaskDispatcher.background.post(new SyncChatDataTask(loader), 0L);

        messageAdapter = new ComposeListAdapter(BaseFragment.currentAccount,
                getActivity().getApplicationContext(), new ComposeListCallback(this));
        chatAdapter = new ChatAdapter(BaseFragment.currentAccount, this, composeHelper,
                new ChatAdapterCallback(this, 0));
        // Message decoration is added only for plain groups, that is groups that are not channels
        // and have roomType 0.
        if (ChatController.getInstance(BaseFragment.currentAccount).chatroom.isGroup
                && !ChatController.getInstance(BaseFragment.currentAccount).chatroom.isChannel
                && ChatController.getInstance(BaseFragment.currentAccount).chatroom.roomType == 0) {
            binding.chatList.addItemDecoration(
                    messageDecoration = new MessageItemDecoration(BaseFragment.currentAccount));
        }
        // The chat decoration is added for any of these: a room with a mode 2 bot whose chat type
        // is "1to1", a channel that shows signatures, a secret chat, a group that is not a
        // channel, or a non-group chat whose userId is above 10 and whose user is known to
        // ContactController.
        if ((ChatController.getInstance(BaseFragment.currentAccount).chatroom.roomType > 0
                && ChatController.getInstance(BaseFragment.currentAccount).chatroom.peer.type == 2
                && "1to1".equalsIgnoreCase(ChatController.getInstance(BaseFragment.currentAccount).chatroom.peer.chatType))
                || (ChatController.getInstance(BaseFragment.currentAccount).chatroom.isChannel
                && ChatController.getInstance(BaseFragment.currentAccount).chatroom.showSignature)
                || ChatController.getInstance(BaseFragment.currentAccount).chatroom.isSecret
                || (ChatController.getInstance(BaseFragment.currentAccount).chatroom.isGroup
                && !ChatController.getInstance(BaseFragment.currentAccount).chatroom.isChannel)
                || (!ChatController.getInstance(BaseFragment.currentAccount).chatroom.isGroup
                && ChatController.getInstance(BaseFragment.currentAccount).identifier > 10
                && ContactController.getInstance(BaseFragment.currentAccount)
                .getUser(ChatController.getInstance(BaseFragment.currentAccount).identifier) != null)) {
            binding.chatList.addItemDecoration(chatDecoration = new ChatItemDecoration(getContext()));
        }
        // This must stay before swapAdapter. RecyclerView.Adapter throws IllegalStateException if
        // stable ids are changed once an observer is registered.
        chatAdapter.setHasStableIds(true);
        // Passing true removes and recycles views held from any earlier adapter instead of reusing
        // them.
        binding.chatList.swapAdapter(chatAdapter, true);
        // With no item animator and no layout animation, list changes appear at once without
        // animations.
        binding.chatList.setItemAnimator(null);
        binding.chatList.setLayoutAnimation(null);
        layoutManager = new WrapLinearLayoutManager(getActivity());
        // The first layout loads the chat's messages (the listener removes itself).
        binding.chatList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        binding.suggestionList.setHasFixedSize(true);
        binding.suggestionList.setLayoutManager(layoutManager);
        binding.suggestionList.setAdapter(messageAdapter);
        reloadChatroom();
        if (!TextUtils.isEmpty(ChatController.getInstance(BaseFragment.currentAccount).chatroom.draftMessage.getDraftText())) {
            binding.messageInput.setText((CharSequence) EmojiProcessor.replaceEmoji(binding.messageInput,
                    ChatController.getInstance(BaseFragment.currentAccount).chatroom.draftMessage.getDraftText(),
                    binding.messageInput.getPaint(), null).text);
            // The cursor goes to the end of the restored text.
            binding.messageInput.setSelection(binding.messageInput.getText()
                    .toString().length());
            // The status follows the text left after emoji replacement, not the raw draft. Empty
            // text gives the default status and anything else the send status.
            if (binding.messageInput.getText().length() == 0) {
                setChatStatus(MessageStatus.defaultStatus);
            } else {
                setChatStatus(MessageStatus.sendStatus);
            }
            // A reply is reloaded only for a positive reply id. Cached results are ignored, and
            // only onLoaded updates the reply bar.
            if (ChatController.getInstance(BaseFragment.currentAccount).chatroom.draftMessage.getDraftReference() > 0L) {
                ChatMessageManager.getInstance(BaseFragment.currentAccount)
                        .loadMessage(ChatController.getInstance(BaseFragment.currentAccount).chatId,
                                ChatController.getInstance(BaseFragment.currentAccount).chatroom.draftMessage.getDraftReference(), false,
                                new ChatMessageManager.MessageCallback() {
                                    @Override
                                    public void onLoaded(MessageModel message) {
                                        // The load can finish after the view has been destroyed.
                                        // The reply bar is touched only while a view still exists.
                                        if (getView() != null) {
                                            updateReplyView(true, message);
                                        }
                                    }

                                    @Override
                                    public void onError(HttpResponse error) {
                                        ChatMessageManager.MessageCallback.super.onError(error);
                                    }

                                    @Override
                                    public void onCached(MessageModel message) {
                                    }
                                });
            }
        }
        // The watcher is added only after the draft has been restored, so the setText above does
        // not reach inputTextWatcher.
        binding.messageInput.addTextChangedListener(inputTextWatcher);
        // The task is posted only when roomType is 0 or less, or when the chat is a channel.
        if (ChatController.getInstance(BaseFragment.currentAccount).chatroom.roomType <= 0
                || ChatController.getInstance(BaseFragment.currentAccount).chatroom.isChannel)
            AndroidUtilities.runOnUiThread(new ComposeTask(this, 0), 0L);
        // This is a plain field assignment, so any listener set earlier on the manager for this
        // account is replaced.
        ChatMessageManager.getInstance(BaseFragment.currentAccount).listener = this;
        ChatMessageManager.getInstance(BaseFragment.currentAccount).appState = SmsApp.appState;
        setupPostrollTimer();
        ConnectionManager.Companion.getListeners().add(stateObserver);
        unregisterSelected();
        attachScrollListener();
        binding.chatList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same visibility rule as onResume, applied earlier in the lifecycle.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            ChatController controller = ChatController.getInstance(currentAccount);
            Object lock = AndroidUtilities.LOCK;
            controller.visible = true;
        } else {
            ChatController controller = ChatController.getInstance(currentAccount);
            Object lock = AndroidUtilities.LOCK;
            controller.visible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Exactly one polling task runs: keepAliveTask for personal chats and periodicRefresh for
        // all others. Calling run() directly does the first round at once instead of waiting one
        // interval.
        if (ChatController.getInstance(currentAccount).chatroom.isPersonal())
            keepAliveTask.run();

        if (!ChatController.getInstance(currentAccount).chatroom.isPersonal())
            periodicRefresh.run();

        if (recordTimer != null) recordTimer.start();

        AndroidUtilities.register(currentAccount, this);

        // The chat counts as visible only when no child fragment, such as the sticker screen, is
        // stacked over it.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            ChatController controller = ChatController.getInstance(currentAccount);
            Object lock = AndroidUtilities.LOCK;
            controller.visible = true;
        } else {
            ChatController controller = ChatController.getInstance(currentAccount);
            Object lock = AndroidUtilities.LOCK;
            controller.visible = false;
        }

        ((MainActivity) getActivity()).setComposeVisible(true);
        // Any exception in this block silently skips every later step, including the selection
        // callback set at the end.
        try {
            updateBottomBar();
            if (ChatController.getInstance(currentAccount).chatId != 0) {

                AudioHelper.getInstance().isPlaying();
                AudioHelper.getInstance();
                if (AudioHelper.getInstance().isPlaying() || AudioHelper.getInstance().isRecording) {
                    updateRecordingBar(View.VISIBLE);
                } else {
                    updateRecordingBar(View.GONE);
                }

                setLiveAnimationVisible(LiveStreamingController.getInstance().isStreaming());
                updateNoticeBars();
                if (ChatController.getInstance(currentAccount).chatroom.peerId > 0) {

                    if (AndroidUtilities.canLoadImages(currentAccount) &&
                            !TextUtils.isEmpty(ChatController.getInstance(currentAccount).chatroom.peer.wallpaperUrl)) {

                        ImageLoader.ImageRequest requestBuilder = ImageLoader.ImageRequest.Companion.forView(binding.chatBackground);

                        requestBuilder.load(ChatController.getInstance(currentAccount).chatroom.peer.wallpaperUrl, null);

                        Point screenSize = AndroidUtilities.screenSize;
                        // The wallpaper is decoded at full screen size, e.g. 1080x2340 on a
                        // 1080x2340 display.
                        requestBuilder.resize(screenSize.x, screenSize.y);

                        ImageLoader.enqueue(requestBuilder.build());
                    }

                    // load the peer profile when it is not cached yet
                    if (ChatController.getInstance(currentAccount).chatroom.peer.id == 0)
                        ChatController.getInstance(currentAccount).chatroom.peer =
                                ContactController.getInstance(currentAccount).getPeerProfile(ChatController.getInstance(currentAccount).chatroom.peerId);


                    // The private-chat view is shown only for a peer of type 2 whose chatType
                    // equals "1to1", ignoring case.
                    if (ChatController.getInstance(currentAccount).chatroom.peer.type == 2 && "1to1".equalsIgnoreCase(ChatController.getInstance(currentAccount).chatroom.peer.chatType)) {
                        binding.privateChatView.setVisibility(View.VISIBLE);
                    } else binding.privateChatView.setVisibility(View.GONE);
                } else if (ChatController.getInstance(currentAccount).chatroom.isGroup) {
                    // In groups the view is hidden for plain members. For admins and owners its
                    // visibility is left as it was.
                    if (!ChatController.getInstance(currentAccount).chatroom.isAdmin && !ChatController.getInstance(currentAccount).chatroom.isMine) {
                        binding.privateChatView.setVisibility(View.GONE);
                    }
                }

                notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                // The long chat id is narrowed to int, so only its low 32 bits select the
                // notification.
                notificationManager.cancel((int) ChatController.getInstance(currentAccount).chatId);
                notificationManager.cancel(currentAccount + 1367);

                ChatController.getInstance(currentAccount).setPendingNotification(false);
            }

            if (getView() != null) {
                AudioHelper.getInstance().attach(mainActivity, this);
                AudioHelper.getInstance().refresh();
                ChatMessageManager.getInstance(currentAccount).addListener(new ChatMessageManager.Listener() {
                    @Override
                    public void onMessageUpdated(MessageModel message) {
                        // A poll's cell draws its votes again.
                        if (message.poll != null) {
                            SmsApp.postEvent(currentAccount, new PollUpdateEvent(message.to, message.serverId, message.poll));
                        }
                    }

                    @Override
                    public void onMessageAdded(MessageModel message) {
                        // Only added messages with id other than -2, non-empty text and type 1 or
                        // 11 trigger the runnable. It is posted to the UI thread.
                        if (message.id != -2 && !TextUtils.isEmpty(message.msgData) &&
                                (message.type == 1 || message.type == 11)) {

                            AndroidUtilities.runOnUiThread(new MessageAddedRunnable(ComposeFragment.this), 0);
                        }
                    }

                    @Override
                    public void onChatUpdate(ChatUpdate chats) {
                        ChatMessageManager.Listener.super.onChatUpdate(chats);
                    }
                });
            }

            updateSubtitle();

            chatAdapter.callback = new ChatAdapter.Callback() {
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
            inputHelper.showKeyboard(binding.messageInput, false);
            String currentWallpaper = ChatController.getInstance(currentAccount).chatroom.wallpaper;
            try {
                ChatController.getInstance(currentAccount);
                if (ChatController.getInstance(currentAccount).chatId != 0) {
                    // save the typed text and reply as the chat's draft
                    if (inSelectionMode) {
                        // In selection mode the draft is stored with no text and reply -1.
                        // Otherwise the trimmed text is stored, or null when the input is empty,
                        // and lastTypingTime is stored only while the reply bar is visible.
                        ChatController.getInstance(currentAccount).saveDraft(
                                ChatController.getInstance(currentAccount).chatId,
                                null,
                                -1
                        );
                    } else
                        ChatController.getInstance(currentAccount).saveDraft(
                                ChatController.getInstance(currentAccount).chatId,
                                !TextUtils.isEmpty(binding.messageInput.getText()) ? binding.messageInput.getText().toString().trim() : null,
                                binding.replyContainer.getVisibility() == View.VISIBLE ? lastTypingTime : -1);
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
                if (ChatController.getInstance(currentAccount).chatroom.mentionTracking &&
                        !ChatController.getInstance(currentAccount).chatroom.isGroup &&
                        ChatMessageManager.getInstance(currentAccount).messages != null &&
                        ChatMessageManager.getInstance(currentAccount).messages.size() > 0) {
                    ChatController.getInstance(currentAccount).chatroom.mention.markSeen(currentAccount, ChatController.getInstance(currentAccount).chatId, ChatMessageManager.getInstance(currentAccount).messages.get(layoutManager2.findLastVisibleItemPosition()).serverId);
                }
            } catch (Exception ex) {
            }
        }

        // Cleared unconditionally, even if the steps above threw.
        ChatController controller = ChatController.getInstance(currentAccount);
        Object lock = AndroidUtilities.LOCK;
        controller.visible = false;
        // A recording still in progress is finished here instead of being dropped. In audio mode
        // this waits until isAdLoaded is set.
        if (hasDraft) {
            if (!isAudioMode || isAdLoaded) {
                dragOffset = -1;

                // In audio mode with a tag on the audio area, the camera action runs. Otherwise
                // the recorded file is sent if a path exists.
                if (isAudioMode && binding.videoButton.getTag() != null) {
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rebuild runs only when the orientation actually changes, not on other configuration
        // changes.
        if (displayMode != newConfig.orientation) {
            displayMode = newConfig.orientation;

            ChatAdapter adapter = chatAdapter;
            // Removing all child views forces the layout manager to rebind every row with the new
            // orientation.
            adapter.recyclerView.getLayoutManager().removeAllViews();
            adapter.orientation = newConfig.orientation;
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            // Panel heights are applied for both values of the flag, so both variants match the
            // new orientation.
            applyPanelHeights(false);
            applyPanelHeights(true);
            updateRecordingBar(!AudioHelper.getInstance().isLoaded() && !AudioHelper.getInstance().keepVisible ? View.GONE : View.VISIBLE);

            // -1 means no saved position, and then the list keeps where it is.
            if (scrollPosition != -1 && layoutManager2 != null) {
                layoutManager2.scrollToPositionWithOffset(scrollPosition, 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        SmsApp.uiHandler.removeCallbacks(hideEmojiTask);
        SmsApp.uiHandler.removeCallbacks(dismissRunnable);

        // The chat manager is shared per account. Listeners and visible ids are cleared only if
        // this fragment's chat is still current, so a newer chat's state is kept. A newer screen,
        // of this chat too, has already taken the manager (its listener): its chat and messages stay.
        boolean replaced = ChatMessageManager.getInstance(currentAccount).listener != null
                && ChatMessageManager.getInstance(currentAccount).listener != this;
        if (!replaced && ChatController.getInstance(currentAccount).chatId == chatRoomId) {
            ChatMessageManager.getInstance(currentAccount).listener = null;
            ChatMessageManager.getInstance(currentAccount).uploadListener = null;
            handleIncomingUpdate(IncomingUpdate.UNKNOWN);
            ChatMessageManager.getInstance(currentAccount).firstVisibleId = 0L;
            ChatMessageManager.getInstance(currentAccount).lastVisibleId = 0L;
            AudioHelper.getInstance().stopPlayback();
        }

        // The event bus registration must be dropped here, or sticky and main-thread events would
        // reach a fragment with no view.
        SmsApp.getEventBus().unregister(this);
        ((MainActivity) getActivity()).setChatOpen(false);
        KeyboardObserver.reset();

        // Each cleanup step may throw on a partly built view. The blocks swallow errors so the
        // rest of the teardown still runs.
        try {
            if (wakeLock != null) {
                try {
                    wakeLock.release();
                    wakeLock = null;
                } catch (Exception e) {
                }
            }

            if (alertDialog2 != null && alertDialog2.isShowing()) {
                alertDialog2.dismiss();
            }

            if (chatAdapter != null) {
                chatAdapter.listener = null;
                chatAdapter.release();
            }

            binding.toolbar.playerView.release();
        } catch (Exception e) {
            Object syncObject = AndroidUtilities.syncObject;
        }

        try {
            if (typingHandler != null) {
                typingHandler.removeCallbacksAndMessages(null);
            }

            if (AudioHelper.getInstance().progressHandler != null) {
                AudioHelper.getInstance().progressHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Object syncObject = AndroidUtilities.syncObject;
        }

        if (!replaced) {
            ChatMessageManager.getInstance(currentAccount).clear();

            // A chat with a negative id that is left with no pending messages is deleted before it is
            // closed.
            if (chatRoomId < 0 && ChatMessageManager.getInstance(currentAccount).pendingMessages.size() == 0) {
                ChatController.getInstance(currentAccount).deleteChat(chatRoomId);
            }

            ChatController.getInstance(currentAccount).closeChat(chatRoomId);
        }
        MembersCache.getInstance(currentAccount).selectedIds.clear();

        resetState();

        // The observer is removed last, after the state reset, so no callback arrives after
        // super.onDestroyView.
        SmsApp.getEventBus().unregister(eventListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        TemplateView templateViewNative = this.adView;
        if (templateViewNative != null) {
            templateViewNative.destroy();
        }

        ChatMessageManager.getInstance(currentAccount).activeIdentifier = -1;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A chat screen with the arguments initArguments reads: a stored chat (chatRoomId), or, with
     * chatRoomId 0, the one-to-one chat with a user (identifier, a user id); parent is the text its
     * input starts with (the draft).
     */
    public static ComposeFragment newInstance(long chatRoomId, String parent, int identifier) {
        ComposeFragment fragment = new ComposeFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("chatRoomId", chatRoomId);
        arguments.putInt("identifier", identifier);
        arguments.putString("parent", parent);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Resolves which chat to open from the arguments. The precedence is playerAction (the chat of
     * the playing message), then chatRoomId, then identifier, then a passed chat, which is added
     * and marked temporary.
     */
    public final void initArguments() {
        try {
            // The chat counts as on top only while no child fragment is on the back stack.
            if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                Object logTag = com.pelbenix.messenger.util.AndroidUtilities.logTag;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).visible = true;
            } else {
                Object logTag = com.pelbenix.messenger.util.AndroidUtilities.logTag;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).visible = false;
            }
            // Cached messages and the target message are cleared before the new chat is resolved,
            // so nothing from the previous chat carries over.
            com.pelbenix.messenger.controller.ChatMessageManager.getInstance(BaseFragment.currentAccount).clear();
            com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).setTargetMessageId(0L);
            // The chat of the screen this one replaces is closed here: its own close comes later.
            com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).closeChat(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId);
            if (!TextUtils.isEmpty(getArguments().getString("playerAction"))) {
                chatRoomId = AudioHelper.getInstance().getCurrentMessage().to;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId = chatRoomId;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
            } else if (getArguments().getLong("chatRoomId") != 0) {
                chatRoomId = getArguments().getLong("chatRoomId");
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId = chatRoomId;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
            } else if (getArguments().getInt("identifier", 0) != 0) {
                chatType = getArguments().getInt("identifier");
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier = chatType;
            } else if (getArguments().containsKey("chat")) {
                chatRoomId = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).addChatroom((ChatroomModel) getArguments().getParcelable("chat"), AccountManager2.getInstance(BaseFragment.currentAccount).getUserId());
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId = chatRoomId;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId).isTemporary = true;
            }
            if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId != 0) {
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId);
            } else if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier != 0) {
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroomByIdentifier(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier);
            }
            // A chat with no id and no positive identifier stops here. Draft text, the message to
            // show and the read state are then left untouched.
            if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.id == 0) {
                if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier <= 0) {
                    return;
                }
                chatRoomId = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroomByIdentifier(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier).id;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId = chatRoomId;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
                // For a positive identifier with no stored chat, a chatroom is created for the
                // current user and that identifier.
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).createChatroom(AccountManager2.getInstance(BaseFragment.currentAccount).getUserId(), com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier);
            }
            // The cells draw by the open chat's settings: a channel's posts are read-only, a group's
            // show their senders.
            ChatroomModel opened = ChatController.getInstance(BaseFragment.currentAccount).chatroom;
            ChatController.ChatSettings settings = ChatController.getInstance(BaseFragment.currentAccount).getChatSettings(opened.id);
            settings.readOnly = opened.isChannel;
            settings.showAvatars = opened.isGroup && !opened.isChannel;
            ChatController.getInstance(BaseFragment.currentAccount).settings = settings;
            // The draft defaults to an empty string and the message to show defaults to 0 when the
            // arguments omit them.
            draftText = getArguments().getString("parent", "");
            // A text handed in (a share) becomes the chat's draft, which the input shows.
            if (!TextUtils.isEmpty(draftText)) com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.draftMessage.setDraftText(draftText);
            lastActivityTime = getArguments().getLong("messageToShow", 0L);
            // Temporary chats skip the user refresh and the mark-as-read step.
            if (!com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.isTemporary) {
                if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId != 0) {
                    if (!com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.isGroup) {
                        // For a non-group chat, the chat's identifier becomes both the controller
                        // identifier and chatType.
                        chatType = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.peerId;
                        // The peer whose presence the keep-alive asks for.
                        peerId = chatType;
                        if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier > 0) {
                            if (com.pelbenix.messenger.controller.ContactController.getInstance(BaseFragment.currentAccount).getUser(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier) != null) {
                                com.pelbenix.messenger.controller.ContactController.getInstance(BaseFragment.currentAccount).getUser(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier).refresh(BaseFragment.currentAccount);
                            }
                        }
                    }
                } else if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier > 0) {
                    if (com.pelbenix.messenger.controller.ContactController.getInstance(BaseFragment.currentAccount).getUser(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier) != null) {
                        com.pelbenix.messenger.controller.ContactController.getInstance(BaseFragment.currentAccount).getUser(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier).refresh(BaseFragment.currentAccount);
                    }
                    chatRoomId = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.id;
                    com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId = chatRoomId;
                    com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
                }
                // The chat is marked read only when it has unread messages.
                if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.unreadCount > 0) {
                    com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).markAsRead(1L, com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatId);
                }
            }
        } catch (Exception e) {
            Object logTag = com.pelbenix.messenger.util.AndroidUtilities.logTag;
        }
    }

    /**
     * Builds the chat header and toolbar menu, then puts the toolbar at index 0 of rootContainer
     * and a shadow view after it. Everything runs inside one try block, so the first exception
     * silently skips all later steps, including attaching the toolbar.
     */
    public final void setupActionBar() {

        try {

            // Inflated without a parent and attached to the toolbar only after createActionBar has
            // created it.
            actionMode = DataBindingUtil.inflate(LayoutInflater.from(mainActivity), R.layout.layout_rl_header, null, false);
            actionMode.getRoot().setOnClickListener(new HeaderClickListener(this, 0));
            actionMode.titleView.setTypeface(TypefaceProvider.getTypeface(3));
            actionMode.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            actionMode.subtitleView.setTypeface(TypefaceProvider.getTypeface(5));
            actionMode.titleView.setTextColor(Theme.getColor("toolbarTitle"));
            actionMode.subtitleView.setTextColor(Theme.getColor("toolbarSubTitle"));
            actionMode.backButton.setColorFilter(Theme.getColor("toolbarIcon"));
            actionMode.menuButton.setColorFilter(Theme.getColor("toolbarIcon"));
            actionMode.searchIcon.setColorFilter(Theme.getColor("toolbarIcon"));

            actionMode.backButton.setOnClickListener(new HeaderBackListener(this, 0));
            actionMode.menuButton.setOnClickListener(new HeaderMenuListener(this, 1));
            createActionBar(mainActivity);
            // Gravity uses absolute LEFT/RIGHT, so it is flipped by hand for RTL locales. Index 0
            // places the header before the menu in the toolbar.
            actionBar.addView(actionMode.getRoot(), 0, LayoutHelper.createLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, -1, (LocaleController.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT)
                            | Gravity.TOP, 56, 0, 40, 1));
            final ActionBarMenu menu = actionBar.getActionBarMenu();
            actionBar.setActionBarMenuOnItemClick(new ActionBar.OnItemClickListener() {
                @Override
                public void onItemClick(final int id) {
                    // These ids must match the ids passed to addSubItem further down. -1 is the
                    // back arrow, and 0 is used only for the search and overflow items themselves.
                    switch (id) {
                        case -1:
                            // The keyboard is hidden before leaving the screen. Analytics can log
                            // both the team and the channel event for the same chat.
                            AndroidUtilities.hideKeyboard(getView());
                            goBack();
                            if (ChatController.getInstance(currentAccount).chatroom.type == 1)
                                Analytics.logEvent(Analytics.Event.gapTeam_back_click);
                            if (ChatController.getInstance(currentAccount).chatroom.id == 17801936L)
                                Analytics.logEvent(Analytics.Event.gapChannel_back_click);
                            break;
                        // Swaps the header and overflow button for the search field.
                        // onSearchCollapse undoes each of these steps.
                        case 1:
                            actionBarMenuItem.setVisibility(View.GONE);
                            actionMode.getRoot().setVisibility(View.GONE);
                            searchMenuItem.setVisibility(View.VISIBLE);
                            searchMenuItem.showSearch(true);
                            break;
                        case 2:
                            final ChatroomModel chatroom = ChatController.getInstance(currentAccount).chatroom;
                            // The new state is read from the chatroom before setMuted runs, so the
                            // menu label and the controller call both get the inverse of the
                            // current flag.
                            final boolean newMuted = !chatroom.isMuted;
                            updateMuteState(newMuted);
                            ChatController.getInstance(currentAccount).setMuted(chatroom.id, !chatroom.isMuted, true);
                            if (chatroom.type == 1)
                                Analytics.logEvent(Analytics.Event.gapTeam_mute_click);
                            if (chatroom.id == 17801936L)
                                Analytics.logEvent(Analytics.Event.gapChannel_mute_click);
                            break;
                        case 9:
                            // Jumps to one past firstMessageId.
                            scrollToMessageId(ChatController.getInstance(currentAccount).chatroom.firstMessageId + 1L, true);
                            break;
                        case 6:
                            // Chats with a parentId above zero are reported as "service" using
                            // parentId. Other channels are reported by their own id. Groups and
                            // private chats send no report, but the analytics event below can
                            // still fire.
                            if (ChatController.getInstance(currentAccount).chatroom.parentId > 0) {
                                ReportHelper.report(currentAccount, mainActivity, "service", String.valueOf(ChatController.getInstance(currentAccount).chatroom.parentId), "");
                            } else if (ChatController.getInstance(currentAccount).chatroom.isChannel) {
                                ReportHelper.report(currentAccount, mainActivity, "channel", String.valueOf(ChatController.getInstance(currentAccount).chatroom.id), "");
                            }
                            if (ChatController.getInstance(currentAccount).chatroom.id == 17801936L)
                                Analytics.logEvent(Analytics.Event.gapChannel_Report_click);
                            break;
                        case 7: {
                            AlertDialog dialog = new AlertDialog(mainActivity, 0);
                            dialog.title = LocaleController.getString(R.string.exit_sdp_title2);
                            dialog.message = LocaleController.getString(R.string.sure_disable_service);
                            // In these confirmation dialogs the positive button is the cancel or
                            // "no" choice and has no listener. The confirming action is always
                            // wired to the negative button.
                            dialog.positiveButtonText = LocaleController.getString(R.string.cancel);
                            dialog.positiveButtonListener = null;
                            dialog.negativeButtonText = LocaleController.getString(R.string.ok);
                            dialog.negativeButtonListener = new ExitConfirmListener(ComposeFragment.this, 1);
                            dialog.show();
                            break;
                        }
                        case 8:
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, ChatController.getInstance(currentAccount).chatroom.getTitle(currentAccount));
                            intent.putExtra(Intent.EXTRA_TEXT, String.format(AppConfig.shareUrlFormat, ChatController.getInstance(currentAccount).chatroom.link));
                            mainActivity.startActivity(Intent.createChooser(intent, mainActivity.getString(R.string.share)));
                            break;
                        case 4: {
                            AlertDialog dialog = new AlertDialog(mainActivity, 0);
                            dialog.title = LocaleController.getString(R.string.delete_Group_History_title);
                            dialog.message = LocaleController.getString(R.string.delete_Group_History_desc);
                            dialog.positiveButtonText = LocaleController.getString(R.string.no);
                            dialog.positiveButtonListener = null;
                            dialog.negativeButtonText = LocaleController.getString(R.string.yes);
                            dialog.negativeButtonListener = new ClearHistoryListener(ComposeFragment.this);
                            dialog.show();
                            if (ChatController.getInstance(currentAccount).chatroom.type == 1)
                                Analytics.logEvent(Analytics.Event.gapTeam_ClearHistory_click);
                            break;
                        }

                        case 3: {
                            AlertDialog dialog = new AlertDialog(mainActivity, 0);
                            DialogInterface.OnClickListener onDeleteExitClickListener;
                            if (ChatController.getInstance(currentAccount).chatroom.isMine) {
                                dialog.title = LocaleController.getString(ChatController.getInstance(currentAccount).chatroom.isChannel ? R.string.removeChannelTitle : R.string.removeGroupTitle);
                                dialog.message = LocaleController.getString(ChatController.getInstance(currentAccount).chatroom.isChannel ? R.string.removeChannelDesc : R.string.removeGroupDesc);
                                // Owners delete the chat (ExitConfirmListener mode 2). Everyone
                                // else leaves it (mode 0).
                                onDeleteExitClickListener = new ExitConfirmListener(ComposeFragment.this, 2);
                            } else {
                                dialog.title = LocaleController.getString(ChatController.getInstance(currentAccount).chatroom.isChannel ? R.string.exit_channel : R.string.delete_Exit_Group_title);
                                dialog.message = LocaleController.getString(ChatController.getInstance(currentAccount).chatroom.isChannel ? R.string.leave_channel_desc : R.string.delete_Exit_Group_desc);
                                onDeleteExitClickListener = new ExitConfirmListener(ComposeFragment.this, 0);
                            }
                            dialog.positiveButtonText = LocaleController.getString(R.string.no);
                            dialog.positiveButtonListener = null;
                            dialog.negativeButtonText = LocaleController.getString(R.string.yes);
                            dialog.negativeButtonListener = onDeleteExitClickListener;
                            dialog.show();
                            break;
                        }
                        case 5: {
                            AlertDialog dialog = new AlertDialog(mainActivity, 0);
                            dialog.title = LocaleController.getString(R.string.delete_chat);
                            dialog.message = LocaleController.getString(R.string.suretodelete);
                            dialog.positiveButtonText = LocaleController.getString(R.string.no);
                            dialog.positiveButtonListener = null;
                            dialog.negativeButtonText = LocaleController.getString(R.string.yes);
                            dialog.negativeButtonListener = new DeleteChatListener(ComposeFragment.this);
                            dialog.show();
                            break;
                        }
                    }
                }
            });

            // The search item exists only when search is enabled in settings. Otherwise
            // searchMenuItem stays null and the "search" sub item is never added.
            if (AppSettings.getInstance().searchEnabled) {
                ActionBarMenuItem item = menu.addItem(0, R.drawable.ic_ab_search);
                item.setIsSearchField(true);
                item.searchListener = new ActionBarMenuItem.OnSearchListener() {
                            @Override
                            public void onSearchExpand() {
                                // The search asks the account's messages; collapsing drops it.
                                chatController = ChatMessageManager.getInstance(currentAccount);
                                searchMenuItem.getSearchField().setHint(mainActivity.getString(R.string.search_chats));
                                searchMenuItem.setShowSearchProgress(false);
                                // The reset runs only once a search callback exists.
                                if (adapterCallback != null) {
                                    resetState();
                                }
                            }

                            @Override
                            public void onSearchCollapse() {
                                actionBar.setSearchMode(false);
                                actionBarMenuItem.setVisibility(View.VISIBLE);
                                actionMode.getRoot().setVisibility(View.VISIBLE);
                                if (searchMenuItem != null) {
                                    searchMenuItem.setVisibility(View.GONE);
                                    searchMenuItem.setShowSearchProgress(false);
                                    searchMenuItem.getSearchField().setHint(mainActivity.getString(R.string.search_chats));
                                    searchMenuItem.setSearchFieldCaption(null);
                                }
                                // The result container is removed only while it is still a child
                                // of searchContainer. Its views are cleared so the next search
                                // builds new ones.
                                if (contentContainer != null && binding.contentLayout.indexOfChild(contentContainer) != -1) {
                                    binding.contentLayout.removeView(contentContainer);
                                    contentContainer = null;
                                    attachButton = null;
                                    attachButton2 = null;
                                    counterText = null;
                                }
                                resetState();
                                // Cleared after resetState so that resetState still sees the old
                                // controller.
                                chatController = null;
                            }

                            @Override
                            public void onTextChanged(CustomEditText editText) {
                                // With no connection the method returns before comparing or
                                // storing the query.
                                if (!AndroidUtilities.hasInternet()) {
                                    AndroidUtilities.showToastMessage(SmsApp.context.getString(R.string.no_internet_access), Toast.LENGTH_SHORT);
                                    return;
                                }
                                if (editText.getText() == null)
                                    return;

                                // A search runs only when forceSearch is set or the text differs,
                                // ignoring case, from the last query sent. Typing "Hello" after
                                // searching "hello" does nothing.
                                if (forceSearch || !editText.getText().toString().equalsIgnoreCase(searchQuery2)) {

                                    // The length check uses the trimmed raw text, so " a " counts
                                    // as 1 character and only shows the two-character toast.
                                    if (editText.getText().toString().trim().length() >= 2) {
                                        ComposeFragment.setContentContainerVisible(ComposeFragment.this, false);
                                        resetState();
                                        // The query is stored only after the length check passes.
                                        // Rejected or offline input never replaces the last query,
                                        // so it can trigger again later.
                                        searchQuery2 = editText.getText().toString();
                                        searchMessages(searchQuery2, lastClickTime);
                                    } else {
                                        AndroidUtilities.showToast(R.string.enter_2_min_chars);
                                    }
                                }
                            }

                            @Override
                            public void onSearchCaptionChanged(CustomEditText editText) {

                            }

                            @Override
                            public void onSearchClick() {
                                // The keyboard opens 300 ms after the click, not at once.
                                AndroidUtilities.runDelayed(new ShowKeyboardRunnable(ComposeFragment.this), 300);
                            }

                        };
                searchMenuItem = item;
                item.getSearchField().setHint(mainActivity.getString(R.string.search_chats));
                searchMenuItem.getSearchField().setCursorColor(Theme.getColor("defaultInputHint"));
                // Search stays hidden until menu item 1 is chosen. Collapsing the search hides it
                // again and restores the header.
                searchMenuItem.setVisibility(View.GONE);
            }
            actionBarMenuItem = menu.addItem(0, R.drawable.ic_more_vert_white);
            if (searchMenuItem != null)
                actionBarMenuItem.addSubItem(1, mainActivity.getString(R.string.search_chats));

            // Sub items are added only while a chat is open. With currentChatId 0 the overflow
            // holds at most the search entry.
            if (ChatController.getInstance(currentAccount).chatId != 0L) {
                // Chats with a parentId above zero get mute, first message and report. Channels
                // then get share, and others get the disable-service entry.
                if (ChatController.getInstance(currentAccount).chatroom.parentId > 0) {
                    muteMenuText = actionBarMenuItem.addSubItem(2, ChatController.getInstance(currentAccount).chatroom.isMuted ? mainActivity.getString(R.string.UnmuteNotifications) : mainActivity.getString(R.string.MuteNotifications));
                    actionBarMenuItem.addSubItem(9, mainActivity.getString(R.string.gotoFirstMessage));
                    actionBarMenuItem.addSubItem(6, mainActivity.getString(R.string.report_abuse));
                    if (ChatController.getInstance(currentAccount).chatroom.isChannel)
                        actionBarMenuItem.addSubItem(8, mainActivity.getString(R.string.share));
                    else
                        actionBarMenuItem.addSubItem(7, mainActivity.getString(R.string.SdpDeActive));
                } else if (ChatController.getInstance(currentAccount).chatroom.isChannel) {
                    muteMenuText = actionBarMenuItem.addSubItem(2, ChatController.getInstance(currentAccount).chatroom.isMuted ? mainActivity.getString(R.string.UnmuteNotifications) : mainActivity.getString(R.string.MuteNotifications));
                    actionBarMenuItem.addSubItem(9, mainActivity.getString(R.string.gotoFirstMessage));
                    // The delete or exit entry is not offered for chatroom 17801936.
                    if (ChatController.getInstance(currentAccount).chatroom.id != 17801936L)
                        actionBarMenuItem.addSubItem(3, ChatController.getInstance(currentAccount).chatroom.isMine ? mainActivity.getString(R.string.removeChannelTitle) : mainActivity.getString(R.string.exit_channel));
                    actionBarMenuItem.addSubItem(6, mainActivity.getString(R.string.report_abuse));

                    // hideActions hides the mute and delete/exit entries after they were added, so
                    // their ids stay registered.
                    if (ChatController.getInstance(currentAccount).chatroom.hideActions) {
                        actionBarMenuItem.hideSubItem(2);
                        actionBarMenuItem.hideSubItem(3);
                    }
                } else if (ChatController.getInstance(currentAccount).chatroom.isGroup) {
                    muteMenuText = actionBarMenuItem.addSubItem(2, ChatController.getInstance(currentAccount).chatroom.isMuted ? mainActivity.getString(R.string.UnmuteNotifications) : mainActivity.getString(R.string.MuteNotifications));
                    actionBarMenuItem.addSubItem(9, mainActivity.getString(R.string.gotoFirstMessage));
                    actionBarMenuItem.addSubItem(3, ChatController.getInstance(currentAccount).chatroom.isMine ? mainActivity.getString(R.string.removeGroupTitle) : mainActivity.getString(R.string.delete_history_leave_group));
                    actionBarMenuItem.addSubItem(4, mainActivity.getString(R.string.delete_history));
                } else {
                    if(ChatController.getInstance(currentAccount).chatroom.type != AccountManager2.getInstance(currentAccount).getUserId())
                        muteMenuText = actionBarMenuItem.addSubItem(2, ChatController.getInstance(currentAccount).chatroom.isMuted ? mainActivity.getString(R.string.UnmuteNotifications) : mainActivity.getString(R.string.MuteNotifications));
                    actionBarMenuItem.addSubItem(9, mainActivity.getString(R.string.gotoFirstMessage));
                    // "Delete chat" is left out for type 1 chats and for chatroom 17801936.
                    if (ChatController.getInstance(currentAccount).chatroom.type != 1 &&
                            ChatController.getInstance(currentAccount).chatroom.id != 17801936L)
                        actionBarMenuItem.addSubItem(5, mainActivity.getString(R.string.delete_chat));
                    actionBarMenuItem.addSubItem(4, mainActivity.getString(R.string.delete_history));
                }
            }
            actionBarMenuItem.setPopupBackgroundColor(Theme.getColor("windowBackground"));

            // The toolbar goes first in rootContainer. The shadow, added last, is drawn above the
            // earlier children.
            binding.rootContainer.addView(actionBar, 0);

            View headerShadow = new View(mainActivity);
            headerShadow.setBackground(AndroidUtilities.getDrawable(mainActivity, R.drawable.header_shadow_reverse));

            // The shadow is anchored to the bottom with a height argument of 3 and no margins.
            binding.rootContainer.addView(headerShadow, LayoutHelper.createLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 3, Gravity.BOTTOM, 0, 0, 0, 0));
        } catch (Exception e) {
            // Errors while building the header are ignored.
        }
    }

    /**
     * Updates the floating date label from the first visible message. The label changes only when
     * that date is positive and differs from the last one shown.
     */
    public static void updateFloatingDate(ComposeFragment fragment) {
        if (fragment.getView() != null) {
            int firstVisible = fragment.layoutManager2.findFirstVisibleItemPosition();
            long date = ChatMessageManager.getInstance(currentAccount).getMessage(firstVisible).date;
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
            fragment.forwardMessages2(fragment.getVisibleMessages());
            fragment.updatePinnedMessage();
            fragment.updateTitle();
            if (fragment.hasUnread()) {
                fragment.markLastVisibleAsRead();
            }
            fragment.updateScrollButton();
        }
    }

    /**
     * Shows the open chat's pinned message in the reply strip, as a "pinMessage" group event does;
     * a chat without one leaves the strip as it is (it may hold a reply being written).
     */
    public final void updatePinnedMessage() {
        final long chatId = ChatController.getInstance(currentAccount).chatId;
        long pinnedId = ChatController.getInstance(currentAccount).chatroom.pinnedMessageId;
        if (chatId == 0L || pinnedId <= 0L) {
            return;
        }
        ChatMessageManager.getInstance(currentAccount).loadMessage(chatId, pinnedId, false,
                new ChatMessageManager.MessageCallback() {
                    @Override
                    public void onLoaded(MessageModel message) {
                        // The pin may have gone while the message loaded.
                        if (getView() != null && ChatController.getInstance(currentAccount).chatId == chatId
                                && ChatController.getInstance(currentAccount).chatroom.pinnedMessageId > 0L) {
                            scheduleReplyUpdate(true, message);
                        }
                    }

                    @Override
                    public void onCached(MessageModel message) {
                    }
                });
    }

    /**
     * Sets the header's title from the chat's display name, as a "groupName" group event does.
     */
    public final void updateTitle() {
        if (actionMode == null) {
            return;
        }
        actionMode.titleView.setText(AndroidUtilities.formatDisplayText(
                ChatController.getInstance(currentAccount).chatroom.getTitle(currentAccount), true));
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
        if (fragment.isAudioMode && fragment.binding.videoButton.getTag() != null) {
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
        long groupId = ChatController.getInstance(currentAccount).chatId;
        // True when the account is offline; passed through to the paging request.
        boolean b = !AndroidUtilities.isOnline(currentAccount);
        ScrollCallback jVar = new ScrollCallback(fragment, 2);
        ChatroomModel chatRoom = ChatController.getInstance(chatManager.account).chatroom;

        // Both positions are -1 when the list shows no items. Together with an empty item list,
        // this forces a full load.
        if ((first == -1 && last == -1) || chatManager.messages.size() <= 0) {
            chatManager.loadMessages(-1, jVar);
        } else if (chatManager.getMessage(first).id > 0 &&
                chatManager.getMessage(0).id > 0
                && chatManager.getMessage(first).id == chatManager.getMessage(0).id
                && chatManager.getMessage(0).id - 1 > chatRoom.firstMessageId) {

            chatManager.loadMessagesFrom(groupId,
                    ChatMessageManager.MessageDirection.GoUp,
                    chatManager.getMessage(0).id - 1,
                    b,
                    handler,
                    false,
                    jVar);
        } else if (chatManager.getMessage(last).id > 0
                && chatManager.getMessage(chatManager.messages.size() - 1).id > 0
                && chatManager.getMessage(last).id == chatManager.getMessage(chatManager.messages.size() - 1).id
                && chatManager.getMessage(chatManager.messages.size() - 1).id < chatManager.maxId) {

            long id = chatManager.getMessage(chatManager.messages.size() - 1).id;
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
        long gId = ChatController.getInstance(currentAccount).chatId;
        // The group id goes into the path; the query asks for a summary without the user list.
        String url = ApiHosts.baseUrl + "/groupDetail/" + gId + ".json?get_users=0&summary=true";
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
            if ("msgLocation".equalsIgnoreCase(o.msgType) && o.fileModel.getSize() != 0L) {
                fragment.showMessageOptions(o);
            } else {
                holder.getAbsoluteAdapterPosition();
                if (longClick) {
                    // Starting a selection discards any earlier selection and mentions, so the
                    // list and count restart at exactly this one message.
                    if (AppConfig.supportedTypes.contains(o.msgType) && !fragment.editing) {
                        fragment.mentionedUsers.clear();
                        fragment.messages.clear();
                        fragment.messages.add(o);
                        fragment.buildMenuActions(o, true);
                        fragment.binding.selectionBar.getRoot().setVisibility(View.VISIBLE);
                        fragment.editing = true;
                        fragment.selectedCount = 1;
                        fragment.binding.selectionBar.countText.setText(AndroidUtilities.toPersianDigits(String.valueOf(fragment.selectedCount)));
                        o.isSelected = true;
                        fragment.chatAdapter.updateSelection(holder);
                    }
                } else if (fragment.editing) {
                    // Only supported message types can be toggled. selectedCount and the messages
                    // list are kept in step on every toggle.
                    if (AppConfig.supportedTypes.contains(o.msgType)) {
                        o.isSelected = !o.isSelected;
                        if (o.isSelected) {
                            fragment.selectedCount++;
                            fragment.messages.add(o);
                            fragment.buildMenuActions(o, true);
                        } else {
                            fragment.selectedCount--;
                            fragment.messages.remove(o);
                            fragment.rebuildMenuActions();
                        }

                        if (fragment.selectedCount == 1) {
                            synchronized (ChatMessageManager.getInstance(currentAccount).messages) {
                                for (int i = 0; ((i < ChatMessageManager.getInstance(currentAccount).messages.size()) && (ChatMessageManager.getInstance(currentAccount).getMessage(i).id != fragment.messages.get(0).id)); i++)
                                    ;
                            }
                        }

                        fragment.chatAdapter.updateSelection(holder);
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
        fragment.binding.voiceButton.setVisibility(View.VISIBLE);
        fragment.updateMuteState(ChatController.getInstance(currentAccount).chatroom.isMuted);
        fragment.setLoadingVisible(false, true);
        fragment.resetComposer();
    }

    /**
     * The composer's extras are consumed with the message they went out with: the link preview
     * (its links, the previewed link and its data) and the reply strip close, as after a change
     * of the list (onDataChanged).
     */
    public final void resetComposer() {
        clearSelection();
        setLinkPanel(false, false);
        updateReplyView(false, null);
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
        controller.visible = true;

        // Nothing is done when no group is set (id 0).
        if (ChatController.getInstance(currentAccount).chatId != 0L) {
            isForeground = false;
            NotificationManager manager = notificationManager;
            if (manager != null) {
                // The notification id is the group id cast to int, keeping only its low 32 bits.
                // The second id is per account, offset by 1367.
                manager.cancel((int) ChatController.getInstance(currentAccount).chatId);
                notificationManager.cancel(currentAccount + 1367);
            }
            ChatController.getInstance(currentAccount).setPendingNotification(false);
            updateBottomBar();
            updateMuteState(ChatController.getInstance(currentAccount).chatroom.isMuted);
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
            stickerAdapter = new StickerAdapter(currentAccount, new StickerAdapter.Callback() {
                public void onSelected(boolean z) {
                    AndroidUtilities.runDelayed(new SelectionRunnable(ComposeFragment.this, z), 0L);
                }
            });
            binding.stickerRecycler.setAdapter(stickerAdapter);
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

    /**
     * The scroll to a message could not be posted: the scroll-down button is offered so the user
     * can still reach the newest messages.
     */
    public final void onScrollFailed() {
        updateScrollButton(true);
    }

    /**
     * Leaves the chat screen the way the header's back arrow does. MainActivity calls it before it
     * opens another chat from an intent.
     */
    public final void close() {
        goBack();
    }

    public void showPlayerFragment() {
        // Prevents stacking a second PlayerFragment when one already fills the sticker container.
        if (!isVisible() || getChildFragmentManager().findFragmentById(com.pelbenix.nasimrezvan.R.id.sticker_content) instanceof PlayerFragment) {
            return;
        }
        AndroidUtilities.hideKeyboard(getActivity());
        ChatController controller = ChatController.getInstance(currentAccount);
        Object logger = AndroidUtilities.logger;
        controller.visible = false;
        PlayerFragment playerFragment = new PlayerFragment();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        beginTransaction.addToBackStack("playerFragment");
        // commitAllowingStateLoss lets the swap run after state has been saved; such a transaction
        // can be lost if the activity is recreated.
        beginTransaction.replace(com.pelbenix.nasimrezvan.R.id.sticker_content, playerFragment, "PlayerFragment").commitAllowingStateLoss();
    }

    public final void fetchOpenGraph(CharSequence charSequence) {
        OpenGraphController controller = OpenGraphController.getInstance(currentAccount);
        String inputText = charSequence.toString();
        String beforeSelected = searchQuery;
        ArrayList<String> blockList = pendingPaths;
        OpenGraphListener listener = new OpenGraphListener() {
            @Override
            public void onStart() {
                // Each listener callback is re-posted through runDelayed with a delay of 0, not
                // handled inline.
                AndroidUtilities.runDelayed(() -> setLinkPanel(true, true), 0L);
            }

            @Override
            public void onLinkFound(String url, MessageModel message) {
                AndroidUtilities.runDelayed(new OpenGraphRunnable(ComposeFragment.this, url), 0L);
            }

            @Override
            public void onPreviewReady(SubMessage subMessage, String url, MessageModel message) {
                AndroidUtilities.runDelayed(new OpenGraphCallback(ComposeFragment.this, subMessage, url), 0L);
            }
        };
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenGraphTask(controller, inputText, listener, beforeSelected, blockList, null));
    }

    public void showStickerFragment() {
        ChatController controller = ChatController.getInstance(currentAccount);
        Object logger = AndroidUtilities.logger;
        controller.visible = false;
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        StickerFragment stickerFragment = StickerFragment.newInstance(1, AccountManager2.getInstance(currentAccount).getUserId());
        String tag = StickerFragment.TAG;
        beginTransaction.replace(com.pelbenix.nasimrezvan.R.id.sticker_content, stickerFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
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
        searchQuery2.put("groupID", ChatController.getInstance(currentAccount).chatId);
        if (messageId > 0L) {
            searchQuery2.put("fromDate", messageId);
        }
        lastClickTime = messageId;
        ChatMessageManager searchManager = chatController;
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
            controller.visible = false;
            // Input is disabled before the recording is handed to the host activity. A host that
            // is not MainActivity throws, and the exception is caught below.
            inputHelper.setInputEnabled(binding.messageInput, false);
            ((MainActivity) getActivity()).deliverRecording(new RecordingResult(str2, str, i, z));
        } catch (Exception e) {
            e.getMessage();
            e.getMessage();
        }
    }

    /**
     * While busy, a progress dialog (with the given text, or "please wait") keeps the user from
     * starting another action, and MainActivity does not open another chat over this one
     * (isBusy).
     */
    public final void setBusy(boolean busy, String text) {
        isBusy = busy;
        if (busy) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = AndroidUtilities.createProgress(mainActivity, R.string.do_wait);
                if (text != null) {
                    progressDialog.message = text;
                }
                progressDialog.show();
            }
        } else if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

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
                            long localId = messageModel.id;
                            AndroidUtilities.runOnUiThread(new SelectionRunnable(ComposeFragment.this, success), 0L);
                        }
                    }

                    @Override
                    public void onUpdated(MessageModel messageModel, boolean success) {
                        if (getView() != null) {
                            getUiHandler().post(new
                                    ForwardResultRunnable(ComposeFragment.this, messageModel, success));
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
                } else if (ChatController.getInstance(currentAccount).chatroom.id != AudioHelper.getInstance().getCurrentMessage().to) {
                    // Open the chat that holds the message being played
                    MainActivity ativity = (MainActivity) getActivity();
                    long chatRoomId = AudioHelper.getInstance().getCurrentMessage().to;
                    long contact_id = AudioHelper.getInstance().getCurrentMessage().from.userId;
                    Long messageToShow = Long.valueOf(-1L);
                    ComposeFragment fragment = new ComposeFragment();
                    Handler handler2 = new Handler();
                    DelayedComposeOpen openChatRunnable2 = new DelayedComposeOpen(0, ativity, fragment);
                    handler2.postDelayed(openChatRunnable2, 200L);
                    Bundle bundle2 = new Bundle();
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
            Drawable playDrawable = BubbleResources.play;
            emojiButton.setImageDrawable(playDrawable);
        }
        attachButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides the bar and stops playback only when chatAdapter is set.
                if (chatAdapter != null) {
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
        if (!TextUtils.isEmpty(searchQuery) && !OpenGraphController.getInstance(currentAccount).extractLinks(linkUrl).contains(searchQuery)) {
            clearSelection();
        }
        ChatMessageManager.getInstance(currentAccount).sendMessage(null, ChatController.getInstance(currentAccount).chatId, text, linkUrl, null, chatInfo, messageModel, lastTypingTime, "", false, searchQuery, new ChatMessageManager.SendCallback() {
            @Override
            public void onAdded(MessageModel messageModel, boolean success) {
                if (getView() != null) {
                    long localId = messageModel.id;
                    AndroidUtilities.runOnUiThread(new SelectionRunnable(ComposeFragment.this, success), 0L);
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
        long draftMessage = ChatController.getInstance(currentAccount).chatroom.message.serverId;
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
                    long localId = messageModel.id;
                    AndroidUtilities.runOnUiThread(new SelectionRunnable(ComposeFragment.this, success), 0L);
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
                binding.keyboardIcon.setImageResource(R.drawable.custome_keyboard);
                binding.keyboardContainer.removeAllViews();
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
                    chatAdapter.reset();
                    binding.selectionBar.getRoot().setVisibility(View.INVISIBLE);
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
                    updateMuteState(ChatController.getInstance(currentAccount).chatroom.isMuted);
                }
                chatAdapter.reset();
                editing = false;
                binding.selectionBar.getRoot().setVisibility(View.INVISIBLE);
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
            if (binding != null && binding.selectionBar != null && binding.selectionBar.getRoot().getVisibility() == View.VISIBLE) {
                binding.selectionBar.getRoot().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The last step of the back ladder: with no panel, edit or search left to close, Back closes
     * the screen over the chat (a profile, the market), else leaves the chat screen as the
     * header's back arrow does (the back callback consumes every Back).
     */
    public final void resetInput() {
        AndroidUtilities.hideKeyboard(getView());
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        } else {
            goBack();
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
            if (messageModel.isSelected) {
                messageModel.showSender = showSender;
                messageModel.isSelected = false;
                if (ChatController.getInstance(currentAccount).chatroom.showSignature && showSender) {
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
                    return (int) (((MessageModel) o).from.userId - ((MessageModel) t1).from.userId);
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
     * The emoji panel stands where the keyboard would be: it is sized from the screen
     * (applyPanelHeights) and stays hidden until the emoji icon opens it.
     */
    public final void initEmojiPanel() {
        if (binding == null || binding.bottomPanel == null) {
            return;
        }
        applyPanelHeights(false);
        binding.emojiContainer.setVisibility(View.GONE);
        binding.bottomPanel.setVisibility(View.GONE);
        emojiOpen = false;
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

    // Sizes the bottom panel and the emoji container from the screen height.
    public final void applyPanelHeights(boolean wrapContent) {
        if (binding.bottomPanel == null) {
            return;
        }
        // On tablets the panel gets a third of the screen height, but never less than 250dp. For
        // example, 1200px tall gives 400px, unless dp(250) is larger. Phones get half, so 1920px
        // gives 960px. This overwrites the stored value loaded into keyboardHeight.
        if (AndroidUtilities.isTablet()) {
            keyboardHeight = Math.max(AndroidUtilities.displaySize.y / 3, AndroidUtilities.dp(250.0F));
        } else {
            keyboardHeight = AndroidUtilities.displaySize.y / 2;
        }
        ViewGroup.LayoutParams panelParams = binding.bottomPanel.getLayoutParams();
        // -2 is WRAP_CONTENT. panelHeight below still records the computed height in wrap mode.
        panelParams.height = wrapContent ? -2 : keyboardHeight;
        ViewGroup.LayoutParams emojiParams = binding.emojiContainer.getLayoutParams();
        emojiParams.height = !wrapContent ? keyboardHeight : -2;
        binding.emojiContainer.setLayoutParams(emojiParams);
        binding.bottomPanel.setLayoutParams(panelParams);
        binding.bottomPanel.panelHeight = keyboardHeight;
    }

    public void setToolbarVisibility(int visibility) {
        actionMode.toolbarLayout.setVisibility(visibility);
    }

    /**
     * Each entry added to mentionedUsers is the name of a selection-bar button to hide. Calling
     * this for every selected message builds a union, so one restricted message hides the action
     * for the whole selection.
     */
    public final void buildMenuActions(MessageModel message, boolean refresh) {
        try {
            if (message.serverId < 1 || !TextUtils.isEmpty(message.restrictionReason) || "msgCall".equals(message.msgType)) {
                mentionedUsers.add("forward");
                mentionedUsers.add("forwardQuote");
            }
            if ("msgPoll".equals(message.msgType) || "msgLive".equals(message.msgType)) {
                mentionedUsers.add("forward");
            }
            if ("msgVideo".equalsIgnoreCase(message.msgType) && message.isRoundVideo()) {
                mentionedUsers.add("copy");
            } else if ("msgText".equalsIgnoreCase(message.msgType) || "msgContact".equalsIgnoreCase(message.msgType)) {
                if (ChatController.getInstance(currentAccount).chatroom.protectionId > 0
                        && !AppConfig.protectionAllowed.get(ChatController.getInstance(currentAccount).chatroom.protectionId)) {
                    mentionedUsers.add("forward");
                    mentionedUsers.add("forwardQuote");
                    mentionedUsers.add("copy");
                }
            } else if (TextUtils.isEmpty(message.description)) {
                mentionedUsers.add("copy");
            } else if (ChatController.getInstance(currentAccount).chatroom.protectionId > 0
                    && !AppConfig.protectionAllowed.get(ChatController.getInstance(currentAccount).chatroom.protectionId)) {
                mentionedUsers.add("copy");
            }
            // 0 is View.VISIBLE. Reply stays available only for a single message with a positive
            // id while the input row is shown.
            if (message.serverId < 1 || this.messages.size() > 1 || this.binding.inputLayout.getVisibility() != 0) {
                mentionedUsers.add("reply");
            }
            if ((ChatController.getInstance(currentAccount).chatroom.isAdmin || ChatController.getInstance(currentAccount).chatroom.canDelete)
                    && !ChatController.getInstance(currentAccount).chatroom.isBlocked
                    && !ChatController.getInstance(currentAccount).chatroom.isLeft) {
                if (message.senderRole != 2 || ChatController.getInstance(currentAccount).chatroom.isAdmin) {
                    mentionedUsers.add("delete");
                }
            }
            // Callers that loop over many messages pass false and apply visibility once after the
            // loop.
            if (refresh) {
                updateMenuVisibility();
            }
        } catch (Exception ex) {
            Object lock = AndroidUtilities.lock;
        }
    }

    public final boolean hasUnread() {
        return ChatController.getInstance(BaseFragment.currentAccount).chatroom.unreadCount > 0;
    }

    public final void loadConversation() {
        actionBarHelper = ChatController.getInstance(currentAccount).getChatroom(ChatController.getInstance(currentAccount).chatId);
        AndroidUtilities.runOnUiThread(new LoadRunnable(this, 2), 0L);
    }

    public void updateVideoMode() {
        if (FontHolder.preferences.isRoundVideoEnabled()) {
            isAudioMode = true;
            // The preference key begins with a space and must match the key written in
            // setVideoModeAnimated exactly, or the saved mode is never read back.
            setVideoModeAnimated(AppPreferences.getInstance().getBoolean(" currentModeVideo", false), false);
        } else {
            isAudioMode = false;
            setVideoModeAnimated(false, false);
        }
    }

    public final void setVideoModeAnimated(final boolean currentMode, final boolean animated) {
        if (binding.videoButton == null) {
            return;
        } else {
            // Tag 1 marks video mode and a null tag marks audio mode; other code can read the
            // current mode from the button.
            binding.videoButton.setTag(currentMode ? Integer.valueOf(1) : null);
            // A running set is cancelled first so two sets never animate the same buttons toward
            // opposite targets.
            if (revealAnimator != null) {
                revealAnimator.cancel();
                revealAnimator = null;
            }
            if (animated) {
                // Only the animated path saves the mode. Instant calls, such as forcing audio when
                // round video is off, leave the stored choice untouched.
                AppPreferences.getInstance().putBoolean(" currentModeVideo", currentMode);
                revealAnimator = new AnimatorSet();
                final Animator[] array = new Animator[6];
                final ImageView videoScaleX = binding.videoButton;
                float n2 = currentMode ? 1.0f : 0.1F;
                array[0] = ObjectAnimator.ofFloat(videoScaleX, "scaleX", new float[]{n2});
                final ImageView videoScaleY = binding.videoButton;
                float n3;
                if (currentMode) {
                    n3 = 1.0f;
                } else {
                    n3 = 0.1f;
                }
                array[1] = ObjectAnimator.ofFloat(videoScaleY, "scaleY", new float[]{n3});
                final ImageView videoAlpha = binding.videoButton;
                float n4;
                if (currentMode) {
                    n4 = 1.0F;
                } else {
                    n4 = 0.0F;
                }
                array[2] = ObjectAnimator.ofFloat(videoAlpha, "alpha", new float[]{n4});
                final ImageView audioScaleX = binding.audioButton;
                float n5;
                if (currentMode) {
                    n5 = 0.1F;
                } else {
                    n5 = 1.0F;
                }
                array[3] = ObjectAnimator.ofFloat(audioScaleX, "scaleX", new float[]{n5});
                final ImageView audioScaleY = binding.audioButton;
                float n6;
                if (!currentMode) {
                    n6 = 1.0F;
                } else {
                    n6 = 0.1F;
                }
                array[4] = ObjectAnimator.ofFloat(audioScaleY, "scaleY", new float[]{n6});
                final ImageView audioAlpha = binding.audioButton;
                float n7;
                if (!currentMode) {
                    n7 = 1.0F;
                } else {
                    n7 = 0.0F;
                }
                array[5] = ObjectAnimator.ofFloat(audioAlpha, "alpha", new float[]{n7});
                revealAnimator.playTogether(array);
                revealAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animator) {
                        // The identity check lets an end callback clear the field only for the set
                        // it belongs to, so a finished older set cannot drop a newer one.
                        if (animator.equals(revealAnimator)) {
                            revealAnimator = null;
                        }
                    }
                });
                revealAnimator.setInterpolator(new DecelerateInterpolator());
                revealAnimator.setDuration(150L);
                revealAnimator.start();
            } else {
                binding.videoButton.setScaleX(currentMode ? 1.0f : 0.1F);
                binding.videoButton.setScaleY(currentMode ? 1.0f : 0.1F);
                binding.videoButton.setAlpha(currentMode ? 1.0F : 0.0F);
                binding.audioButton.setScaleX(currentMode ? 0.1F : 1.0F);
                binding.audioButton.setScaleY(currentMode ? 0.1F : 1.0F);
                binding.audioButton.setAlpha(currentMode ? 0.0F : 1.0F);
            }
        }
    }

    /**
     * Resets the pending paths, query and chat info together so none of them outlives the others.
     */
    public final void clearSelection() {
        pendingPaths.clear();
        searchQuery = "";
        chatInfo = null;
    }

    public final void rebuildMenuActions() {
        // The set only ever grows in buildMenuActions, so it is emptied and rebuilt from the
        // current selection.
        mentionedUsers.clear();
        for (int i = 0; i < messages.size(); i++) {
            buildMenuActions(messages.get(i), false);
        }
        updateMenuVisibility();
    }

    public final void unregisterSelected() {
        MembersCache store = MembersCache.getInstance(currentAccount);
        int type = chatType;
        // Boxing selects remove(Object), so the chat type is removed as a value and is never read
        // as a position.
        store.registered.remove(Integer.valueOf(type));
    }

    public final void attachScrollListener() {
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is SCROLL_STATE_IDLE. Visible-message reporting runs once when scrolling
                // stops, not on every scroll frame, and read marking runs only while unread
                // messages exist.
                final boolean idle = newState == 0;
                if (idle) {
                    forwardMessages2(getVisibleMessages());
                    reportVisibleMessages();
                    updateReadMarker();
                    if (hasUnread()) {
                        markLastVisibleAsRead();
                    }
                    reportVisibleRange();
                }
            }
        });
    }

    public final void postLoad() {
        // A detached fragment has no activity, so no refresh is scheduled.
        if (getActivity() == null) {
            return;
        }
        AndroidUtilities.runOnUiThread(new RefreshRunnable(this, 1), 80L);
    }

    public final void updateToolbarButtons() {
        if (actionMode.firstActionButton != null && FontHolder.preferences.isFirstActionEnabled()) {
            actionMode.firstActionButton.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionMode.secondActionButton.getLayoutParams();
            // 11 is ALIGN_PARENT_RIGHT, which moves the second button into the slot of the hidden
            // first button.
            layoutParams.addRule(11);
            actionMode.secondActionButton.setLayoutParams(layoutParams);
            actionMode.firstActionButton.setVisibility(View.GONE);
        }
        if (actionMode.secondActionButton != null) {
            if (FontHolder.preferences.isSecondActionEnabled()) {
                actionMode.secondActionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showSearchBar() {
        // A container that is still attached is reused and only made visible. Otherwise a new one
        // is built and added.
        if (contentContainer != null && this.binding.contentLayout.indexOfChild(contentContainer) != -1) {
            contentContainer.setVisibility(View.VISIBLE);
            return;
        }
        contentContainer = new FrameLayout(mainActivity);
        contentContainer.setBackgroundColor(Theme.getColor("windowBackground"));
        contentContainer.setWillNotDraw(false);
        contentContainer.setFocusable(true);
        contentContainer.setFocusableInTouchMode(true);
        // A clickable, focusable container consumes taps, so they do not reach the list
        // underneath.
        contentContainer.setClickable(true);
        contentContainer.setPadding(0, AndroidUtilities.dp(3.0F), 0, 0);

        // --- Up arrow ---
        this.attachButton = new ImageView(mainActivity);
        attachButton.setScaleType(ImageView.ScaleType.CENTER);
        attachButton.setImageResource(com.pelbenix.nasimrezvan.R.drawable.search_up);
        attachButton.setColorFilter(new PorterDuffColorFilter(
                Theme.getColor("widgetActivate"), PorterDuff.Mode.MULTIPLY));
        // 53 is TOP|RIGHT. The 48dp right margin places the up arrow just left of the 48dp down
        // arrow.
        this.contentContainer.addView(
                this.attachButton,
                LayoutHelper.createFrame(48, 48.0f, 53, 0.0f, 0.0f, 48.0f, 0.0f)
        );
        attachButton.setOnClickListener(new SearchUpClickListener(this, 6));

        // --- Down arrow ---
        this.attachButton2 = new ImageView(mainActivity);
        this.attachButton2.setScaleType(ImageView.ScaleType.CENTER);
        this.attachButton2.setImageResource(com.pelbenix.nasimrezvan.R.drawable.search_down);
        this.attachButton2.setColorFilter(new PorterDuffColorFilter(
                Theme.getColor("widgetActivate"), PorterDuff.Mode.MULTIPLY));
        this.contentContainer.addView(
                this.attachButton2,
                LayoutHelper.createFrame(48, 48.0f, 53, 0.0f, 0.0f, 0.0f, 0.0f)
        );
        this.attachButton2.setOnClickListener(new SearchDownClickListener(this, 6));

        // --- Counter text ---
        this.counterText = new SimpleTextView(mainActivity);
        this.counterText.setTextColor(Theme.getColor("widgetActivate"));
        this.counterText.setTextSize(15);
        this.counterText.setTypeface(TypefaceProvider.getTypeface(2));
        // 5 is Gravity.RIGHT.
        this.counterText.setGravity(5);
        // Tappable: jump to the current match
        this.counterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Entries in selectedPositions are message ids. currentMatchIndex must be a valid
                // index into that list whenever it is not -1.
                if (selectedPositions != null && selectedPositions.size() > 0 && currentMatchIndex != -1) {
                    scrollToMessageId(selectedPositions.get(currentMatchIndex).intValue(), true);
                }
            }
        });

        // 21 is RIGHT|CENTER_VERTICAL. The 108dp right margin leaves room for both 48dp arrows.
        this.contentContainer.addView(
                this.counterText,
                LayoutHelper.createFrame(-2, -2.0f, 21, 0.0f, 0.0f, 108.0f, 0.0f)
        );

        // --- Attach to main content ---
        this.binding.contentLayout.addView(
                this.contentContainer,
                LayoutParamsFactory.createRelative(-1, 51, 0, 0, 0, 0, 12, -1, -1)
        );
    }

    public void showStickerPanel(final long messageId) {
        if (emojiOpen) {
            hideOptionalView();
            binding.emojiIcon.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, com.pelbenix.nasimrezvan.R.drawable.ic_smiles));
            emojiOpen = false;
            binding.bottomPanel.setVisibility(View.GONE);
        }
        InputController controller = this.inputHelper;
        Objects.requireNonNull(controller);
        boolean acceptingText;
        try {
            // Any failure while querying the input method counts as "not accepting text", and the
            // keyboard is then left alone.
            acceptingText = ((InputMethodManager) controller.context.getSystemService("input_method")).isAcceptingText();
        } catch (Exception ex) {
            Object lock = AndroidUtilities.lock;
            acceptingText = false;
        }
        if (acceptingText) {
            inputHelper.hideKeyboard(binding.messageInput, false);
        }
        // Without panelEnabled this method only closes the emoji panel and keyboard.
        if (ChatController.getInstance(currentAccount).chatroom.panelEnabled) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            String messageIdText = "" + messageId;
            String groupIdText = "" + ChatController.getInstance(currentAccount).chatroom.groupId;
            Fragment fragment = new StickerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message_id", messageIdText);
            bundle.putString("group_id", groupIdText);
            fragment.setArguments(bundle);
            String fragmentTag = StickerFragment.TAG;
            // Both ids are passed as strings. The back stack entry lets Back pop the panel, and
            // commitAllowingStateLoss keeps the commit from throwing after state is saved.
            transaction.replace(com.pelbenix.nasimrezvan.R.id.sticker_content, fragment, fragmentTag).addToBackStack(
                    fragmentTag
            ).commitAllowingStateLoss();
        }
    }

    public final void updateMenuVisibility() {
        if (mentionedUsers.contains("copy")) {
            binding.selectionBar.copyButton.setVisibility(View.GONE);
        } else {
            binding.selectionBar.copyButton.setVisibility(View.VISIBLE);
        }
        if (mentionedUsers.contains("forward")) {
            binding.selectionBar.forwardButton.setVisibility(View.GONE);
        } else {
            binding.selectionBar.forwardButton.setVisibility(View.VISIBLE);
            // Forward is also hidden when the chat has a protection id that AppConfig does not
            // allow, even if no message added "forward".
            if (ChatController.getInstance(currentAccount).chatroom.protectionId > 0
                    && !AppConfig.protectionAllowed.get(ChatController.getInstance(currentAccount).chatroom.protectionId)) {
                binding.selectionBar.forwardButton.setVisibility(View.GONE);
            }
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        binding.selectionBar.forwardQuoteButton.setVisibility(mentionedUsers.contains("forwardQuote") ? 8 : 0);
        if (mentionedUsers.contains("reply")) {
            binding.selectionBar.replyButton.setVisibility(View.GONE);
        } else {
            binding.selectionBar.replyButton.setVisibility(View.VISIBLE);
        }
        if (mentionedUsers.contains("delete")) {
            binding.selectionBar.deleteButton.setVisibility(View.GONE);
        } else {
            binding.selectionBar.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    public void loadKeyboardLayout(final boolean refresh) {
        applyPanelHeights(true);
        // This resets to 0 before the lookup, so the count stays 0 when the message has no reply
        // markup.
        this.unreadCount = 0;
        ChatMessageManager.getInstance(currentAccount).findKeyboardMessage(new ChatMessageManager.MessageCallback() {
            @Override
            public void onLoaded(final MessageModel m) {
                if (!TextUtils.isEmpty(m.replyKeyboard)) {
                    try {
                        // unreadCount is reused here to hold the button count of the first
                        // keyboard row. For example, {"keyboard":[["a","b","c"]]} gives 3. If
                        // parsing fails, only the stack trace is printed and no UI update is
                        // posted.
                        unreadCount = new JSONObject(m.replyKeyboard).getJSONArray("keyboard").getJSONArray(0).length();
                        AndroidUtilities.runOnUiThread(new SelectionRunnable(ComposeFragment.this, refresh), 0L);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    AndroidUtilities.runOnUiThread(new ClickRunnable(ComposeFragment.this), 0L);
                }
            }

            @Override
            public void onError(final HttpResponse chatError) {
                ChatMessageManager.MessageCallback.super.onError(chatError);
            }

            @Override
            public void onCached(MessageModel messageModel) {

            }
        });
    }

    public final void updateSendButton() {
        // The button is re-enabled only while startMessageId is negative. The colour is an opaque
        // ARGB value.
        if (ChatMessageManager.getInstance(BaseFragment.currentAccount).startMessageId < 0L) {
            final Button button;
            if ((button = binding.actionButton) != null) {
                button.setTextColor(Color.parseColor("#ff3a8ccf"));
                binding.actionButton.setEnabled(true);
            }
        }
    }

    public final void updateConnectionState() {
        if (ConnectionManager.getInstance(currentAccount).isConnected()) {
            AndroidUtilities.runOnUiThread(new LoadRunnable(this, 5), 0L);
        } else {
            AndroidUtilities.runOnUiThread(new FallbackRunnable(this, 5), 0L);
        }
    }

    public void showForwardDialog(MessageModel m) {
        try {
            SmsApp.forwardList.clear();
            // forwardMessages is shared app-wide and is cleared first so only this message is
            // forwarded.
            SmsApp.forwardList.add(m);
            ForwardDialog dialog = new ForwardDialog(currentAccount);
            dialog.showSearch = false;
            dialog.show(getChildFragmentManager(), ForwardDialog.class.getName());
        } catch (Exception e) {
            Object lock = AndroidUtilities.lock;
        }
    }

    public final void refreshMessages() {
        AndroidUtilities.runOnUiThread(new SelectionRunnable(this, true), 0L);
    }

    /**
     * The manager's rows changed as a whole (deleted, reloaded): the message list is drawn again
     * from them and the scroll-down button follows the new length.
     */
    public final void refreshView() {
        if (getView() == null || chatAdapter == null) {
            return;
        }
        chatAdapter.notifyDataSetChanged();
        updateScrollButton();
    }

    public RecyclerView.ViewHolder findViewHolderFor(final MessageModel messageModel) {
        // The scan holds messagesLock so indices stay valid while reading. It goes from the newest
        // index down, assumes manager indices equal adapter positions, and returns null when the
        // matching row is not laid out.
        synchronized (ChatMessageManager.getInstance(currentAccount).messages) {
            for (int i = ChatMessageManager.getInstance(currentAccount).getLastIndex(); i >= 0; --i) {
                if (ChatMessageManager.getInstance(currentAccount).getMessage(i).id == messageModel.id
                        && binding.chatList.findViewHolderForAdapterPosition(i) != null) {
                    return binding.chatList.findViewHolderForAdapterPosition(i);
                }
            }
            return null;
        }
    }

    public void setInputMode(final byte mode) {
        try {
            // 48 is SOFT_INPUT_ADJUST_NOTHING, so the window is not resized while the bottom panel
            // stands in for the keyboard. Mode 1 shows the emoji container and mode 2 hides it.
            // Any other mode only hides the keyboard.
            getActivity().getWindow().setSoftInputMode(48);
            AndroidUtilities.hideKeyboard(mainActivity);
            if (mode == 1) {
                if (binding.bottomPanel.getVisibility() == View.GONE) {
                    binding.bottomPanel.setVisibility(View.VISIBLE);
                }
                if (binding.emojiContainer.getVisibility() == View.GONE) {
                    if (binding.emojiContainer != null) {
                        final Fragment panel = getChildFragmentManager().findFragmentByTag(EmojiFragment.class.getSimpleName());
                        // The input panel is told the current selection mode before it becomes
                        // visible.
                        if (panel != null && panel instanceof EmojiFragment) {
                            ((EmojiFragment) panel).setSelectionMode(inSelectionMode);
                        }
                        binding.emojiContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mode == 2) {
                if (binding.bottomPanel.getVisibility() == 8) {
                    binding.bottomPanel.setVisibility(0);
                }
                if (binding.emojiContainer.getVisibility() == 0) {
                    this.hideOptionalView();
                }
            }
        } catch (Exception ex) {
            Object lock = AndroidUtilities.lock;
        }
    }

    public final Handler getUiHandler() {
        // A view has no handler while detached, so the app-wide UI handler is used then.
        return binding.chatList.getHandler() != null ? binding.chatList.getHandler() : SmsApp.uiHandler;
    }

    public void showForwardPanel(boolean show, List<MessageModel> list) {
        try{
            // Without a view the binding is not usable, so nothing is changed.
            if (getView() == null)
                return;
            if (show){
                if (list == null || list.size() == 0)
                    return;
                setChatStatus(MessageStatus.sendStatus);
                ChatroomModel item=ChatController.getInstance(currentAccount).getChatroom(list.get(0).to);
                // For a chatroom with updateTime 0, the type and name are taken from the first
                // message's forwardInfo. getString throws if a key is absent, and the outer catch
                // ends the method.
                if(list.get(0).to>0&&
                        item.lastUpdateNanos==0&&
                        !TextUtils.isEmpty(list.get(0).forwardData)
                )
                {
                    JSONObject additionalData=new JSONObject(list.get(0).forwardData);
                    item.isChannel="channel".equalsIgnoreCase(additionalData.getString("type"));
                    item.name = additionalData.getString("name");
                }
                binding.forwardPanel.setVisibility(View.VISIBLE);
                binding.forwardPanel.setBackgroundColor(Theme.getColor("windowBackground"));
                binding.forwardPanelContent.icon.setColorFilter(Theme.getColor("widgetActivate"), PorterDuff.Mode.SRC_ATOP);
                binding.forwardPanelContent.closeButton.setColorFilter(Theme.getColor("listIcon"), PorterDuff.Mode.SRC_IN);
                binding.forwardPanelContent.titleText.setTextColor(Theme.getColor("differentTitle"));
                binding.forwardPanelContent.subtitleText.setTextColor(Theme.getColor("listSubTitle"));
                binding.forwardPanelContent.icon.setImageResource(R.drawable.panel_forward);
                binding.forwardPanelContent.subtitleText.setTypeface(TypefaceProvider.get(5));
                // Set to 1 while the forward panel is shown and back to 0 when it is hidden.
                lastActionTime2 = 1;
                String title="";
                JSONObject additional_data;
                if (list.size() == 1) {
                    if(list.get(0).isForwarded()) {
                        // Channels, and chats with role > 0 when chatType is 1, show forwardTitle,
                        // falling back to the chat title. Otherwise the title comes from
                        // forwardInfo: first a channel name, then the user_id lookup, then the
                        // "name" field.
                        if(item.isChannel||(item.role>0&&list.get(0).chatType==1)){
                            if(!TextUtils.isEmpty(list.get(0).forwardName))
                                title=list.get(0).forwardName;
                            else
                                title=item.getTitle(currentAccount);
                        }else {
                            if (!TextUtils.isEmpty(list.get(0).forwardData)) {
                                // A parse failure here leaves title empty, so the user lookup
                                // below is tried next.
                                try {
                                    additional_data = new JSONObject(list.get(0).forwardData);
                                    if (additional_data.has("type") && additional_data.getString("type") != null) {
                                        if ("channel".equalsIgnoreCase(additional_data.getString("type"))) {
                                            title= additional_data.getString("name");
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                            if(title.isEmpty()) {
                                if(!TextUtils.isEmpty(list.get(0).forwardData)){
                                    additional_data = new JSONObject(list.get(0).forwardData);
                                    // Stays 0 when forwardInfo has no user_id or the type is not
                                    // "user".
                                    int user_id=0;
                                    if (additional_data.has("type") && !TextUtils.isEmpty(additional_data.getString("type"))) {
                                        if("user".equalsIgnoreCase(additional_data.getString("type"))){
                                            if(additional_data.has("user_id"))
                                                user_id= additional_data.getInt("user_id");
                                        }
                                    }
                                    title=ContactController.getInstance(currentAccount).getName(user_id);
                                    if(TextUtils.isEmpty(title)&&additional_data.has("name")&&!TextUtils.isEmpty(additional_data.getString("name")))
                                        title=additional_data.getString("name");
                                }else {
                                    // Without forwardInfo, a chatroom with updateTime 0 uses
                                    // forwardTitle. Any other chatroom uses the sender's name.
                                    if (item.lastUpdateNanos == 0) {
                                        title = list.get(0).forwardName;
                                    } else {
                                        title =
                                                ContactController.getInstance(currentAccount).getName(list.get(0).from.userId);
                                    }
                                }
                            }
                        }
                    }
                    binding.forwardPanelContent.titleText.setFutureText(title);
                    if ("msgText".equalsIgnoreCase(list.get(0).getMsgType())) {
                        String messageTmp = list.get(0).getMsgData();
                        // The preview is cut to 150 characters and newlines become spaces, so a
                        // 400-character message shows only its first 150 characters.
                        if (messageTmp.length() > 150){
                            messageTmp = messageTmp.substring(0, 150);
                        }
                        messageTmp = messageTmp.replace("\n", " ");
                        binding.forwardPanelContent.subtitleText.setFutureText(messageTmp, false,
                                new TextPreviewCallback(this, messageTmp, 2));
                    }else if ("msgSticker".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.STICKER));
                    } else if ("msgImage".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.IMAGE_FILE));
                    } else if ("msgVideo".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.VIDEO_FILE));
                    } else if ("msgVoice".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.VOICE_FILE));
                    } else if ("msgAudio".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.AUDIO_FILE));
                    } else if ("msgContact".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.CONTACT));
                    } else if ("msgLocation".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.LOCATION));
                    } else if ("msgFile".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.FILE));
                    } else if ("msgCall".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.call));
                    } else if ("msgPoll".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.poll));
                    } else if ("msgLive".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.live_streaming));
                    } else if ("msgGif".equalsIgnoreCase(list.get(0).getMsgType())) {
                        binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.GIF));
                    } else {
                        if (3 == list.get(0).chatType) {
                            binding.forwardPanelContent.subtitleText.setText(ChatMessageManager
                                    .getInstance(currentAccount)
                                    .getMessage(list.get(0).to, lastTypingTime)
                                    .getPreviewText());
                        } else {
                            binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.unkownTypeMessage));
                        }
                    }
                    // Opening the forward panel leaves edit mode and clears the selection.
                    if (editing) {
                        editing = false;
                        chatAdapter.clearSelection();
                        binding.selectionBar.getRoot().setVisibility(View.INVISIBLE);
                    }
                }else {
                    List<String> chatTitles=new ArrayList<>();
                    List<Integer> otherUserIds=new ArrayList<>();
                    List<Long> groupIds=new ArrayList<>();
                    String name="";
                    if(list.get(0).isForwarded()) {
                        // Each group_id or user_id is added once, so several messages from the
                        // same source add only one title.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).forwardData != null && !list.get(i).forwardData.isEmpty()) {
                                additional_data = new JSONObject(list.get(i).forwardData);
                                if (additional_data.has("name"))
                                    name = additional_data.getString("name");
                                else
                                    name = "";
                                if ("service".equalsIgnoreCase(additional_data.getString("type"))) {
                                    if (additional_data.has("group_id") && !additional_data.isNull("group_id")) {
                                        if(!groupIds.contains(additional_data.getLong("group_id"))) {
                                            groupIds.add(additional_data.getLong("service_id"));
                                            chatTitles.add(name);
                                        }
                                    }
                                }else if ("channel".equalsIgnoreCase(additional_data.getString("type"))) {
                                    if (additional_data.has("group_id") && !additional_data.isNull("group_id")) {
                                        if(!groupIds.contains(additional_data.getLong("group_id"))) {
                                            groupIds.add(additional_data.getLong("group_id"));
                                            chatTitles.add(name);
                                        }
                                    }
                                } else if("user".equalsIgnoreCase(additional_data.getString("type"))) {

                                    if (additional_data.has("user_id")&&!additional_data.isNull("user_id")) {
                                        if(!otherUserIds.contains(additional_data.getInt("user_id"))) {
                                            otherUserIds.add(additional_data.getInt("user_id"));
                                            chatTitles.add(name);
                                        }
                                    }
                                }
                            } else {

                                if (ChatController.getInstance(currentAccount).getChatroom(list.get(i).to).isChannel) {
                                    if(!groupIds.contains(list.get(i).to)) {
                                        groupIds.add(list.get(i).to);
                                        chatTitles.add(item.getTitle(currentAccount));
                                    }
                                } else if(!otherUserIds.contains(list.get(i).from.userId)){
                                    otherUserIds.add(list.get(i).from.userId);
                                    chatTitles.add(ContactController.getInstance(currentAccount).getName(list.get(i).from.userId));
                                }
                            }
                        }
                        // Empty titles are skipped. A separator is appended after every entry
                        // except the last index.
                        for (int i=0;i<chatTitles.size();i++){
                            if (chatTitles.get(i)!=null&&!chatTitles.get(i).isEmpty()){
                                if(list.get(i).forwardName!=null&&!TextUtils.isEmpty(list.get(i).forwardName))
                                    title+=list.get(i).forwardName;
                                else
                                    title += chatTitles.get(i);
                                if (i<chatTitles.size()-1){
                                    title+=", ";
                                }
                            }
                        }
                    }
                    binding.forwardPanelContent.titleText.setText(title);
                    // For several messages, the subtitle shows only the count, inserted into the
                    // forward_message format string.
                    String totalText= String.format(getString(R.string.forward_message),String.valueOf(list.size()));
                    binding.forwardPanelContent.subtitleText.setText(totalText);
                }
                binding.forwardPanelContent.optionButton.setVisibility(View.GONE);
            } else {
                binding.forwardPanel.setVisibility(View.GONE);
                lastActionTime2 = 0;
                // When hiding, the status is reset only if the input is empty, so typed text keeps
                // the current status.
                if (binding.messageInput.getText().length() == 0) {
                    setChatStatus(MessageStatus.defaultStatus);
                }
            }
        }catch (Exception e){
            AndroidUtilities.logError(ComposeFragment.class, "showForwardPanel", e);
            Object marker = AndroidUtilities.errorMarker;
        }

    }

    public SparseArray<Handler> getHandlers() {
        // Created lazily on first access, so callers never get null.
        if (handlerArray == null) {
            handlerArray = new SparseArray<>();
        }
        return handlerArray;
    }

    public final void setLinkPanel(boolean showLinkPanel, boolean preLink) {
        if(getView() == null)
            return;
        if (showLinkPanel) {
            binding.linkPanel.setVisibility(View.VISIBLE);
            binding.linkPanel.setBackgroundColor(Theme.getColor("windowBackground"));
            binding.linkPanelContent.icon.setColorFilter(Theme.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN);
            binding.linkPanelContent.closeButton.setColorFilter(Theme.getColor("listIcon"), PorterDuff.Mode.SRC_IN);
            binding.linkPanelContent.titleText.setTextColor(Theme.getColor("differentTitle"));
            binding.linkPanelContent.descriptionText.setTextColor(Theme.getColor("listSubTitle"));
            binding.linkPanelContent.icon.setImageResource(R.drawable.web_link);
            binding.linkPanelContent.icon.setColorFilter(AndroidUtilities.getColor(R.color.web_link_icon_color));
            // While a preview is loading, the texts are cleared and a spinner shows. The close
            // button stays hidden until the data arrives.
            if (preLink) {
                binding.linkPanelContent.titleText.setText("");
                binding.linkPanelContent.descriptionText.setText("");
                binding.linkPanelContent.progressBar.setVisibility(View.VISIBLE);
                binding.linkPanelContent.closeButton.setVisibility(View.INVISIBLE);
            } else {
                // Requires chatInfo to be set whenever preLink is false.
                binding.linkPanelContent.titleText.setText(chatInfo.title);
                binding.linkPanelContent.descriptionText.setText(chatInfo.description);
                binding.linkPanelContent.progressBar.setVisibility(View.GONE);
                binding.linkPanelContent.closeButton.setVisibility(View.VISIBLE);
            }
        } else {
            binding.linkPanel.setVisibility(View.GONE);
            // Hiding the panel drops the preview data, so a later show with preLink false needs
            // chatInfo set again.
            chatInfo = null;
        }
    }

    public final List<MessageToSub> getVisibleMessages() {
        int first = layoutManager2.findFirstVisibleItemPosition();
        int last = layoutManager2.findLastVisibleItemPosition();
        List<MessageToSub> list = new ArrayList<>();
        RecyclerView.ViewHolder holder;
        // Walks from last to first, so the list runs from the bottom of the screen to the top.
        // With an empty list both positions are NO_POSITION (-1), the lookup for -1 returns null,
        // and the result is empty.
        for (int i = last; i >= first; i--) {
            holder = messageList.findViewHolderForAdapterPosition(i);
            MessageToSub messageToSub = null;
            if (holder != null) {
                if (holder.itemView instanceof BaseCell) {
                    MessageModel msg = ((BaseCell) holder.itemView).message;
                    messageToSub = new MessageToSub(msg.serverId, isZero(msg.index));
                } else if (holder.itemView instanceof BotCell) {
                    MessageModel msg = ((BotCell) holder.itemView).message;
                    messageToSub = new MessageToSub(msg.serverId,
                            isZero(msg.index));
                } else if (holder instanceof MessageHolder) {
                    MessageModel msg =
                            ((MessageHolder) holder).message;
                    messageToSub = new MessageToSub(msg.serverId, isZero(msg.index));
                }
            }
            // Positions with no bound holder, or with any other cell type, add nothing.
            if (messageToSub != null) {
                list.add(messageToSub);
            }
        }
        return list;
    }

    public final void updateKeyboardIcon() {
        try{
            // With unread messages, being away from the bottom resets the status and icons. Being
            // at the bottom loads the last message instead.
            if (unreadCount > 0) {
                if (!isAtBottom) {
                    setChatStatus(MessageStatus.defaultStatus);
                    binding.keyboardIcon.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, R.drawable.custome_keyboard));
                    if(binding.emojiIcon!=null)
                        binding.emojiIcon.setImageDrawable(AndroidUtilities.getDrawable(mainActivity,R.drawable.ic_smiles));
                } else {
                    try {
                        ChatMessageManager.getInstance(currentAccount).loadLastMessage(new ChatMessageManager.MessageListener() {
                            @Override
                            public void onMessageReady(MessageModel msg) {
                                // The loaded message is posted to the UI thread with no delay
                                // before any views are touched.
                                AndroidUtilities.runOnUiThread(new OpenGraphRunnable(ComposeFragment.this, msg), 0L);
                            }

                            @Override
                            public void onError(HttpResponse info) {
                                ChatMessageManager.MessageListener.super.onError(info);
                            }

                            @Override
                            public void onMessageDeleted(MessageModel msg) {

                            }
                        });
                    }catch (Exception e) {
                        Object marker = AndroidUtilities.errorMarker;
                    }
                }
            } else {
                // With no unread messages, the bot keyboard button is hidden.
                binding.keyboardIcon.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final void updateScrollButton() {
        updateScrollButton(true);
    }

    /**
     * The scroll-down button shows only while the list can still scroll towards the newest
     * message; passing false hides it whatever the position (e.g. while the chat reloads).
     */
    public final void updateScrollButton(boolean allowed) {
        if (getView() == null || messageList == null)
            return;
        boolean show = allowed && messageList.canScrollVertically(1);
        binding.scrollDownButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void updateBadge(int count, boolean isMention) {
        if (getView() == null)
            return;
        if (binding.mentionBadge == null)
            return;
        // A mention takes precedence over the count and shows "@".
        if (isMention) {
            binding.mentionBadge.setText("@");
            // A non-null tag marks the badge as shown, so the fade-in runs only once while the
            // badge stays visible.
            if (binding.mentionBadge.getTag() == null) {
                Animation anim = AnimationUtils.loadAnimation(binding.mentionBadge.getContext(), R.anim.icon_anim_fade_in);
                anim.setDuration(100);
                binding.mentionBadge.startAnimation(anim);
                binding.mentionBadge.setVisibility(View.VISIBLE);
                binding.mentionBadge.setTag(true);
            }
        } else if (count > 0) {
            binding.mentionBadge.setText(String.valueOf(count));
            if (binding.mentionBadge.getTag() == null) {
                Animation anim = AnimationUtils.loadAnimation(binding.mentionBadge.getContext(), R.anim.icon_anim_fade_in);
                anim.setDuration(100);
                binding.mentionBadge.startAnimation(anim);
                binding.mentionBadge.setVisibility(View.VISIBLE);
                binding.mentionBadge.setTag(true);
            }
        } else if (count == 0) {
            binding.mentionBadge.setText(String.valueOf(count));
            Animation anim = AnimationUtils.loadAnimation(binding.mentionBadge.getContext(), R.anim.icon_anim_fade_out);
            anim.setDuration(100);
            binding.mentionBadge.startAnimation(anim);
            binding.mentionBadge.setVisibility(View.GONE);
            binding.mentionBadge.setTag(null);
        }
    }

    public void setLoadingVisible(boolean visible, boolean updateAdapter) {
        try {
            if (getView() == null)
                return;
            if (visible) {
                binding.loadingView.setVisibility(View.VISIBLE);
                // The adapter is refreshed only when the loader is shown and the caller asks for
                // it.
                if (updateAdapter) {
                    messageAdapter.refresh();
                }
            } else {
                // INVISIBLE, not GONE, so the view keeps its layout space.
                binding.loadingView.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.toString();
        }

    }

    public void hideOptionalView(){
        // Checked for null before use, so layouts without this container are skipped.
        if (binding.optionalContainer != null) {
            binding.optionalContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a ReplyViewUpdater carrying these arguments to the UI thread with no delay.
     */
    public void scheduleReplyUpdate(boolean x, MessageModel y)
    {
        Object logTag = com.pelbenix.messenger.util.AndroidUtilities.logTag;
        com.pelbenix.messenger.util.AndroidUtilities
                .runOnUIThread(new ReplyViewUpdater(this,  x,  y), 0L);
    }

    /**
     * Slides the bottom bar in or out over 100 ms. Its tag is 1 while shown and null while hidden.
     * Hiding uses INVISIBLE, so the bar keeps its layout space.
     */
    public final void toggleReplyBar(boolean state)
    {
        try
        {
            if (state)
            {
                if (binding.bottomBar.getVisibility() != View.VISIBLE)
                {
                    // Showing the bar also clears the loading flag.
                    isLoading = false;
                    binding.bottomBar.setTag(1);
                    Animation animation = AnimationUtils
                            .loadAnimation(
                                    binding.bottomBar.getContext(),
                                    R.anim.slide_up);
                    animation.setDuration(100);
                    binding.bottomBar
                            .startAnimation(animation);
                    binding.bottomBar.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                lastUpdateTime = 0;
                if (binding.bottomBar.getVisibility() == View.VISIBLE)
                {
                    binding.bottomBar.setTag(null);
                    Animation animation = AnimationUtils
                            .loadAnimation(
                                    binding.bottomBar.getContext(),
                                    R.anim.slide_down);
                    animation.setDuration(100);
                    binding.bottomBar
                            .startAnimation(animation);
                    // Setting the visibility right after starting the animation does not cut it
                    // short, because a view with a running animation is still drawn until the
                    // animation ends.
                    binding.bottomBar
                            .setVisibility(View.INVISIBLE);
                }
                if (binding.bottomBarButton.getTag() != null)
                {
                    binding.bottomBarButton.setTag(null);
                }
            }
        }
        catch (Exception e)
        {
            Object logTag = com.pelbenix.messenger.util.AndroidUtilities.logTag;
        }
    }

    /**
     * Shows or hides the reply strip above the input for the given message. The strip is restyled
     * from the theme on every show, and its preview text depends on the message type.
     */
    public void updateReplyView(boolean visible,MessageModel item)
    {
        try
        {
            if (null == getView())
            {
                return;
            }

            if (visible)
            {
                if (item == null)
                {
                    return;
                }
                if (actionBar.searchFieldVisible)
                {
                    actionBar
                            .closeSearchField(true);
                }
                // A reply and a forward bar do not stay open together. A pending forward is closed
                // before the reply is shown.
                if (lastActionTime2 > 0)
                {
                    showForwardPanel(false, null);
                }
                binding.replyLayout.replyIcon
                        .setImageResource(R.drawable.reply_icon);

                // The replied message's server id is kept here until the reply is hidden, where it
                // is reset to 0. The kind 3 lookup below reads it back.
                lastTypingTime = item.serverId;
                binding.replyContainer
                        .setBackgroundColor(Theme.getColor("windowBackground"));
                binding.replyLayout.replyIcon
                        .setColorFilter(Theme.getColor("widgetActivate"),
                                PorterDuff.Mode.SRC_IN);
                binding.replyLayout.closeButton
                        .setColorFilter(Theme.getColor("listIcon"),
                                PorterDuff.Mode.SRC_IN);
                binding.replyLayout.titleText
                        .setTextColor(Theme.getColor("differentTitle"));
                binding.replyLayout.messageText
                        .setTextColor(Theme.getColor("listSubTitle"));
                binding.replyLayout.titleText
                        .setTypeface(TypefaceProvider.get(4));
                binding.replyLayout.messageText
                        .setTypeface(TypefaceProvider.get(2));
                String name;
                // Ordinary chats show the sender's display name. Broadcasts and channels
                // (channelId above 0) show the chat title instead.
                if (!com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.isBroadcast
                        && com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.channelId <= 0)
                {
                    name = com.pelbenix.messenger.controller.ContactController.getInstance(BaseFragment.currentAccount)
                            .getDisplayName(item.from.userId);
                }
                else
                {
                    name = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.getTitle(BaseFragment.currentAccount);
                }
                binding.replyLayout.titleText
                        .setFutureText(name.trim());
                if ("msgText"
                        .equalsIgnoreCase(item.msgType))
                {
                    String text = item.msgData;
                    // The text is cut to 150 characters before newlines become spaces, so the
                    // preview stays on one line and never exceeds 150 characters.
                    if (text.length() > 150)
                    {
                        text = text.substring(0, 150);
                    }
                    text = text.replace("\n", " ");
                    binding.replyLayout.messageText
                            .setFutureText(text, false,
                                    new ReplyTextCallback(this,
                                            text, 0));
                }
                else if ("msgSticker"
                        .equalsIgnoreCase(item.msgType))
                {
                    String  emoji      = null;
                    try
                    {
                        JSONObject object = new JSONObject(item.msgData);
                        emoji = object
                                .getString("emoji");
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(emoji))
                    {
                        emoji = SmsApp.context
                                .getString(
                                        R.string.STICKER);
                    }
                    else
                    {
                        emoji = String
                                .format("%s %s", emoji,
                                        SmsApp.context
                                                .getString(
                                                        R.string.STICKER));
                    }
                    binding.replyLayout.messageText
                            .setText(emoji);
                }
                else if ("msgImage"
                        .equalsIgnoreCase(item.msgType))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.IMAGE_FILE));
                }
                else if ("msgVideo"
                        .equalsIgnoreCase(item.msgType))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.VIDEO_FILE));
                }
                else if ("msgVoice"
                        .equalsIgnoreCase(item.msgType))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.VOICE_FILE));
                }
                else if ("msgAudio"
                        .equalsIgnoreCase(item.msgType))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.AUDIO_FILE));
                }
                else if ("msgContact"
                        .equalsIgnoreCase(item.msgType))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.CONTACT));
                }
                else if ("msgLocation"
                        .equalsIgnoreCase(item.msgType))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.LOCATION));
                }
                else if ("msgFile"
                        .equalsIgnoreCase(item.msgType))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.FILE));
                }
                else if ("msgCall"
                        .equalsIgnoreCase(item.msgType))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.call));
                }
                else if ("msgPoll"
                        .equalsIgnoreCase(item
                                .getMsgType()))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.poll));
                }
                else if ("msgLive"
                        .equalsIgnoreCase(item
                                .getMsgType()))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.live_streaming));
                }
                else if ("msgGif"
                        .equalsIgnoreCase(item.getMsgType()))
                {
                    binding.replyLayout.messageText
                            .setText(SmsApp.context
                                    .getString(
                                            R.string.GIF));
                }
                else
                {
                    // Types not listed above show a preview only for kind 3. It is fetched from
                    // the message manager by chatroom and the stored id. Every other kind shows
                    // the deleted-message label.
                    if (3 == item.chatType)
                    {
                        binding.replyLayout.messageText
                                .setFutureText(
                                        com.pelbenix.messenger.controller.ChatMessageManager.getInstance(BaseFragment.currentAccount)
                                                .getMessage(
                                                        item.to,
                                                        lastTypingTime)
                                                .getPreviewText()
                                                .toString());
                    }
                    else
                    {
                        binding.replyLayout.messageText
                                .setText(SmsApp.context
                                        .getString(
                                                R.string.deleted_message));
                    }
                }
                // Opening a reply ends edit mode. The adapter is reset and the search layout is
                // hidden first.
                if (editing)
                {
                    editing = false;
                    chatAdapter.reset();
                    binding.selectionBar
                            .getRoot()
                            .setVisibility(View.INVISIBLE);
                }
                focusSearchInput();
                if (binding.replyContainer.getVisibility() != View.VISIBLE)
                {
                    binding.replyContainer
                            .setVisibility(View.VISIBLE);
                    // The slide starts one content height below its place. Before the first
                    // measure that height is 0, so 50dp is used instead. It then eases to 0 over
                    // 200 ms.
                    binding.replyLayout.contentLayout.setTranslationY(
                            binding.replyLayout.contentLayout
                                    .getMeasuredHeight() == 0
                                    ? com.pelbenix.messenger.util.AndroidUtilities.dp(
                                    50) :
                                    binding.replyLayout.contentLayout
                                            .getMeasuredHeight());
                    binding.replyLayout.contentLayout.animate()
                            .translationY(0)
                            .setDuration(200)
                            .setInterpolator(
                                    new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                            .start();
                }
            }
            else
            {
                binding.replyContainer
                        .setVisibility(View.GONE);
                lastTypingTime = 0;
            }
        }
        catch (Exception e)
        {
            Object logTag = com.pelbenix.messenger.util.AndroidUtilities.logTag;
        }
        finally
        {
            // This runs on every exit, including the early returns for a missing view or a null
            // item. Any call with visible true therefore clears lastActionTime2.
            if (visible)
            {
                lastActionTime2 = 0;
            }
        }
    }

    public final void setupPostrollTimer()
    {
        // Post-roll applies only to channels whose channelInfo.type is 1, or to broadcasts. Every
        // other chat hides the container and creates no timer.
        if ((com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.channelId > 0 && com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.channelId).type == 1)
                || com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroom.isBroadcast)
        {
            // When ads are hidden the container is hidden and no timer is created.
            if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).isAdsHidden())
            {
                binding.postrollContainer.setVisibility(View.GONE);
            }
            else
            {
                // Every minute, asks whether the post-roll video is enabled for public channels
                recordTimer = new CountDownTimer(Long.MAX_VALUE, 60 * 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        // A tick can arrive after the view is gone. The flag request runs only
                        // while a view exists.
                        if (getView() != null)
                        {
                            isSelectionMode = false;
                            MainActivity activity = mainActivity;
                            PostrollSuccessCallback success = new PostrollSuccessCallback(ComposeFragment.this);
                            PostrollErrorCallback error = new PostrollErrorCallback(ComposeFragment.this);
                            Intrinsics.checkNotNullParameter(activity, "context");
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeatureFlagRequest("postrollVideoInPublicChannels", error, activity, success, null));
                        }
                    }

                    @Override
                    public void onFinish()
                    {
                    }
                };
            }
        }
        else
        {
            binding.postrollContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the status icon out when it is visible and a view exists. The animation is loaded once
     * and reused.
     */
    public void fadeOutIcon()
    {
        try
        {
            if (getView() == null || binding.statusIcon.getVisibility() != View.VISIBLE)
            {
                return;
            }
            if (iconFadeOutAnim == null)
            {
                iconFadeOutAnim = AnimationUtils
                        .loadAnimation(binding.statusIcon.getContext(),
                                R.anim.icon_anim_fade_out);
            }
            iconFadeOutAnim.setDuration(100);
            // The icon holds for 1000 ms and then fades over 100 ms. It is marked INVISIBLE at
            // once, but the running animation keeps it drawn until the fade ends.
            iconFadeOutAnim.setStartOffset(1000);
            binding.statusIcon.startAnimation(iconFadeOutAnim);
            if (iconFadeInAnim!= null)
            {
                // A running fade-in is cancelled so the two animations do not fight.
                iconFadeInAnim .cancel();
            }
            binding.statusIcon.setVisibility(View.INVISIBLE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Saves the scroll state of the current chat: the id of the last visible message and the last
     * fully visible position.
     */
    public final void reportVisibleRange() {
        int lastPosition = layoutManager2.findLastVisibleItemPosition();
        long chatRoomId = com.pelbenix.messenger.controller.ChatController
                .getInstance(BaseFragment.currentAccount).chatId;
        MessageModel m = com.pelbenix.messenger.controller
                .ChatMessageManager.getInstance(BaseFragment.currentAccount)
                .getMessage(lastPosition);
        long messageUid = m.id;

        com.pelbenix.messenger.controller.ChatController
                .getInstance(BaseFragment.currentAccount)
                .saveScrollPosition(chatRoomId, messageUid,
                        layoutManager2.findLastCompletelyVisibleItemPosition());
    }

    @Override public void onBotButtonClick(String key,String msg)
    {
        // Keys are matched case-insensitively. "$contact" and "$location" ask for confirmation
        // first, and the No button has no listener.
        switch (key.toLowerCase())
        {
            case "$contact":
                MainActivity activity = mainActivity;
                AlertDialog alert = new AlertDialog(activity, 0);
                alert.title = LocaleController
                        .getString(R.string.reply_send_contact_dialog_title);
                alert.message = LocaleController.getString(
                        R.string.reply_send_contact_dialog_content);
                alert.negativeButtonText = LocaleController
                        .getString( R.string.no);
                alert.negativeButtonListener = null;
                String txt = LocaleController
                        .getString(R.string.yes);
                ComposeDialogListener listener = new ComposeDialogListener(this, 2);
                alert.positiveButtonText = txt;
                alert.positiveButtonListener = listener;

                alert.show();
                break;
                case "$location":
                {
                    MainActivity activity2 = mainActivity;
                    AlertDialog alert2 = new AlertDialog(activity2, 0);
                    alert2.title = LocaleController
                            .getString( R.string.reply_send_location_dialog_title);
                    alert2.message = LocaleController.getString(
                            R.string.reply_send_location_dialog_content);
                    alert2.negativeButtonText = LocaleController
                            .getString( R.string.no);
                    alert2.negativeButtonListener = null;
                    String txt2 = LocaleController
                            .getString( R.string.yes);
                    ComposeClickListener listener2 = new ComposeClickListener(this, 2);
                    alert2.positiveButtonText = txt2;
                    alert2.positiveButtonListener = listener2;

                    alert2.show();
                    break;
                }
            default:
                // Any other key is sent as a text message with the key as written, not lowercased.
                sendTextMessage("msgText", key, new MessageModel());
                break;

        }
        // Every pending callback and message on the handler is dropped after any bot button,
        // whichever branch ran.
        handler.removeCallbacksAndMessages(null);
    }

    public final void updateReadMarker(){
        long userId = ChatController.getInstance(currentAccount).chatId;
        int lastVisible = layoutManager2.findLastVisibleItemPosition();
        Long lastVisibleMsgId = null;
        RecyclerView.ViewHolder viewHolder = messageList.findViewHolderForAdapterPosition(lastVisible);
        ChatroomModel chatRoom = ChatController.getInstance(currentAccount).chatroom;
        int oldUnreadCount = chatRoom.unreadCount;
        long lastReadId  = chatRoom.lastReadId;
        if (viewHolder != null) {
            int userId2= AccountManager2.getInstance(currentAccount).getUserId();
            View normalItemView = viewHolder.itemView;
            // the first cell type that holds a message from another user decides
            if (normalItemView instanceof BaseCell) {
                MessageModel message = ((BaseCell) normalItemView).message;
                if(userId2 != message.from.userId){
                    lastVisibleMsgId = message.serverId;
                }
            }
            if(lastVisibleMsgId == null && normalItemView instanceof BotCell) {
                MessageModel message = ((BotCell) normalItemView).message;
                if(userId2 != message.from.userId){
                    lastVisibleMsgId = message.serverId;
                }
            }
            if (lastVisibleMsgId == null && viewHolder instanceof MessageHolder) {
                MessageModel message = ((MessageHolder)viewHolder).message;
                if(userId2 != message.from.userId){
                    lastVisibleMsgId = message.serverId;
                }
            }
        }

        // The marker only moves forward; a visible message at or below lastReadId changes nothing.
        if (lastVisibleMsgId != null && lastVisibleMsgId > lastReadId) {
            if (lastVisibleMsgId != chatRoom.message.serverId) {
                int unreadMessageCount = ChatMessageManager.getInstance(currentAccount).countMessagesBetween(userId, lastVisibleMsgId, lastReadId);
                if (unreadMessageCount > 0) {
                    // Passing a negative count lowers the unread total by the number of messages
                    // between the old and new read marks.
                    chatRoom.applyUnreadDelta(currentAccount, unreadMessageCount * (-1));
                    updateBadge(chatRoom.unreadCount,false);
                }
            } else {
                chatRoom.applyUnreadDelta(currentAccount, 0);
                updateBadge(chatRoom.unreadCount,false);
            }
            // The read count sent is the drop in unread: 10 unread before and 7 after sends 3, and
            // the "last message" branch sends whatever addUnread(…, 0) changed.
            ChatMessageManager.getInstance(currentAccount).updateReadCount(userId, lastVisibleMsgId, oldUnreadCount - chatRoom.unreadCount);
            ChatController.getInstance(currentAccount).markAsRead(userId, lastVisibleMsgId);
        }
    }

    /**
     * Unlike updateReadMarker, this takes the last visible message whatever its sender, and acts
     * only when it is the chat's last message.
     */
    public final void markLastVisibleAsRead() {
        Long lastVisibleId = null;
        int lastVisible = layoutManager2.findLastVisibleItemPosition();
        RecyclerView.ViewHolder holder = messageList.findViewHolderForAdapterPosition(lastVisible);
        if (holder != null) {
            View v = holder.itemView;
            if (v instanceof BaseCell) {
                lastVisibleId = ((BaseCell) v).message.serverId;
            } else if (v instanceof BotCell) {
                lastVisibleId = ((BotCell) v).message.serverId;
            } else if (holder instanceof MessageHolder) {
                lastVisibleId = ((MessageHolder) holder).message.serverId;
            }
        }
        // With no message cell at the last visible position, read state and badge stay as they
        // are.
        if (lastVisibleId == null) return;
        ChatroomModel chatRoom = ChatController.getInstance(currentAccount).chatroom;
        long lastMessageId = chatRoom.message.serverId;
        if (lastMessageId == lastVisibleId) {
            ChatController.getInstance(currentAccount).markAsRead(chatRoom.id,lastMessageId);
            chatRoom.applyUnreadDelta(currentAccount, 0);
            updateBadge(chatRoom.unreadCount,false);
        }
    }

    public final void togglePinnedMessage() {
        if (ChatController.getInstance(currentAccount).hasPinnedMessages()) {
            // With pinned messages present, the user confirms first; "no" closes the dialog with
            // no action.
            final AlertDialog dialog = new AlertDialog(mainActivity, 0);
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
        if (ChatController.getInstance(currentAccount).chatroom.isReadOnly) {
            binding.composeLayout.setVisibility(View.GONE);
            binding.readOnlyLayout.setVisibility(View.VISIBLE);
        } else {
            try {
                // Room type 1 hides the input. Higher types show the action bar instead when
                // PermissionController allows that type, else the input. Negative types hide the
                // input, and type 0 leaves both layouts as they are.
                if (ChatController.getInstance(currentAccount).chatroom.roomType > 0) {
                    if (ChatController.getInstance(currentAccount).chatroom.roomType == 1)
                        binding.composeLayout.setVisibility(View.GONE);
                    else {
                        if (ChatRules.getInstance(currentAccount).isAllowed(ChatController.getInstance(currentAccount).chatroom.roomType)) {
                            binding.composeLayout.setVisibility(View.GONE);
                            binding.actionLayout.setVisibility(View.VISIBLE);
                            binding.actionButton.setText(ChatController.getInstance(currentAccount).chatroom.isChannel ? R.string.ms_join_channel : R.string.ms_join_group);
                        } else {
                            binding.actionLayout.setVisibility(View.GONE);
                            binding.composeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (ChatController.getInstance(currentAccount).chatroom.roomType < 0)
                    binding.composeLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                // If the room type or permission lookup fails, the plain input is shown.
                binding.actionLayout.setVisibility(View.GONE);
                binding.composeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void reloadChatroom() {
        ChatMessageManager.getInstance(currentAccount);
        TaskScheduler.instance.schedule(new ComposeRunnable(this,3), 0);
    }

    /**
     * Returns true only when a scroll was issued. Only FIRST and LAST move the passed manager;
     * INDEX, UNREAD and SERVER_ID move layoutManager2. params[0] is parsed as a number, and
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
                    layoutManager2.scrollToPositionWithOffset(Integer.valueOf(params[0]),
                            params.length > 1 ? Integer.valueOf(params[1]) : 20);
                    result = true;
                } else if (!ChatMessageManager.getInstance(currentAccount).messages.isEmpty()) {
                    layoutManager2.scrollToPosition(ChatMessageManager.getInstance(currentAccount).messages.size() - 1);
                    result = true;
                }
                break;
            case FIRST:
                if (!ChatMessageManager.getInstance(currentAccount).messages.isEmpty()) {
                    targetLayoutManager.scrollToPosition(0);
                    result = true;
                }
                break;
            case LAST:
                if (!ChatMessageManager.getInstance(currentAccount).messages.isEmpty()) {
                    targetLayoutManager.scrollToPosition(ChatMessageManager.getInstance(currentAccount).messages.size() - 1);
                    result = true;
                }
                break;
            case UNREAD:
                int unreadIndex = -1;
                // Scanning under the list's own lock keeps size() and getItem(i) consistent with
                // writers that lock the same list.
                synchronized (ChatMessageManager.getInstance(currentAccount).messages) {
                    for (int i = 0; i < ChatMessageManager.getInstance(currentAccount).messages.size(); i++) {
                        // Items of type 9 are the scroll target here; the first one found wins.
                        if (ChatMessageManager.getInstance(currentAccount).getMessage(i).type == 9) {
                            unreadIndex = i;
                            break;
                        }
                    }
                    if (unreadIndex != -1) {
                        layoutManager2.scrollToPositionWithOffset(unreadIndex,
                                params.length > 1 ? Integer.valueOf(params[1]) : 20);
                    } else {
                        // Without such an item the second-to-last item is used when there are at
                        // least two: 5 items scroll to position 3, one item to position 0.
                        layoutManager2.scrollToPositionWithOffset(
                                ChatMessageManager.getInstance(currentAccount).messages.size() > 1
                                        ? ChatMessageManager.getInstance(currentAccount).messages.size() - 2
                                        : ChatMessageManager.getInstance(currentAccount).messages.size() - 1,
                                params.length > 1 ? Integer.valueOf(params[1]) : 20);
                    }
                    result = true;
                }
                break;
            case SERVER_ID:
                int index = -1;
                int newPos = -1;
                synchronized (ChatMessageManager.getInstance(currentAccount).messages) {
                    for (int i = 0; i < ChatMessageManager.getInstance(currentAccount).messages.size(); i++) {
                        if (ChatMessageManager.getInstance(currentAccount).getMessage(i).serverId == Long.valueOf(params[0])) {
                            index = i;
                            break;
                        }
                    }

                    if (index == -1) {
                        for (int i = 0; i < ChatMessageManager.getInstance(currentAccount).messages.size(); i++) {
                            // With no exact id match, the first item whose server id is not below
                            // the requested id is used instead.
                            if (ChatMessageManager.getInstance(currentAccount).getMessage(i).serverId >= Long.valueOf(params[0])) {
                                newPos = i;
                                break;
                            }
                        }
                        if (newPos != -1) {
                            layoutManager2.scrollToPositionWithOffset(newPos, 0);
                            result = true;
                            // The child index is taken from the adapter position; when no child
                            // sits there the dimming is skipped.
                            View v = layoutManager2.getChildAt(newPos);
                            if (v != null) {
                                v.setAlpha(0.5f);
                                SmsApp.applicationHandler.postDelayed(new HighlightRunnable(v), 200);
                            }
                        } else
                            layoutManager2.scrollToPositionWithOffset(ChatMessageManager.getInstance(currentAccount).messages.size() - 1, 0);
                    } else {
                        // A saved scroll position is applied once and then cleared to 0, 0, so
                        // later jumps use offset 0.
                        if (ChatController.getInstance(currentAccount).chatroom.savedScrollId > 0) {
                            layoutManager2.scrollToPositionWithOffset(index, ChatController.getInstance(currentAccount).chatroom.savedScrollOffset);
                            ChatController.getInstance(currentAccount).saveScrollPosition(
                                    ChatController.getInstance(currentAccount).chatId, 0, 0);
                        } else layoutManager2.scrollToPositionWithOffset(index, 0);
                        result = true;
                        View v = layoutManager2.getChildAt(index);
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

    public final void showCategory(boolean show) {
        binding.categoryLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataChanged(ChangeType action, int fromPosition, int toPosition, boolean isLoad) {
        if (binding.chatList == null) return;
        try {
            // A loading insert only switches the subtitle to its loading form; the adapter is not
            // notified and the input state below is still reset.
            if (action == ChangeType.INSERT_LOADING) {
                updateSubtitle(true);
            } else {
                updateSubtitle();
                // During a load the list jumps to the end instead of animating single changes.
                if (isLoad) {
                    scrollToTarget(layoutManager2, ScrollTarget.LAST);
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
        if (chatAdapter == null || getView() == null || type == null) return;
        switch (type) {
            case UPDATEALL:
                try {
                    chatAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case INSERT:
                chatAdapter.notifyMessageInserted(positionStart);
                break;
            case RANGE_INSERT:
                // A position of -1 or a count of zero or less skips the adapter notify.
                if (positionStart != -1 && startIndex > 0)
                    try {
                        chatAdapter.notifyItemRangeInserted(positionStart, startIndex);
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
                        chatAdapter.notifyItemRangeRemoved(positionStart, startIndex);
                    } catch (Exception e) {
                    }
                break;
            case CHANGE:
                chatAdapter.notifyMessageChanged(positionStart);
                break;
        }
    }

    // 0 starts a recording, 2 discards it, 1, 3 and 4 stop it
    public void handleCameraAction(int action) {
        InstantCameraView view = cameraView;
        if(view!=null) {
            int stopMode = 1;
            switch (action) {
                case 0: {
                    long chatId = ChatController.getInstance(currentAccount).chatId;
                    long replyId = lastTypingTime;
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
                            File file = new File(SmsApp.appDirectory + separator
                                    + "Video" + separator + "Sent");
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
                    AndroidUtilities.lockOrientation(getActivity());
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
                        SmsApp.runOnBackgroundThread(view.stopRecordingTask);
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
                    AndroidUtilities.unlockOrientation(getActivity());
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
                                SmsApp.runOnBackgroundThread(view.stopRecordingTask);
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
                    AndroidUtilities.unlockOrientation(getActivity());
                    break;
                }
            }
        }
    }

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
                                ChatController.getInstance(currentAccount).chatroom.roomType==((SourceItem)obj).getRoomType()))
                            return;
                    }
                }
            }
            AndroidUtilities.sendMedia(currentAccount,getActivity(),this,obj,path,replyId,type,text);
        }catch (Exception ignored){}
    }

    public final void reportVisibleMessages() {
        // Only active, non-hidden chats report who is on screen.
        boolean active = ChatController.getInstance(currentAccount).chatroom.isActive && !ChatController.getInstance(currentAccount).chatroom.isHidden;
        if(active) {
            int firstVisible = layoutManager2.findFirstVisibleItemPosition();
            int lastVisible = layoutManager2.findLastVisibleItemPosition();
            List<Integer> visibleIds = new ArrayList<>();
            // Walks from the last visible position up to the first; a sender with several visible
            // messages is added once per message, and the list may be empty.
            for (int pos = lastVisible; pos >= firstVisible; pos--) {
                Integer senderId = null;
                RecyclerView.ViewHolder viewHolder = messageList.findViewHolderForAdapterPosition(pos);
                if (viewHolder != null) {
                    int currentId = AccountManager2.getInstance(currentAccount).getUserId();
                    View normalItemView = viewHolder.itemView;
                    if (normalItemView instanceof BaseCell) {
                        MessageModel message = ((BaseCell) normalItemView).message;
                        senderId = message.from.userId;
                    } else if (normalItemView instanceof BotCell) {
                        MessageModel message = ((BotCell) normalItemView).message;
                        senderId = message.from.userId;
                    } else if (viewHolder instanceof MessageHolder) {
                        MessageModel message = ((MessageHolder) viewHolder).message;
                        senderId = message.from.userId;
                    }
                    // only senders other than the current user are reported
                    if(senderId!=null) if(currentId == senderId) senderId = null;
                }
                if (senderId != null) visibleIds.add(senderId);
            }
            ContactController.getInstance(currentAccount).loadUsers(visibleIds);
        }
    }

    /**
     * Messages are always forwarded to the current chatroom's id.
     */
    public final void forwardMessages2(List<MessageToSub> selectedMessages){
        long opponentUserId = ChatController.getInstance(currentAccount).chatroom.id;
        ChatMessageManager.getInstance(currentAccount).subscribe(opponentUserId, selectedMessages);
    }

    public void openContactInfo(String name, String phone) {
        ChatController controller = ChatController.getInstance(currentAccount);
        Object syncObject = AndroidUtilities.syncObject;
        // The shared controller is marked inactive before another fragment covers the chat.
        controller.visible = false;

        // build arguments
        Bundle args = new Bundle();
        args.putString("NAME", name);
        args.putString("PHONE", phone);

        // instantiate fragment
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);

        // commit transaction
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        com.pelbenix.nasimrezvan.R.anim.slide_in_right,
                        com.pelbenix.nasimrezvan.R.anim.slide_out_left,
                        com.pelbenix.nasimrezvan.R.anim.slide_in_left,
                        com.pelbenix.nasimrezvan.R.anim.slide_out_right
                )
                .replace(com.pelbenix.nasimrezvan.R.id.sticker_content, fragment, ContactFragment.TAG)
                .addToBackStack(ContactFragment.TAG)
                .commitAllowingStateLoss();
    }

    public final void updateConnectionStatus() {
        TextView statusText = binding.toolbar.statusText;
        if (statusText != null) {
            statusText.setText(ChatController.getInstance(ConnectionManager.getInstance().account)
                    .getConnectionStatus(ConnectionManager.getInstance().state).getTitle(currentAccount));
        }
        ImageView statusIcon = binding.toolbar.statusIcon;
        if (statusIcon != null) {
            statusIcon.setImageDrawable(AndroidUtilities.getDrawable(getContext(),
                    ConnectionManager.getInstance().wifi ? com.pelbenix.nasimrezvan.R.drawable.ic_signal_white
                    : com.pelbenix.nasimrezvan.R.drawable.ic_mobile_white));
        }
    }

    public void openInfoFragment(long groupId, int type) {
        // Blocked types open nothing and leave the keyboard as it is.
        if (ChatRules.getInstance(currentAccount).isBlocked(type)) return;

        ChatController controller = ChatController.getInstance(currentAccount);
        Object syncObject = AndroidUtilities.syncObject;
        controller.visible = false;

        inputHelper.setKeyboardVisible(binding.messageInput, false);
        Bundle info = new Bundle();
        info.putLong("chatRoomId", groupId);
        info.putInt("identifier", type);

        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        StickerFragment fragment = StickerFragment.newInstance(2, type);
        fragment.getArguments().putAll(info);
        String tag = StickerFragment.INFO_TAG;
        tx.replace(com.pelbenix.nasimrezvan.R.id.sticker_content, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public final void setMuteIconVisibility(int visibility) {
        // The header's mute icon exists only once the header has built it.
        if (muteIcon != null)
            muteIcon.setVisibility(visibility);
    }

    public final void updateMuteState(boolean muted) {
        // The mute icon and label are updated only once the menu item exists.
        if (actionMode.menuItem != null) {
            if (muted) {
                setMuteIconVisibility(View.VISIBLE);
            } else {
                setMuteIconVisibility(View.GONE);
            }
            TextView view = muteMenuText;
            if (view != null) {
                view.setText(muted ? LocaleController.getString(com.pelbenix.nasimrezvan.R.string.UnmuteNotifications)
                        : LocaleController.getString(com.pelbenix.nasimrezvan.R.string.MuteNotifications));
            }
        }
    }

    public final void updateJoinState(boolean joined) {
        // A member's join bar gives way to the input (or a channel reader's read-only bar).
        if (joined) {
            binding.actionLayout.setVisibility(View.GONE);
            binding.composeLayout.setVisibility(View.VISIBLE);
        }
        updateBottomBar();
        updateMuteState(ChatController.getInstance(currentAccount).chatroom.isMuted);
    }

    @Override
    public void onMessageUpdated(MessageHolder holder, int type, int position, boolean selected, MessageModel model) {
        // The update is posted to the UI handler, so it runs on the main thread after the current
        // callback returns.
        getUiHandler().post(new MessageActionRunnable(this, model, position));
    }

    public void openVideoPlayer(long id, String url) {
        // Playback is skipped when the connection is restricted or the URL is null or empty. The
        // URL is decoded before it is parsed.
        if (!ConnectionManager.getInstance().isRestricted() && !TextUtils.isEmpty(url)) {
            startActivity(new Intent(mainActivity, ExoplayerActivity.class)
                            .putExtra("groupID", ChatController.getInstance(currentAccount).chatId)
                            .putExtra("messageID", id)
                            .putExtra("placementIdForAd", "postrollVideoInPublicChannels")
                            .putExtra("currentAccount", currentAccount)
                            .setData(Uri.parse(Uri.decode(url)))
            );
            // A 0, 0 transition turns off the window animation for the player activity.
            mainActivity.overridePendingTransition(0, 0);
        }
    }

    public final void updateRecordIconColor() {
        if (AudioHelper.getInstance().isPlaying()) {
            attachIconView.setVisibility(View.VISIBLE);

            // The icon is highlighted only when the playback speed is above 1.
            if (AudioHelper.getInstance().player.speed > 1)
                attachIconView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("widgetActivate"), PorterDuff.Mode.MULTIPLY));
            else
                attachIconView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("defaultIcon"), PorterDuff.Mode.MULTIPLY));

        } else attachIconView.setVisibility(View.INVISIBLE);
    }

    public void openLivePlayer(String cameraId, int width, long id, long dataId) {
        if (!ConnectionManager.getInstance().isRestricted() && !TextUtils.isEmpty(cameraId)) {
            startActivity(new Intent(mainActivity, ExoplayerActivity.class)
                            .putExtra("isLive", true)
                            .putExtra("userId", width)
                            .putExtra("serverId", id)
                            .putExtra("groupId", dataId)
                            .putExtra("currentAccount", currentAccount)
                            .setData(Uri.parse(Uri.decode(cameraId)))
            );
            mainActivity.overridePendingTransition(0, 0);
        }
    }

    /**
     * The record panel and the record circle stay hidden until a recording starts
     * (toggleRecordAnimation shows them).
     */
    public final void initRecordViews() {
        binding.recordPanel.setVisibility(View.GONE);
        if (recordCircle != null) {
            recordCircle.setVisibility(View.GONE);
        }
    }

    /**
     * A recording has started: the record panel, circle and timer slide in, once per recording
     * (as InstantCameraShowEvent shows them for a round video).
     */
    public final void updateRecordingUi() {
        if (hasDraft) {
            return;
        }
        hasDraft = true;
        toggleRecordAnimation();
    }

    public final void toggleRecordAnimation() {
        if (hasDraft) {
            // animationCount is a 0/1 state guard. Repeated calls with the same state return here,
            // so a running show animation is not restarted.
            if (animationCount == 1) return;
            if (actionBar.actionModeShowing) {
                actionBar.hideActionMode(false);
            }

            animationCount = 1;

            try {
                // The lock is created and acquired only once per recording. A second acquire is
                // skipped while the field is set.
                if (wakeLock == null) {
                    PowerManager pm = (PowerManager) SmsApp.appContext.getSystemService(Context.POWER_SERVICE);
                    wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ChatApp:AudioRecordLock");
                    wakeLock.acquire();
                }
            } catch (Exception e) {
            }

            binding.recordPanel.setVisibility(View.VISIBLE);
            recordCircle.setVisibility(View.VISIBLE);
            // Math.min(100, 0) / 100 is 0, so the circle always starts with a zero amplitude
            // target.
            recordCircle.targetAmplitude = (float) Math.min(100.0, 0.0) / 100.0F;
            // The gap between target and current amplitude is split into 150 equal steps.
            recordCircle.amplitudeStep = (recordCircle.targetAmplitude - recordCircle.currentAmplitude) / 150.0F;
            recordCircle.lastUpdateTime = System.currentTimeMillis();
            recordCircle.invalidate();

            // The timer label reads "00:00.00" at the start.
            subtitleView.setText(String.format("%02d:%02d.%02d", 0, 0, 0));
            recordDot.alpha = 1f;
            recordDot.lastFrameTime = System.currentTimeMillis();
            recordDot.fadingOut = false;
            recordDot.invalidate();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) attachLayout.getLayoutParams();
            params.leftMargin = AndroidUtilities.dp(30);

            attachLayout.setLayoutParams(params);
            attachLayout.setAlpha(1f);
            // The panel starts at the display's right edge. It then slides in as translationX
            // animates to 0.
            binding.recordPanel.setX(AndroidUtilities.displaySize.x);

            // A running set would animate the same properties, so it is cancelled before the new
            // one starts.
            if (cameraAnimatorSet != null) {
                cameraAnimatorSet.cancel();
            }

            cameraAnimatorSet = new AnimatorSet();
            cameraAnimatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.recordPanel, "translationX", 0f),
                    ObjectAnimator.ofFloat(recordCircle, "scale", 1f),
                    ObjectAnimator.ofFloat(binding.inputPanel, "alpha", 0f)
            );
            cameraAnimatorSet.setDuration(300);
            cameraAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A cancelled set still receives onAnimationEnd. Only the set that is still
                    // current may reset the panel and clear the field, so an older set cannot null
                    // out the newer one.
                    if (cameraAnimatorSet != null && cameraAnimatorSet.equals(animation)) {
                        binding.recordPanel.setX(0f);
                        cameraAnimatorSet = null;
                    }
                }
            });
            cameraAnimatorSet.setInterpolator(new DecelerateInterpolator());
            cameraAnimatorSet.start();

        } else {
            // The wake lock is released before the state guard, so it is dropped even when the
            // panel is already hidden.
            if (wakeLock != null) {
                try {
                    wakeLock.release();
                    wakeLock = null;
                } catch (Exception e) {
                }
            }

            if (animationCount == 0) return;
            animationCount = 0;

            if (cameraAnimatorSet != null) {
                cameraAnimatorSet.cancel();
            }

            cameraAnimatorSet = new AnimatorSet();
            cameraAnimatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.recordPanel, "translationX", AndroidUtilities.displaySize.x),
                    ObjectAnimator.ofFloat(recordCircle, "scale", 0f),
                    ObjectAnimator.ofFloat(binding.inputPanel, "alpha", 1f)
            );

            cameraAnimatorSet.setDuration(300);
            cameraAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The hide animation can end after the view is destroyed. Without a view, the
                    // layout and visibility reset is skipped.
                    if (cameraAnimatorSet != null && cameraAnimatorSet.equals(animation) && getView() != null) {
                        try {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) attachLayout.getLayoutParams();
                            params.leftMargin = AndroidUtilities.dp(30);

                            attachLayout.setLayoutParams(params);
                            attachLayout.setAlpha(1f);
                            binding.recordPanel.setVisibility(View.GONE);
                            recordCircle.setVisibility(View.GONE);
                            recordCircle.locked = false;
                            recordCircle.invalidate();
                            cameraAnimatorSet = null;

                        } catch (Exception e) {
                            Object syncObject = AndroidUtilities.syncObject;
                        }
                    }
                }
            });
            cameraAnimatorSet.setInterpolator(new AccelerateInterpolator());
            cameraAnimatorSet.start();
        }
    }

    /**
     * Builds the options menu for one message and shows it. Each label is added to items only when
     * its rule passes. The click listener later finds the action by comparing label text, not by
     * position, so two actions must never share a label. Any exception in building the menu is
     * swallowed, and then no dialog appears.
     */
    public final void showMessageOptions(MessageModel message) {
        try {
            // Location messages count only when their type is msgLocation and the location is
            // valid. Such messages offer only reply, plus delete, and they skip the copy item and
            // all the extra items appended at the end.
            boolean location = "msgLocation".equalsIgnoreCase(message.msgType)
                    && message.getLocationModel().isValid();
            ArrayList<String> list = new ArrayList<>();
            // items is the same list as list. It exists as a final name so the click listener can
            // read it, and it must not be replaced by a copy.
            final List<String> items = list;
            ArrayList<Integer> listPic = new ArrayList<>();
            // A pending message offers delete only, and only to an admin. If the user is not an
            // admin the list stays empty and no dialog is shown.
            if (message.isPending) {
                if (ChatController.getInstance(currentAccount).chatroom.isAdmin) {
                    list.add(getString(R.string.delete_sdp));
                }
            } else if (3 == message.state) {
                if (ChatController.getInstance(currentAccount).chatroom.isActive) {
                    if (ChatController.getInstance(currentAccount).chatroom.canEdit && ChatController.getInstance(currentAccount).chatroom.isMine) {
                        items.add(getString(R.string.delete_sdp));
                    }
                } else {
                    items.add(getString(R.string.delete_sdp));
                }
                if (binding.replyContainer.getVisibility() == View.VISIBLE) {
                    items.add(getString(R.string.reply));
                }
            } else {
                // Only messages with a positive serverId get reply, forward, edit, pin and poll
                // actions. A serverId of exactly -1 offers send again instead, and any other
                // non-positive id gets neither.
                if (message.serverId > 0) {
                    if (location) {
                        items.add(getString(R.string.reply));
                    } else {
                        if ("msgPoll".equalsIgnoreCase(message.msgType) && message.poll != null && !message.poll.isClosed()) {
                            // Stopping an open poll is allowed for a status 2 message, or for an
                            // admin in a dialog that can post. Unvote appears only once the poll
                            // has been voted on.
                            if (message.state == 2 || ChatController.getInstance(currentAccount).chatroom.canPost && ChatController.getInstance(currentAccount).chatroom.isAdmin) {
                                items.add(LocaleController.getString(R.string.StopPoll));
                            }
                            if (message.poll.isVoted()) {
                                items.add(LocaleController.getString(R.string.Unvote));
                            }
                        }
                        if (ChatController.getInstance(currentAccount).chatroom.isActive && (ChatController.getInstance(currentAccount).chatroom.isMine || ChatController.getInstance(currentAccount).chatroom.isAdmin)) {
                            if (message.serverId == ChatController.getInstance(currentAccount).chatroom.pinnedMessageId) {
                                items.add(getString(R.string.pinMessageRemove));
                            } else {
                                items.add(getString(R.string.pinMessage));
                            }
                        }

                        if (ChatController.getInstance(currentAccount).chatroom.canPost
                                && !ChatController.getInstance(currentAccount).chatroom.liked) {
                            items.add(getString(R.string.like));
                        }
                        // Reply is allowed in three cases. The first is a non-broadcast where
                        // posting is allowed. The second is a broadcast where the user is owner or
                        // moderator. The third is a chat where posting is not allowed, more than
                        // 10 members, and ChatRules not allowing that member count.
                        if ((!ChatController.getInstance(currentAccount).chatroom.isBroadcast && ChatController.getInstance(currentAccount).chatroom.canPost)
                                || (ChatController.getInstance(currentAccount).chatroom.isBroadcast && (ChatController.getInstance(currentAccount).chatroom.isMine || ChatController.getInstance(currentAccount).chatroom.isAdmin))
                                || ((!ChatController.getInstance(currentAccount).chatroom.canPost) && (ChatController.getInstance(currentAccount).chatroom.getMemberCount() > 10) &&
                                !ChatRules.getInstance(currentAccount).allows(ChatController.getInstance(currentAccount).chatroom.getMemberCount()))) {
                            items.add(getString(R.string.reply));
                        }
                        if (TextUtils.isEmpty(message.callId) && !"msgCall".equals(message.getMsgType())) {
                            items.add(getString(R.string.forward));
                        }
                        if (!"msgCall".equals(message.getMsgType()) && !"msgSticker".equals(message.getMsgType())) {
                            // Editing is limited to messages with no caption that are not polls,
                            // encrypted videos, calls or stickers. In broadcasts only owners and
                            // moderators may edit. Elsewhere only status 2 messages qualify.
                            if (TextUtils.isEmpty(message.description) && !"msgPoll".equalsIgnoreCase(message.getMsgType()) &&
                                    !("msgVideo".equalsIgnoreCase(message.getMsgType()) && message.isSecret)) {
                                if (ChatController.getInstance(currentAccount).chatroom.isBroadcast) {
                                    if (ChatController.getInstance(currentAccount).chatroom.isMine || ChatController.getInstance(currentAccount).chatroom.isAdmin) {
                                        items.add(getString(R.string.edit));
                                    }
                                } else if (message.state == 2) {
                                    items.add(getString(R.string.edit));
                                }
                            }
                        }
                    }
                } else if (message.serverId == -1) {
                    items.add(getString(R.string.sendagain));
                }

                // Save is offered only for downloadable types that already have a local file path,
                // and never for encrypted videos. Images and videos go to the gallery, everything
                // else to downloads.
                if (AppConfig.downloadableTypes.contains(message.msgType) && !TextUtils.isEmpty(message.getFilePath()) && !("msgVideo".equalsIgnoreCase(message.getMsgType()) && message.isSecret)) {
                    if ("msgImage".equalsIgnoreCase(message.getMsgType()) || "msgVideo".equalsIgnoreCase(message.getMsgType())) {
                        items.add(getString(R.string.save_to_gallary));
                    } else {
                        items.add(getString(R.string.save_to_downloads));
                    }
                }

                if (!location) {
                    if ("msgText".equalsIgnoreCase(message.msgType) || "msgContact".equalsIgnoreCase(message.getMsgType())) {
                        // With a positive cacheId, copy depends on the cached flag for that id. A
                        // cacheId of zero or below always allows copy.
                        if (ChatController.getInstance(currentAccount).chatroom.cacheId > 0) {
                            if (AppConfig.cached.get(ChatController.getInstance(currentAccount).chatroom.cacheId)) {
                                items.add(getString(R.string.copy));
                            }
                        } else {
                            items.add(getString(R.string.copy));
                        }
                    } else if (!TextUtils.isEmpty(message.getMsgData())) {
                        if (ChatController.getInstance(currentAccount).chatroom.cacheId > 0) {
                            if (AppConfig.cached.get(ChatController.getInstance(currentAccount).chatroom.cacheId)) {
                                items.add(getString(R.string.copy));
                            }
                        } else {
                            items.add(getString(R.string.copy));
                        }
                    }
                }
                // A text that may be copied may also be copied in part.
                if ("msgText".equalsIgnoreCase(message.msgType) && items.contains(getString(R.string.copy))) {
                    items.add(getString(R.string.partial_copy));
                }
                // In a chat where posting is not allowed, delete is always offered here. Where
                // posting is allowed, it is restricted to owners and moderators in broadcasts, and
                // to status 2 messages or owners and moderators elsewhere.
                if (ChatController.getInstance(currentAccount).chatroom.canPost) {
                    if (ChatController.getInstance(currentAccount).chatroom.isBroadcast) {
                        if (ChatController.getInstance(currentAccount).chatroom.isMine || ChatController.getInstance(currentAccount).chatroom.isAdmin) {
                            items.add(getString(R.string.delete_sdp));
                        }
                    } else if (message.state == 2 || ChatController.getInstance(currentAccount).chatroom.isMine || ChatController.getInstance(currentAccount).chatroom.isAdmin) {
                        items.add(getString(R.string.delete_sdp));
                    }
                } else {
                    items.add(getString(R.string.delete_sdp));
                }
            }

            if (items.size() > 0) {
                if (!location && !message.isPending) {
                    // Keep "like" as the last of the regular items.
                    if (items.contains(getString(R.string.like))) {
                        items.remove(getString(R.string.like));
                        items.add(getString(R.string.like));
                    }
                    if (ChatController.getInstance(currentAccount).chatroom.canPost) {
                        items.add(getString(R.string.report_abuse));
                    }
                    if (AppConfig.getInstance(false).isCloudEnabled() &&
                            message.commentsCount > 0 &&
                            !"msgCall".equalsIgnoreCase(message.getMsgType()) &&
                            !"msgPoll".equalsIgnoreCase(message.getMsgType()) &&
                            AccountManager2.getInstance(currentAccount).getUserId() != ChatController.getInstance(currentAccount).chatroom.getMemberCount() &&
                            !AppConfig.hiddenTypes.contains(message.getMsgType())
                    ) {
                        // CloudSync is initialized before its ready state is read. The
                        // save-in-cloud item appears only while it is not ready.
                        CloudSync.init(currentAccount);
                        if (!CloudSync.isReady() && (ChatController.getInstance(currentAccount).chatroom.cacheId <= 0 || AppConfig.cached.get(ChatController.getInstance(currentAccount).chatroom.cacheId))) {
                            items.add(getString(R.string.save_in_cloud));
                        }
                    }
                    if (ChatController.getInstance(currentAccount).chatroom.commentsEnabled && !AppConfig.hiddenTypes.contains(message.getMsgType())) {
                        items.add(LocaleController.getString(R.string.comment_fast_menu_item));
                    }
                    // Removing a member is offered only to admins in a non-broadcast chat where
                    // posting is allowed. It is never offered for the owner's messages or the
                    // current user's own messages.
                    if (ChatController.getInstance(currentAccount).chatroom.isAdmin && ChatController.getInstance(currentAccount).chatroom.canPost && !ChatController.getInstance(currentAccount).chatroom.isBroadcast &&
                            message.from.userId != ChatController.getInstance(currentAccount).chatroom.getOwnerId() && message.from.userId != AccountManager2.getInstance(currentAccount).getUserId() && !AppConfig.hiddenTypes.contains(message.getMsgType())) {
                        items.add(LocaleController.getString(R.string.delete_member));
                    }
                    // The link label is the chat title, a slash, and the sender id. For example, a
                    // title of "news" and sender 42 give "news/42". It is offered only for
                    // broadcasts of dialog type 2 that have a username, and it is subject to the
                    // same cacheId gate as copy.
                    if (ChatController.getInstance(currentAccount).chatroom.isBroadcast && (ChatController.getInstance(currentAccount).chatroom.type == 2) && !TextUtils.isEmpty(ChatController.getInstance(currentAccount).chatroom.username) && !AppConfig.hiddenTypes.contains(message.getMsgType()) && (ChatController.getInstance(currentAccount).chatroom.cacheId <= 0 || AppConfig.cached.get(ChatController.getInstance(currentAccount).chatroom.cacheId))) {
                        items.add(ChatController.getInstance(currentAccount).chatroom.getTitle(currentAccount) + "/" + message.from.userId);
                    }
                }
                // listPic must stay parallel to items, with one entry per label in the same order,
                // so it is filled only after the last label is added. An icon of 0 means no icon.
                // The like icon shows the filled state once the message has any likes.
                for (String title : items) {
                    if (title.equals(getString(R.string.like))) {
                        listPic.add(message.likeCount > 0 ? R.drawable.ic_liked : R.drawable.ic_like);
                    } else if (title.contains(AppConfig.getInstance(false).linkPrefix)) {
                        listPic.add(R.drawable.web_link);
                    } else {
                        listPic.add(0);
                    }
                }
                AlertDialog optionsDialog = new AlertDialog(mainActivity, 0);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        // The dialog can outlive the fragment or the message. A click is ignored
                        // when the fragment is detached or the message's rawType has become
                        // "deleted" since the menu was built.
                        if (isAdded() && !"deleted".equalsIgnoreCase(message.msgType)) {
                            if (LocaleController.getString(R.string.StopPoll).equalsIgnoreCase(items.get(index))) {
                                AlertDialog stopDialog = new AlertDialog(mainActivity, 0);
                                stopDialog.title = LocaleController.getString(R.string.StopPollAlertTitle);
                                stopDialog.message = LocaleController.getString(R.string.StopPollAlertText);
                                stopDialog.negativeButtonText = LocaleController.getString(R.string.cancel);
                                stopDialog.negativeButtonListener = null;
                                stopDialog.positiveButtonText = LocaleController.getString(R.string.Stop);
                                // The third argument selects the action run on confirm. In this
                                // method 0 stops the poll, 1 pins the message and 2 removes the
                                // member.
                                stopDialog.positiveButtonListener = new DialogActionListener(ComposeFragment.this, message, 0);
                                stopDialog.show();
                            } else if (LocaleController.getString(R.string.Unvote).equalsIgnoreCase(items.get(index))) {
                                AlertDialog progress = AndroidUtilities.createProgress(mainActivity, R.string.do_wait);
                                progress.show();
                                ChatMessageManager manager = ChatMessageManager.getInstance(currentAccount);
                                HttpRequester.RequestCallback callback = new HttpRequester.RequestCallback() {
                                    @Override
                                    public void onSuccess(HttpResponse httpResponse) {
                                        // The progress dialog is closed on both success and error.
                                        // A server "message" field is shown as a toast only when
                                        // it is a string. A body that is not JSON is only logged.
                                        if (progress != null && progress.isShowing()) {
                                            progress.dismiss();
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(httpResponse.body);
                                            if (jsonObject.has("message") && jsonObject.get("message") instanceof String) {
                                                AndroidUtilities.showToast(jsonObject.getString("message"), 0);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpResponse httpResponse) {
                                        if (progress != null && progress.isShowing()) {
                                            progress.dismiss();
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(httpResponse.body);
                                            if (jsonObject.has("message") && jsonObject.get("message") instanceof String) {
                                                AndroidUtilities.showToast(jsonObject.getString("message"), 0);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                // The request sends one form field, "data", holding a JSON object
                                // with the poll id. For example, it would be {"poll_id":5} for
                                // poll 5.
                                JSONObject data = new JSONObject();
                                try {
                                    data.put("poll_id", message.pollId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                HashMap<String, String> params = new HashMap<>();
                                params.put("data", data.toString());
                                new HttpRequester(manager.account)
                                        .send(ApiHosts.baseUrl
                                                + "/polls/retractVote.json", "post", params, new RetractVoteRequest(manager, message, callback));
                            } else if (getString(R.string.pinMessageRemove).equalsIgnoreCase(items.get(index))) {
                                togglePinnedMessage();
                            } else if (getString(R.string.pinMessage).equalsIgnoreCase(items.get(index))) {
                                AlertDialog pinDialog = new AlertDialog(mainActivity, 0);
                                pinDialog.title = LocaleController.getString(R.string.pinMessage);
                                pinDialog.message = LocaleController.getString(R.string.pinMessage_add_dialog_message);
                                pinDialog.negativeButtonText = LocaleController.getString(R.string.no);
                                pinDialog.negativeButtonListener = null;
                                pinDialog.positiveButtonText = LocaleController.getString(R.string.yes);
                                pinDialog.positiveButtonListener = new DialogActionListener(ComposeFragment.this, message, 1);
                                pinDialog.show();
                            } else if (items.get(index).equals(getString(R.string.reply))) {
                                updateReplyView(true, message);
                            } else if (items.get(index).equals(getString(R.string.forward))) {
                                showForwardDialog(message);
                            } else if (items.get(index).equals(getString(R.string.copy))) {
                                try {
                                    String copyText = "";
                                    if ("msgText".equalsIgnoreCase(message.msgType)) {
                                        copyText += AndroidUtilities.toPlainText(message.msgData, false);
                                    } else if ("msgContact".equalsIgnoreCase(message.msgType)) {
                                        // For contacts only the "phone" field of the JSON body is
                                        // copied. If parsing fails, an empty string is still
                                        // copied and the copied toast still shows.
                                        try {
                                            JSONObject contact = new JSONObject(message.msgData);
                                            copyText += contact.getString("phone");
                                        } catch (Exception ignored) {
                                        }
                                    } else {
                                        copyText += AndroidUtilities.toPlainText(message.msgData, false);
                                    }
                                    AndroidUtilities.copyToClipboard(copyText);
                                    AndroidUtilities.showToast(SmsApp.context.getString(R.string.copied), 0);
                                } catch (Exception e) {
                                    Object logger = AndroidUtilities.errorLogger;
                                }
                            } else if (items.get(index).equals(getString(R.string.partial_copy))) {
                                String text = AndroidUtilities.toPlainText(message.msgData, false);
                                TextOperationBinding content = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                                        R.layout.text_operation, null, false);
                                content.input.setText(text);

                                AlertDialog partialDialog = new AlertDialog(mainActivity, 0);
                                partialDialog.title = LocaleController.getString(R.string.partial_copy);
                                partialDialog.customView = content.getRoot();
                                partialDialog.positiveButtonText = LocaleController.getString(R.string.close);
                                partialDialog.positiveButtonListener = null;
                                partialDialog.show();
                            } else if (items.get(index).equals(getString(R.string.delete_sdp))) {
                                try {
                                    DialogDeleteBinding deleteBinding = DataBindingUtil.inflate(LayoutInflater.from(mainActivity),
                                            R.layout.dialog_delete, null, false);
                                    deleteBinding.messageText.setTypeface(TypefaceProvider.getTypeface(5));
                                    deleteBinding.messageText.setText(LocaleController.getString(R.string.delete_message_content));
                                    deleteBinding.confirmText.setTypeface(TypefaceProvider.getTypeface(5));
                                    deleteBinding.messageText.setTextColor(Theme.getColor("defaultTitle"));
                                    deleteBinding.confirmText.setTextColor(Theme.getColor("defaultTitle"));
                                    deleteBinding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            mainActivity.getResources().getDimension(R.dimen.material_dialog_content_text_size));

                                    // The extra delete checkbox is shown only for sent messages in
                                    // inactive chats that the user does not own. The message must
                                    // also have status 2, or status 11 when sent by the current
                                    // user.
                                    if (message.serverId > 0
                                            && !ChatController.getInstance(currentAccount).chatroom.isActive
                                            && ChatController.getInstance(currentAccount).chatroom.getOwnerId() != AccountManager2.getInstance(currentAccount).getUserId()
                                            && (message.state == 2
                                            || (message.state == 11
                                            && message.from.userId == AccountManager2.getInstance(currentAccount).getUserId()))) {
                                        deleteBinding.checkBox.setVisibility(View.VISIBLE);
                                    }
                                    // In active, non-private, uncached chats the user does not
                                    // own, deleting a status 2 message adds a line saying it is
                                    // removed for others in the group.
                                    if (message.serverId > 0
                                            && ChatController.getInstance(currentAccount).chatroom.isActive
                                            && !ChatController.getInstance(currentAccount).chatroom.isPrivate
                                            && ChatController.getInstance(currentAccount).chatroom.cacheId <= 0
                                            && ChatController.getInstance(currentAccount).chatroom.getOwnerId() != AccountManager2.getInstance(currentAccount).getUserId()
                                            && message.state == 2) {
                                        String contentText = deleteBinding.messageText.getText().toString()
                                                .concat("\n")
                                                .concat(getString(R.string.delete_for_others_in_group));
                                        deleteBinding.messageText.setText(contentText);
                                    }

                                    deleteBinding.checkBox.setOnClickListener(new DeleteClickListener(deleteBinding));

                                    AlertDialog deleteDialog = new AlertDialog(mainActivity, 0);
                                    deleteDialog.title = LocaleController.getString(R.string.delete_message);
                                    deleteDialog.customView = deleteBinding.getRoot();
                                    deleteDialog.negativeButtonText = LocaleController.getString(R.string.no);
                                    deleteDialog.negativeButtonListener = null;
                                    deleteDialog.positiveButtonText = LocaleController.getString(R.string.yes);
                                    deleteDialog.positiveButtonListener = new DeleteConfirmListener(ComposeFragment.this, message, deleteBinding);
                                    deleteDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (items.get(index).equals(getString(R.string.edit))) {
                                try {
                                    // While editing, messages holds exactly the edited message,
                                    // and selection mode is on.
                                    messages.clear();
                                    messages.add(message);
                                    inSelectionMode = true;
                                    if (actionBar.isSearching) {
                                        actionBar.setSearching(true);
                                    }
                                    // The editing flag keeps a second edit from marking another
                                    // cell. The cell is switched to edit mode only when its view
                                    // holder is currently bound.
                                    if (!editing) {
                                        editing = true;
                                        message.isEditing = true;
                                        RecyclerView.ViewHolder holder = findViewHolderFor(message);
                                        if (holder != null) {
                                            if (holder.itemView instanceof BaseCell) {
                                                ((BaseCell) holder.itemView).setEditMode();
                                            } else if (holder.itemView instanceof BotCell) {
                                                ((BotCell) holder.itemView).setEditMode();
                                            }
                                        }
                                    }

                                    if ("msgText".equalsIgnoreCase(message.msgType)) {
                                        binding.messageInput.setText(EmojiProcessor.replaceEmoji(binding.messageInput, message.msgData, binding.messageInput.getPaint(), null).text);
                                    } else {
                                        binding.messageInput.setText(EmojiProcessor.replaceEmoji(binding.messageInput, message.description == null ? "" : message.description, binding.messageInput.getPaint(), null).text);
                                        // Non-text messages are edited as their caption with input
                                        // capped at 2048 characters. Text messages keep whatever
                                        // filters the input already has.
                                        binding.messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2048)});
                                    }
                                    binding.editBar.setBackgroundColor(Theme.getColor("primaryColor"));
                                    binding.closeEdit.setColorFilter(new PorterDuffColorFilter(Theme.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
                                    binding.editTitle.setTextColor(Theme.getColor("toolbarTitle"));

                                    if (binding.messageInput != null) {
                                        // Focus is requested 100 ms later, after the edit bar and
                                        // text have been applied.
                                        binding.messageInput.postDelayed(new EditFocusRunnable(ComposeFragment.this), 100L);
                                    }
                                    setChatStatus(MessageStatus.editStatus);
                                    actionBar.setVisibility(View.GONE);
                                    binding.editBar.setVisibility(View.VISIBLE);
                                    binding.editTitle.setTypeface(TypefaceProvider.getTypeface(3));
                                    binding.closeEdit.setOnClickListener(new CancelEditListener(ComposeFragment.this));

                                    // When offline, the loading status replaces the edit status
                                    // set just above.
                                    if (!AndroidUtilities.isOnline()) {
                                        setChatStatus(MessageStatus.loadingStatus);
                                    }
                                } catch (Exception e) {
                                    Object logger = AndroidUtilities.errorLogger;
                                }
                            } else if (items.get(index).equals(getString(R.string.like))) {
                                ChatMessageManager manager = ChatMessageManager.getInstance(currentAccount);
                                TaskDispatcher.globalQueue.postRunnable(new LikeTask(manager, message, 8), 0L);
                            } else if (!items.get(index).equals(getString(R.string.save_to_gallary))
                                    && !items.get(index).equals(getString(R.string.save_to_downloads))) {
                                if (items.get(index).equals(getString(R.string.sendagain))) {
                                    chatAdapter.resend(message);
                                    // The message is queued for resending first. The adapter row
                                    // is refreshed only if its view holder is currently bound.
                                    RecyclerView.ViewHolder holder = findViewHolderFor(message);
                                    if (holder != null) {
                                        chatAdapter.resendAt(holder.getAbsoluteAdapterPosition());
                                    }
                                } else if (items.get(index).equals(getString(R.string.report_abuse))) {
                                    ReportHelper.report(currentAccount, mainActivity, "message",
                                            String.valueOf(message.serverId),
                                            String.valueOf(ChatController.getInstance(currentAccount).chatroom.link));
                                } else if (items.get(index).equals(getString(R.string.save_in_cloud))) {
                                    ChatMessageManager.getInstance(currentAccount).saveToCloud(null,
                                            ContactController.getInstance(currentAccount).getUser(
                                                    AccountManager2.getInstance(currentAccount).getUserId()).getDisplayName(), message,
                                            new ChatMessageManager.SaveListener() {
                                                @Override
                                                public void onSaved(MessageModel message, boolean rollback) {
                                                    AndroidUtilities.runDelayed(new ClickRunnable(ComposeFragment.this), 0L);
                                                }

                                                @Override
                                                public void onFailed(MessageModel message, boolean rollback) {
                                                }
                                            });
                                } else if (items.get(index).equals(LocaleController.getString(R.string.comment_fast_menu_item))) {
                                    showStickerPanel(message.serverId);
                                } else if (items.get(index).contains(AppConfig.getInstance(false).linkPrefix)) {
                                    // The copied link comes from the message URL, not from the
                                    // menu label. The snackbar is anchored to the reply bar.
                                    AndroidUtilities.copyToClipboard(message.uRL);
                                    Snackbar.make(binding.replyLayout.getRoot(), getString(R.string.message_link_copy),
                                            Snackbar.LENGTH_SHORT).show();
                                } else if (items.get(index).equals(LocaleController.getString(R.string.delete_member))) {
                                    try {
                                        // The options dialog is closed before the confirm dialog
                                        // opens, so the two are never shown together.
                                        if (alertDialog2 != null) {
                                            alertDialog2.dismiss();
                                        }
                                        AlertDialog memberDialog = new AlertDialog(getContext(), 0);
                                        memberDialog.title = LocaleController.getString(R.string.delete_member);
                                        memberDialog.message = String.format(LocaleController.getString(R.string.removeMemberOfGroup),
                                                ContactController.getInstance(currentAccount).getDisplayName(message.from.userId));
                                        memberDialog.negativeButtonText = LocaleController.getString(R.string.no);
                                        memberDialog.negativeButtonListener = null;
                                        memberDialog.positiveButtonText = LocaleController.getString(R.string.yes);
                                        memberDialog.positiveButtonListener = new DialogActionListener(ComposeFragment.this, message, 2);
                                        memberDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    BottomSheet.Builder builder = new BottomSheet.Builder(mainActivity);
                                    builder.cancelable = true;
                                    // Both save labels go through this bottom sheet. The listener
                                    // receives the full item list and the clicked index so it can
                                    // tell gallery from downloads.
                                    builder.listener = new SaveFileListenerImpl(ComposeFragment.this, message, items, index);
                                    builder.show();
                                } catch (Exception e) {
                                    Object logger = AndroidUtilities.errorLogger;
                                }
                            }
                            if (alertDialog2 != null) {
                                alertDialog2.dismiss();
                            }
                        }
                    }
                };
                // list and items are the same list object, so the index passed to onClick is an
                // index into exactly what is shown here. Anything added to items after the icon
                // loop would have no matching entry in listPic.
                optionsDialog.items = list;
                optionsDialog.itemIcons = listPic;
                // The listener dismisses the dialog itself.
                optionsDialog.dismissOnItemClick = false;
                optionsDialog.onClickListener = listener;
                alertDialog2 = optionsDialog;
                // For call messages the menu is not shown here. CallOptionsRunnable is posted to
                // RtcDispatcher.mainQueue instead, and alertDialog2 is already set so that
                // runnable can reach the dialog.
                if (!TextUtils.isEmpty(message.callId) || "msgCall".equals(message.getMsgType())) {
                    RtcDispatcher.mainQueue.post(new CallOptionsRunnable(this, message));
                } else {
                    alertDialog2.show();
                }
            }
        } catch (Exception e) {
            Object logger = AndroidUtilities.errorLogger;
        }
    }

    /**
     * Updates the "x of y" counter and the two step buttons. Example: currentPos 0, totalMatches 3
     * gives "1 of 3", attachButton enabled and attachButton2 disabled; currentPos 2 of 3 reverses
     * that. A negative currentPos with matches present leaves the counter text unchanged and
     * disables both buttons.
     */
    public final void updateSearchNavigation(int currentPos, int totalMatches) {
        if (attachButton == null || attachButton2 == null) return;
        if (totalMatches <= 0) {
            counterText.setText(mainActivity.getString(R.string.NoResult));
        } else if (currentPos >= 0) {
            counterText.setText(mainActivity.getString(R.string.Of, currentPos + 1, totalMatches));
        }

        // attachButton steps forward, so it needs a next match: currentPos + 1 must stay below
        // totalMatches.
        attachButton.setEnabled(totalMatches > 0
                && currentPos >= 0
                && currentPos + 1 < totalMatches);
        // attachButton2 steps back, so it needs a match before the current one.
        attachButton2.setEnabled(totalMatches > 0
                && currentPos > 0);
        // Disabled buttons stay visible but are drawn at half opacity.
        attachButton.setAlpha(attachButton.isEnabled() ? 1f : 0.5f);
        attachButton2.setAlpha(attachButton2.isEnabled() ? 1f : 0.5f);
    }

    public void focusSearchInput() {
        EditText searchInput = binding.messageInput;
        if (searchInput != null) {
            // Focus is requested 100 ms later through the view's message queue, not synchronously.
            searchInput.postDelayed(new FocusSearchRunnable(this), 100);
        }
    }

    /**
     * Moves to a match only when its index in selectedPositions is exactly one step from
     * currentMatchIndex; values not in the list, or further away, are ignored.
     */
    public final void selectSearchResult(int twConstant) {
        if (selectedPositions == null || !selectedPositions.contains(twConstant)) return;
        int position = selectedPositions.indexOf(twConstant);

        if (Math.abs(position - currentMatchIndex) == 1) {
            selectedPositions.indexOf(twConstant);
            currentMatchIndex = position;
            showSearchBar();
            updateSearchNavigation(currentMatchIndex, selectedIndex);
        }
    }

    /**
     * Shows the sticker panel fragment in the sticker content container,
     * unless it is already shown.
     */
    public void showStickerPanel() {
        try {
            // No transaction is attempted once the fragment is hidden or the activity is gone.
            if (!isVisible() || !AndroidUtilities.isActivityAlive(mainActivity, null)) {
                return;
            }
            // The tag lookup keeps a second sticker panel from being stacked on top of one already
            // shown.
            Fragment existingFragment = getChildFragmentManager()
                    .findFragmentByTag(StickerFragment.class.getSimpleName());
            if (existingFragment != null) {
                return;
            }
            StickerFragment stickerFragment = new StickerFragment();
            stickerFragment.listener = new StickerPanelListener(this, stickerFragment);
            // The last two animations run when the back stack is popped, so going back slides the
            // panel out the opposite way. commitAllowingStateLoss avoids the IllegalStateException
            // a plain commit throws after state is saved, at the cost that the change can be lost
            // on restore.
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left,
                            R.anim.slide_in_left,
                            R.anim.slide_out_right)
                    .replace(R.id.sticker_content,
                            stickerFragment,
                            StickerFragment.class.getSimpleName())
                    .addToBackStack(StickerFragment.class.getSimpleName())
                    .commitAllowingStateLoss();

        } catch (Exception e) {
            Object lock = AndroidUtilities.lock;
        }
    }

    /**
     * Passing true as the first argument only shows the loading text and sets isFirstLoad; no
     * argument or false rebuilds the whole header from ChatController.
     */
    public void updateSubtitle(boolean... isRefresh) {
        if (getView() != null) {
            try {
                if (isRefresh.length > 0 && isRefresh[0]) {
                    isFirstLoad = true;
                    actionMode.subtitle.setText(LocaleController.getString(R.string.Loading));
                } else {
                    isFirstLoad = false;
                    if (ChatController.getInstance(currentAccount).chatId > 0) {
                        updateMuteState(ChatController.getInstance(currentAccount).chatroom.isMuted);
                        // The connection status is written first; later branches in this method
                        // may overwrite it with a member count or presence text.
                        if (!ConnectionManager.getInstance(currentAccount).isConnected()) {
                            if (ConnectionManager.getInstance(currentAccount).state ==
                                    ConnectionState.WAITING_FOR_NETWORK) {
                                actionMode.subtitle.setText(getString(
                                        R.string.connection_status_no_internet));
                            } else {
                                actionMode.subtitle.setText(getString(
                                        R.string.connection_status_connecting));
                            }
                        }
                        if (ChatController.getInstance(currentAccount).chatroom.isGroup) {
                            if (ChatController.getInstance(currentAccount).chatId == 0) {
                                handleBackPress();
                                return;
                            }
                            LetterDrawable.Builder avatarBuilder = (LetterDrawable.Builder) LetterDrawable.builder();
                            avatarBuilder.borderWidth = AndroidUtilities.dp(2);
                            LetterDrawable avatar = avatarBuilder
                                    .build(AndroidUtilities.getInitials(ChatController.getInstance(currentAccount).chatroom.getTitle(currentAccount)),
                                            Color.parseColor(ChatController.getInstance(currentAccount).chatroom.getColor()));
                            ImageLoader.ImageRequest setBuilder = ImageLoader.ImageRequest.Companion.forView(actionMode.avatar);
                            setBuilder.load(ChatController.getInstance(currentAccount).chatroom.getAvatarUrl(currentAccount), null);
                            setBuilder.placeholder(avatar);
                            setBuilder.circleCrop();
                            ImageLoader.enqueue(setBuilder.build());
                            if (ChatController.getInstance(currentAccount).chatroom.isChannel) {
                                if (ChatController.getInstance(currentAccount).chatroom.memberCount > 0) {
                                    String value = AndroidUtilities.formatNumber(ChatController.getInstance(currentAccount).chatroom.memberCount);
                                    // The subtitle is left as it was when the member count is
                                    // zero.
                                    actionMode.subtitle.setText(getResources().getQuantityString(
                                            R.plurals.members,
                                            ChatController.getInstance(currentAccount).chatroom.memberCount, value));
                                }
                            } else {
                                if (ChatController.getInstance(currentAccount).chatroom.linkedChatId > 0) {
                                    int members = ChatController.getInstance(currentAccount).getChatroom(ChatController.getInstance(currentAccount).chatroom.linkedChatId).memberCount;
                                    ChatroomModel chatroomModel = ChatController.getInstance(currentAccount).chatroom;

                                    // A linked chat of type 2 shows the bot label instead of a
                                    // member count.
                                    if (chatroomModel.linkedChatId > 0 && ChatController.getInstance(currentAccount).getChatroom(chatroomModel.linkedChatId).type == 2) {
                                        actionMode.subtitle.setText(LocaleController.getString(R.string.bot));
                                    } else if (members > 0) {
                                        String value = AndroidUtilities.formatNumber(members);
                                        actionMode.subtitle.setText(getResources().
                                                getQuantityString(R.plurals.members, members, value));
                                    }
                                } else if (ChatController.getInstance(currentAccount).chatroom.memberCount > 0) {
                                    actionMode.subtitle.setText(getResources().
                                            getQuantityString(
                                                    R.plurals.members,
                                                    ChatController.getInstance(currentAccount).chatroom.memberCount,
                                                    ChatController.getInstance(currentAccount).chatroom.memberCount));
                                }
                            }
                        } else {
                            ChatController.getInstance(currentAccount);
                            // Toolbar buttons are refreshed only for a peer other than the current
                            // user, with an id above 10, and only while chat actions are enabled
                            // in settings.
                            if (AccountManager2.getInstance(currentAccount).getUserId() !=
                                    ChatController.getInstance(currentAccount).identifier &&
                                    ChatController.getInstance(currentAccount).identifier > 10
                                    && AppSettings.getInstance().chatActionsEnabled) {
                                updateToolbarButtons();
                            }
                        }
                    } else if (ChatController.getInstance(currentAccount).identifier > 0) {
                        ChatController.getInstance(currentAccount);
                        if (AccountManager2.getInstance(currentAccount).getUserId() !=
                                ChatController.getInstance(currentAccount).identifier &&
                                ChatController.getInstance(currentAccount).identifier > 10
                                && AppSettings.getInstance().chatActionsEnabled) {
                            updateToolbarButtons();
                        }
                    }
                    actionMode.title.setFutureText(ChatController.getInstance(currentAccount).chatroom.getTitle(currentAccount), false,
                            new TitleUpdateCallback(this, 0));
                    // Both branches put the icon on the physical left: in RTL the end side is the
                    // left, in LTR the start side is.
                    if (LocaleController.getInstance().isRtl) {
                        actionMode.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                ChatController.getInstance(currentAccount).chatroom.isVerified
                                        ? IconResources.officialIcon : IconResources.defaultIcon, null);
                    } else {
                        actionMode.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ChatController.getInstance(currentAccount).chatroom.isVerified
                                        ? IconResources.officialIcon : IconResources.defaultIcon, null, null, null);
                    }
                    actionMode.title.setCompoundDrawablePadding(getResources().getInteger(R.integer.
                            official_compound_drawable_padding));
                    if (ChatController.getInstance(currentAccount).identifier != 0) {
                        int account = currentAccount;
                        // "online" is shown only when the peer is online and this account is
                        // connected; every other case goes through loadConversation.
                        if (ContactController.getInstance(account).isOnline(ChatController.getInstance(account).identifier)) {
                            if (AndroidUtilities.isConnected(currentAccount)) {
                                actionMode.subtitle.setText(SmsApp.context.getString(R.string.online));
                            } else {
                                loadConversation();
                            }
                        } else {
                            loadConversation();
                        }
                        LetterDrawable.Builder avatarBuilder = (LetterDrawable.Builder) LetterDrawable.builder();
                        avatarBuilder.borderWidth = AndroidUtilities.dp(2);
                        // Initials come from the title view text, so this must stay after the
                        // setFutureText call above.
                        LetterDrawable avatar = avatarBuilder.build(AndroidUtilities.getInitials(actionMode.title.getText().toString()),
                                Color.parseColor(ChatController.getInstance(currentAccount).chatroom.getColor()));
                        ImageLoader.ImageRequest setBuilder = ImageLoader.ImageRequest.Companion.forView(actionMode.avatar);
                        setBuilder.load(ChatController.getInstance(currentAccount).chatroom.getAvatarUrl(currentAccount), null);
                        setBuilder.placeholder(avatar);
                        setBuilder.circleCrop();
                        ImageLoader.enqueue(setBuilder.build());
                    }

                }
            } catch (Exception ignored) {
            }
        }
    }

    public void showMarketFragment(boolean c, long id) {
        ChatController chatController = ChatController.getInstance(currentAccount);
        Object lock = AndroidUtilities.lock;
        // The chat is marked covered before the market replaces the panel in the same
        // container.
        chatController.visible = false;
        // Unlike showStickerPanel there is no existing-tag check, so each call adds another
        // back-stack entry.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                )
                .addToBackStack("MarketFragment")
                .replace(
                        R.id.sticker_content,
                        MarketFragment.Companion.newInstance(c, id),
                        "MarketFragment"
                )
                .commitAllowingStateLoss();
    }

    public final void openStickerPack(String packName) {
        ChatController chatController = ChatController.getInstance(currentAccount);
        Object lock = AndroidUtilities.lock;
        chatController.visible = false;
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                )
                .addToBackStack("MarketFragment");
        // The pack is passed as arguments, with stickerMode set, rather than through
        // MarketFragment.Companion.newInstance.
        Bundle bundle = new Bundle();
        bundle.putBoolean("stickerMode", true);
        bundle.putString("name", packName);
        Fragment fragment = new MarketFragment();
        fragment.setArguments(bundle);
        transaction.replace(
                        R.id.sticker_content,
                        fragment,
                        "MarketFragment"
                )
                .commitAllowingStateLoss();
    }

    public void showStickerStore() {
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.sticker_content, MarketFragment.Companion.newInstance(true),
                        "MarketFragment")
                .addToBackStack("MarketFragment")
                .commitAllowingStateLoss();
    }

    public final void setCallBannerVisible(boolean isCall) {
        // The banner is hidden before the early return, so passing false always removes it.
        binding.callBar.getRoot().setVisibility(isCall ? View.VISIBLE : View.GONE);
        if (!isCall) return;

        try {
            String name = ContactController.getInstance(currentAccount).getName(CallManager.instance.callInfo.userId);
            TextView callerName = binding.callBar.callerName;
            if (callerName != null) {
                callerName.setText(name);
            }
            // The fragment is the lifecycle owner, so the observer is dropped when the fragment is
            // destroyed; each call with true adds one more observer.
            CallManager.instance.callState.observe(this, new CallStateCallback(this));
            // A tap goes back to the call's screen.
            binding.callBar.getRoot().setOnClickListener(v -> startActivity(new Intent(mainActivity, GroupCallActivity.class)));
        } catch (
                Exception e) {
            // A missing call instance or call info ends up here with the banner already visible.
            e.printStackTrace();
        }
    }

    /**
     * Shows a sticker, or a picked picture or video, over the list before it is sent: the preview
     * keeps the item in its tag for its confirm button.
     */
    public final void showAttachPreview(LayoutComposeAttachPreviewBinding preview, Object item, Object picture) {
        preview.getRoot().setTag(item);
        Glide.with(preview.previewImage).load(picture).into(preview.previewImage);
        preview.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The bars that tell of the chat's terms: the restricted bar while Data Saver holds the app's
     * data back, the limit bar while the chat is over the account's member limit; and the live
     * stream's icon for those who may broadcast in the chat (its own one-to-one chats, or a group
     * it owns or runs).
     */
    public final void updateNoticeBars() {
        ChatroomModel chat = ChatController.getInstance(currentAccount).chatroom;
        binding.restrictedBar.getRoot().setVisibility(ConnectionManager.getInstance(currentAccount).isRestricted() ? View.VISIBLE : View.GONE);
        boolean overLimit = !ChatRules.getInstance(currentAccount).allows(chat.memberCount);
        binding.limitBar.titleText.setText(R.string.limit_bar_title);
        binding.limitBar.getRoot().setVisibility(overLimit ? View.VISIBLE : View.GONE);
        binding.secondaryActionIcon.setVisibility(!chat.isGroup || chat.isMine || chat.isAdmin ? View.VISIBLE : View.GONE);
    }

    public final void setLiveAnimationVisible(boolean isLive) {
        binding.liveBar.getRoot().setVisibility(isLive ? View.VISIBLE : View.GONE);
        if (!isLive) {
            binding.liveBar.liveAnimation.cancelAnimation();
            return;
        }
        // The animation asset is parsed only on the first show; later shows reuse the loaded
        // composition.
        if (binding.liveBar.liveAnimation.getComposition() == null) {
            Object composition = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(ResourceProvider.Companion.getInstance().openAsset("/live_animation.json"),
                    null).getValue();
            if (composition != null) {
                binding.liveBar.liveAnimation.setComposition((LottieComposition)
                        composition);
                // A repeat count of -1 is Lottie's infinite repeat.
                binding.liveBar.liveAnimation.setRepeatCount(-1);
            }
        }
        binding.liveBar.liveAnimation.playAnimation();

        // The header is refreshed only when the live bar is shown, not when it is hidden.
        updateSubtitle();
    }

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
                    canReplyOrForward = !(cell.message.serverId <= 0 || "deleted".equalsIgnoreCase(cell.message.msgType));
                } else if (child instanceof BotCell) {
                    BotCell cell = (BotCell) child;
                    canReplyOrForward = !(cell.message.serverId <= 0 || "deleted".equalsIgnoreCase(cell.message.msgType));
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
                            ((WrapLinearLayoutManager) binding.chatList.getLayoutManager()).scrollEnabled = false;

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

                                ((WrapLinearLayoutManager) binding.chatList.getLayoutManager()).scrollEnabled = true;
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
                    ((WrapLinearLayoutManager) binding.chatList.getLayoutManager()).scrollEnabled = true;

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

    /**
     * Brings the composer in line with what it holds (e.g. a restored draft): the send status
     * follows the input.
     */
    public final void updateInputState() {
        if (binding == null || binding.messageInput == null) {
            return;
        }
        updateSendStatus();
    }

    public final void cleanupLayout() {
        // Remove listener after execution
        binding.chatList.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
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

    /**
     * ChatActionListener callbacks keep the interface's defaults.
     */
    @Override
    public void onActionFinished() {
        ChatActionListener.super.onActionFinished();
    }

    public final boolean isZero(int value) {
        return value == 0;
    }

    @Override
    public void onActionStarted() {
        ChatActionListener.super.onActionStarted();
    }

    @Override
    public void onActionProgress(int first, int second) {
        ChatActionListener.super.onActionProgress(first, second);
    }

    /**
     * Delivered on the main thread. It does nothing unless a recording is in progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void askToPauseRecord(RecordPauseEvent e){
        if (!AudioHelper.getInstance().isRecording)
            return;
        final String path = AudioHelper.getInstance().getRecordPath();
        if(!TextUtils.isEmpty(path)){
            attachmentHelper=new AttachmentHelper(requireActivity(), path,
                    new AttachmentHelper.Callback() {
                        @Override
                        public void onSend() {
                            sendVoice(path);
                            attachmentHelper.hide();
                            isKeyboardOpen=false;
                        }

                        @Override
                        public void onDelete() {
                            attachmentHelper.hide();
                            isKeyboardOpen=false;
                        }
                    });
            attachmentHelper.show();
            // isKeyboardOpen is true while the attachment helper is shown. Both of its callbacks
            // set it back to false.
            isKeyboardOpen=true;
        }
        // The draft flag is reset and the animation toggled even when there is no record path.
        hasDraft=false;
        toggleRecordAnimation();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCallStatusChanged(CallStatusEvent event) {
        switch (event.status) {
            case started:
                setCallBannerVisible(true);
                break;
            case ended:
                setCallBannerVisible(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ComposeEvent event) {
        // Events are ignored while disabled, before the adapter exists, or while the input field
        // is empty.
        if (event.enabled && stickerAdapter != null) {
            if (binding.messageInput == null
                    || TextUtils.isEmpty(
                            binding.messageInput.getText().toString())) {
                return;
            }

            // The task runs on the handler's queue, not on the main thread, with no delay.
            StickerPackManager.Companion.getInstance(currentAccount).queue.postRunnable(new ComposeTask(this, 0), 0L);
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. Statuses other than
     * started and finished are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatusChanged(unnamed.LiveStreamStateEvent event) {
        switch (event.state) {
            case started:
                setLiveAnimationVisible(true);
                updateSubtitle();
                break;
            case finished:
                setLiveAnimationVisible(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GroupEvent event) {
        String str = event.type;
        // A null type throws here before the switch is reached.
        Objects.requireNonNull(str);
        switch (str) {
            case "groupLeave":
                MembersCache.getInstance(BaseFragment.currentAccount).members.clear();
                if (AccountManager2.getInstance(BaseFragment.currentAccount).getUserId() == event.userId) {
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE. The screen closes only when the user who
                    // left is the current account.
                    getActivity().getSupportFragmentManager().popBackStack(0, 1);
                }
                break;
            case "groupJoin":
                MembersCache.getInstance(BaseFragment.currentAccount).members.clear();
                break;
            case "deleted":
                if (event.userId == ChatController.getInstance(BaseFragment.currentAccount).identifier) {
                    // Negating peerId flips its sign, and chat.id flips too for non-group chats,
                    // so a second "deleted" event for the same id restores both.
                    ChatController.getInstance(BaseFragment.currentAccount).identifier =
                            -ChatController.getInstance(BaseFragment.currentAccount).identifier;
                    if (ChatController.getInstance(BaseFragment.currentAccount).chatroom != null
                            && !ChatController.getInstance(BaseFragment.currentAccount).chatroom.isGroup) {
                        ChatController.getInstance(BaseFragment.currentAccount).chatroom.id =
                                -ChatController.getInstance(BaseFragment.currentAccount).chatroom.id;
                    }
                    updateSubtitle();
                    updateBottomBar();
                }
                break;
            case "groupKick":
                MembersCache.getInstance(BaseFragment.currentAccount).members.clear();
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
                if (event.username.equalsIgnoreCase(ContactController.getInstance(BaseFragment.currentAccount).getCurrentUser().getUsername())) {
                    AndroidUtilities.showToast(new StringBuilder("\u200f").append(String.format(
                            LocaleController.getString(R.string.removedFromGroup),
                            ContactController.getInstance(BaseFragment.currentAccount).getDisplayName(event.userId)))
                            .toString(), 0);
                }
                break;
            case "groupRemove":
                if (event.chatId == ChatController.getInstance(BaseFragment.currentAccount).chatId) {
                    getActivity().getSupportFragmentManager().popBackStack(0, 1);
                }
                break;
            case "pinMessage":
                if (ChatController.getInstance(BaseFragment.currentAccount).getChatroom(event.chatId).pinnedMessageId > 0L) {
                    ChatMessageManager.getInstance(BaseFragment.currentAccount).loadMessage(event.chatId,
                            ChatController.getInstance(BaseFragment.currentAccount).getChatroom(event.chatId).pinnedMessageId,
                            false,
                            new ChatMessageManager.MessageCallback() {
                                @Override
                                public void onLoaded(final MessageModel data) {
                                    if (getView() == null) {
                                        return;
                                    }
                                    // The pin may have changed while the message loaded, so
                                    // pinnedMessageId is read again when the callback runs.
                                    // Nothing happens once the view is gone.
                                    scheduleReplyUpdate(ChatController.getInstance(BaseFragment.currentAccount)
                                            .getChatroom(event.chatId).pinnedMessageId > 0L, data);
                                }

                                @Override
                                public void onCached(MessageModel f) {
                                }

                                @Override
                                public void onError(HttpResponse g) {
                                    ChatMessageManager.MessageCallback.super.onError(g);
                                }
                            });

                }
                break;
            case "unpinMessage":
                scheduleReplyUpdate(false, null);
                break;
            case "groupName":
                actionMode.titleView.setText(AndroidUtilities.formatDisplayText(
                        ChatController.getInstance(BaseFragment.currentAccount).chatroom
                                .getTitle(BaseFragment.currentAccount), true));
                // Relative drawables take start, top, end and bottom, so the icon goes in the end
                // slot for right-to-left locales and in the start slot otherwise.
                if (LocaleController.getInstance().isRtl) {
                    actionMode.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            ChatController.getInstance(BaseFragment.currentAccount).chatroom.isSecret
                                    ? IconResources.secretIcon : IconResources.defaultIcon, null);

                } else {
                    actionMode.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ChatController.getInstance(BaseFragment.currentAccount).chatroom.isSecret
                                    ? IconResources.secretIcon
                                    : IconResources.defaultIcon, null, null, null);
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
                        ChatController.getInstance(BaseFragment.currentAccount).identifier)) {
            return;
        }
        if (event.userId == ChatController.getInstance(BaseFragment.currentAccount).identifier) {
            if (event.isOnline) {
                actionMode.subtitleView.setText(SmsApp.context.getString(R.string.online));
            } else {
                // The offline text comes from an asynchronous last-seen lookup, not from this
                // event.
                ContactController.getInstance(BaseFragment.currentAccount)
                        .loadLastSeen(event.userId, new ScrollCallback(this, 1));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TypingEvent event) {
        // Typing is ignored while the chat's joinTime is 0 or less, and for any chat other than
        // the open one.
        if (ChatController.getInstance(BaseFragment.currentAccount).chatroom.joinTime <= 0L) {
            return;
        }

        if (ChatController.getInstance(BaseFragment.currentAccount).chatId != event.chatId) {
            return;
        }

        if (!ChatController.getInstance(BaseFragment.currentAccount).chatroom.isGroup) {
            ArrayList<String> list = new ArrayList<>();
            // A null or empty action leaves the list empty.
            if (!(event.action == null) && !TextUtils.isEmpty(event.action)) {
                list.add(event.action);
            }

            actionMode.subtitleView.setCharacterDelay();
            actionMode.subtitleView.startTypingAnimation(list, false, "");
            // In a one-to-one chat, every typing event restarts the 7 s timer, so the indicator
            // stays up until 7 s after the last event.
            // Then the header shows the peer's presence again.
            userStatus = ContactController.getInstance(BaseFragment.currentAccount).getUser(event.userId);
            typingHandler.removeCallbacks(statusUpdateTask);
            typingHandler.postDelayed(statusUpdateTask, 7000);
        } else {
            // Typing from users who are not in the contacts cache is ignored.
            if (ContactController.getInstance(BaseFragment.currentAccount).getUser(event.userId) == null)
                return;

            String displayName = ContactController.getInstance(BaseFragment.currentAccount).getDisplayName(event.userId);
            // There is one Handler per typing user. Only the first event adds the name (without
            // duplicates) and refreshes the subtitle. Later events just push that user's 7 s
            // expiry back.
            if (getHandlers().get(event.userId) == null) {
                if (!pendingActions.contains(displayName)) {
                    pendingActions.add(displayName);
                }
                actionMode.subtitleView.setCharacterDelay();
                actionMode.subtitleView.startTypingAnimation(pendingActions, true, event.action);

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
        chatAdapter.setLastPosition(ChatMessageManager.getInstance(BaseFragment.currentAccount).getMessageCount() - 1);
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
            ChatController.getInstance(BaseFragment.currentAccount).chatroom.isPending = false;
            binding.pendingBar.setVisibility(View.GONE);
            updateMuteState(ChatController.getInstance(BaseFragment.currentAccount).chatroom.isMuted);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordingResetEvent event) {
        fadeOutIcon();
        updateRecordingBar(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ComposeActionEvent event) {
        // Ignored while editing, like the other input and link events.
        if (editing)
            return;

        Objects.requireNonNull(event);
        // The input takes focus and the keyboard comes up for it.
        binding.messageInput.requestFocus();
        inputHelper.setKeyboardVisible(binding.messageInput, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LinkClickedEvent event) {
        if (editing) return;
        // A child fragment on the back stack, such as the sticker search opened with SEARCH_TAG,
        // blocks link handling until it is popped.
        if (getChildFragmentManager().getBackStackEntryCount() > 0)
            return;
        refreshMessages();
        String str = event.link;
        LinkHandler linkHandler = new LinkHandler(str, this);
        // An UnsupportedEncodingException from the handler is only printed, so a bad link produces
        // no visible result.
        try {
            linkHandler.handle(currentAccount);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LinkOpenEvent event) {
        if (editing) return;

        if (getChildFragmentManager().getBackStackEntryCount() > 0)
            return;

        refreshMessages();

        String str = event.link;
        LinkHandler linkHandler = new LinkHandler(str, this);
        try {
            linkHandler.handle(currentAccount);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StickerSearchEvent event) {
        if (editing) return;
        // The keyboard is hidden before the search replaces the sticker content;
        // commitAllowingStateLoss lets the transaction run even after state is saved, at the cost
        // of losing it on restore.
        inputHelper.setKeyboardVisible(binding.messageInput, false);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.sticker_content, StickerSearchFragment.newInstance(event.query), "SEARCH_TAG")
                .addToBackStack("SEARCH_TAG")
                .commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendTextEvent event) {
        if (editing) return;
        // Text events are dropped in channels.
        if (ChatController.getInstance(currentAccount).chatroom.isChannel) return;
        sendTextMessage("msgText", event.text, new MessageModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupOperationEvent event) {
        // Any open dialog is dismissed first, whether or not the event turns out to belong to this
        // screen.
        if (alertDialog3 != null)
            alertDialog3.dismiss();

        // An event counts as the reply to this screen's own request only when chatTag is non-empty
        // and equals requestTag, ignoring case; every other event is treated as a broadcast and
        // acts only on the current chat.
        if (TextUtils.isEmpty(chatTag) || event.requestTag == null || !event.requestTag.equalsIgnoreCase(chatTag)) {
            if (event.chatId == ChatController.getInstance(currentAccount).chatId) {
                if ("empty".equalsIgnoreCase(event.status)) {
                    getUiHandler().post(new ComposeTask(this, 1));
                } else if ("groupAdmin".equalsIgnoreCase(event.status)) {
                    // The user id is compared as a string, so the account id is converted with
                    // String.valueOf first.
                    if (event.userId != null && event.userId.equalsIgnoreCase(String.valueOf(AccountManager2.getInstance(currentAccount).getUserId()))) {
                        if (getView() != null) {

                            // Only a channel member who is not an admin loses the input bar; every
                            // other role gets it shown again.
                            if (ChatController.getInstance(currentAccount).chatroom.isChannel
                                    && !ChatController.getInstance(currentAccount).chatroom.isAdmin
                                    && ChatController.getInstance(currentAccount).chatroom.isMember) {
                                binding.inputBar.setVisibility(View.GONE);
                            } else {
                                binding.inputBar.setVisibility(View.VISIBLE);

                            }
                        }
                    }

                }
            }
            return;
        }


        // Errors for our own request become toasts, and nothing is shown once the view is gone;
        // operation_failed and unknown codes share the generic message.
        if ("error".equalsIgnoreCase(event.status) && getView() != null) {
            switch (event.errorCode) {
                case "member_limit_exceeded":
                    AndroidUtilities.showToast(R.string.error_general_mqtt_add_member_limit);
                    break;
                case "failed_due_to_leave":
                    AndroidUtilities.showToast(R.string.error_general_mqtt_add_member_leave);
                    break;
                case "failed_due_to_kick":
                    AndroidUtilities.showToast(R.string.error_general_mqtt_add_member_kick);
                    break;
                case "operation_failed":
                    AndroidUtilities.showToast(R.string.error_general_mqtt_error);
                    break;
                case "user_blocked":
                    AndroidUtilities.showToast(R.string.error_general_mqtt_add_member_user_block);
                    break;
                case "failed_due_to_policy":
                    AndroidUtilities.showToast(R.string.error_general_mqtt_add_member_policy);
                    break;
                default:
                    AndroidUtilities.showToast(R.string.error_general_mqtt_error);
                    break;

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatInfoUpdatedEvent event) {
        // The avatar is rebuilt 500 ms later from the title initials and the chatroom colour, used
        // as the placeholder while the avatar URL loads.
        if (event.chatId == ChatController.getInstance(currentAccount).chatId
                || ChatController.getInstance(currentAccount).identifier == event.targetId)
            getView()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            LetterDrawable.Builder builder = (LetterDrawable.Builder) LetterDrawable.builder();
                            builder.borderWidth = AndroidUtilities.dp(2.0F);
                            LetterDrawable convertModel = builder.build(AndroidUtilities.getInitials(actionMode.titleView.getText().toString()), Color.parseColor(ChatController.getInstance(currentAccount).chatroom.getColor()));
                            Objects.toString(actionMode.avatarView);
                            ChatController.getInstance(currentAccount).chatroom.getAvatarUrl(currentAccount);
                            ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forView(actionMode.avatarView);
                            request.load(ChatController.getInstance(currentAccount).chatroom.getAvatarUrl(currentAccount), null);
                            ImageLoader.enqueue(request.placeholder(convertModel).build());
                        }
                    }, 500);
        // In a plain group the first item decoration's highlight is cleared when it matches the
        // target; -1 is its cleared value, and invalidateItemDecorations redraws it.
        if (ChatController.getInstance(currentAccount).chatroom.isGroup && !ChatController.getInstance(currentAccount).chatroom.isChannel
                && binding.chatList.getItemDecorationAt(0) instanceof MessageItemDecoration && ((MessageItemDecoration) binding.chatList.getItemDecorationAt(0)).highlightedId == event.targetId) {
            ((MessageItemDecoration) binding.chatList.getItemDecorationAt(0)).highlightedId = -1;
            binding.chatList.invalidateItemDecorations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRefreshEvent event) {
        if (event.targetId == ChatController.getInstance(currentAccount).identifier) {
            refreshView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServerNoticeEvent event) {

        if (event != null) {

            try {
                JSONObject payload = event.payload;
                // show_alert true gives a dialog whose single button only closes it; false gives a
                // toast. A missing key throws a JSONException, which is caught, and nothing is
                // shown.
                if (payload.getBoolean("show_alert")) {

                    AlertDialog alertDialog = new AlertDialog(mainActivity, 0);
                    alertDialog.message = AndroidUtilities.formatText(payload.getString("text"));
                    alertDialog.positiveButtonText = LocaleController.getString(R.string.yes);
                    alertDialog.positiveButtonListener = null;
                    alertDialog.show();

                } else {
                    AndroidUtilities.showToastText(payload.getString("text"), 0);

                }

            } catch (Exception e) {
                Object lock = AndroidUtilities.lock;
            }

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatMuteChangedEvent event) {

        if (ChatController.getInstance(currentAccount).chatId == event.chatId) {
            updateMuteState(ChatController.getInstance(currentAccount).chatroom.isMuted);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatReloadEvent event) {
        // Nothing happens once the view is gone. With reset set, cached messages are cleared
        // before the adapter is notified, so it redraws from the emptied list.
        if (getView() != null) {
            updateScrollButton(false);
            showForwardPanel(false, null);
            if (event.reset)
                ChatMessageManager.getInstance(currentAccount).clear();
            RecyclerView.Adapter adapter = chatAdapter;
            Objects.requireNonNull(adapter);
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * MAIN_ORDERED queues delivery even when the post comes from the main thread, so this handler
     * never runs inside the poster's own call stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(MessageDeletedEvent event) {

        if (event.message != null) {
            Long deleteRef = event.message.serverId;
            // At most one entry is removed, because the loop stops at the first matching
            // messageId.
            for (MessageModel messageModel : messages)
                if (messageModel.serverId == deleteRef) {
                    selectedCount--;
                    messages.remove(messageModel);
                    messageModel.isSelected = false;
                    rebuildMenuActions();

                    if (binding.selectionBar.selectedCountText != null)
                        binding.selectionBar.selectedCountText.setText(AndroidUtilities.formatDigits(String.valueOf(selectedCount)));

                    // Selection mode ends once the count reaches zero: editing goes false, the
                    // icon comes back and the selection bar is hidden.
                    if (selectedCount == 0) {
                        editing = false;
                        if (binding.selectionBar.selectionIcon != null) {
                            binding.selectionBar.selectionIcon.setVisibility(View.VISIBLE);
                        }
                        if (binding.selectionBar != null)
                            binding.selectionBar.getRoot().setVisibility(View.INVISIBLE);
                    }
                    // the list was changed, so iterating further would fail
                    break;
                }
        }

        // A list that cannot scroll further down is already at the bottom, so the update anchors
        // to END there and to MID otherwise.
        if (!binding.chatList.canScrollVertically(1)) {
            handleIncomingUpdate(IncomingUpdate.END);
        } else handleIncomingUpdate(IncomingUpdate.MID);
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatClosedEvent event) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears the activity's whole back
        // stack, not just this screen.
        if (event.chatId == ChatController.getInstance(currentAccount).chatId && getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmojiSelectedEvent event) {
        // Emoji events carry a target name, and only those aimed at this class's simple name are
        // inserted here.
        if (!event.target.equals(ComposeFragment.class.getSimpleName()))
            return;
        String messageId = event.emoji;
        try {
            if (binding.messageInput != null) {
                // getSelectionEnd gives -1 when there is no cursor, which is clamped to 0 so the
                // emoji goes at the start.
                int startIndex = binding.messageInput.getSelectionEnd();
                if (startIndex < 0) startIndex = 0;
                Paint paint = binding.messageInput.getPaint();
                CharSequence spannableString = (CharSequence) EmojiProcessor.replaceEmoji(binding.messageInput, messageId, binding.messageInput.getPaint(), null).text;
                binding.messageInput.setText(binding.messageInput.getText().insert(startIndex, spannableString));
                // The cursor lands after the replaced span, not after the raw emoji text; with the
                // cursor at 3 and a span of length 2 it moves to 5.
                int newIndex = startIndex + spannableString.length();
                binding.messageInput.setSelection(newIndex, newIndex);
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StickerSelectedEvent event) {
        sendTextMessage("msgSticker", event.sticker, new MessageModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilesPickedEvent event) {
        // Each picked path is sent as its own file message.
        for (String path : event.paths)
            sendMediaMessage("msgFile", AndroidUtilities.getPathFromUri(Uri.fromFile(new File(path))), "", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PickMediaEvent event) {
        // The picker is limited to image and video MIME types; results go to
        // DocumentsResultCallback.
        documentPicker.launch(new String[]{"image/*", "video/*"});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordingProgressEvent event) {
        if (subtitleView != null)
            subtitleView.setText(event.timeText);
        if (binding.videoButton != null && binding.videoButton.getTag() != null) {
            // At 59500 ms, half a second short of a minute, the recording is cut off through
            // handleCameraAction(1); this only applies while recordButton carries a tag.
            if (event.elapsedMillis >= 59500) {
                dragOffset = -1;
                handleCameraAction(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InstantCameraShowEvent event) {
        // hasDraft makes show and hide strictly alternate, so toggleRecordAnimation runs once per
        // real transition and repeated events do nothing.
        if (hasDraft)
            return;
        hasDraft = true;
        toggleRecordAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InstantCameraHideEvent event) {
        if (!hasDraft)
            return;
        hasDraft = false;
        toggleRecordAnimation();
        View container = cameraView.getCameraContainer();
        // A pivot at the top-left corner makes any scaling of the container shrink toward that
        // corner.
        container.setPivotX(0);
        container.setPivotY(0);

        // The camera and its controls fade over 180 ms, then the container fades over 100 ms;
        // release and hiding happen only after both steps finish.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(cameraView, "alpha", 0.0f),
                ObjectAnimator.ofFloat(cameraView.getSwitchButtonView(), "alpha", 0.0f),
                ObjectAnimator.ofInt(cameraView.getPaint(), "alpha", 0),
                ObjectAnimator.ofFloat(cameraView.getMuteImageView(), "alpha", 0.0f)
        );
        set.setDuration(180);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorSet innerSet = new AnimatorSet();
                innerSet.playTogether(ObjectAnimator.ofFloat(container, "alpha", 0.0f));
                innerSet.setDuration(100);
                innerSet.setInterpolator(new DecelerateInterpolator());
                innerSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        cameraView.release(true);
                        cameraView.setVisibility(View.INVISIBLE);
                    }
                });
                innerSet.start();
            }
        });
        set.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessagesReadEvent event) {

        // No read marks go out while read receipts are off.
        if (ChatController.getInstance(currentAccount).chatroom.readReceiptsOff) return;

        long readId = ChatMessageManager.getInstance(currentAccount).getLastMessage().serverId;
        ChatController.getInstance(currentAccount);
        long currentId = ChatController.getInstance(currentAccount).chatId;

        View fragView = getView();
        if (fragView != null) {
            // The mark is posted to the view, so it runs after the current frame and is skipped
            // once the view is gone.
            fragView.post(new MarkReadTask(this, currentId, readId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadIncrementEvent event) {
        // The badge shows unreadCount plus one without writing that value back to the chatroom.
        int countVal = ChatController.getInstance(currentAccount).chatroom.unreadCount + 1;
        updateScrollButton(true);
        ChatroomModel chat = ChatController.getInstance(currentAccount).chatroom;
        boolean hasUnreads = chat.mention.size() > 0;
        updateBadge(countVal, hasUnreads);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadChangedEvent event) {
        ChatroomModel info = ChatController.getInstance(currentAccount).chatroom;
        int count = info.unreadCount;
        boolean dataPresent = info.mention.size() > 0;
        updateBadge(count, dataPresent);
        updateScrollButton(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event) {
        if (event.message.to == ChatController.getInstance(currentAccount).chatId) {

            // A new message is assumed to be the last item, so it is reported at count minus one
            // before the list scrolls there.
            chatAdapter.notifyMessageAdded(ChatMessageManager.getInstance(currentAccount).getMessageCount() - 1);

            // -1 means no pending user; the account's own id is skipped, and resetting to -1
            // afterwards makes the info request go out once.
            if (ChatMessageManager.getInstance(currentAccount).pendingUserId != -1 && ChatMessageManager.getInstance(currentAccount).pendingUserId != AccountManager2.getInstance(currentAccount).getUserId()) {
                SmsApp.postEvent(currentAccount, new UserInfoRequest(ChatMessageManager.getInstance(currentAccount).pendingUserId));
                ChatMessageManager.getInstance(currentAccount).pendingUserId = -1;
            }
            binding.chatList.scrollToPosition(ChatMessageManager.getInstance(currentAccount).messages.size() - 1);
        }
    }

    /**
     * Delivered on the main thread. The event is ignored when this fragment is not visible or the
     * link is empty. It opens MarketFragment in sticker_content and adds a headerTitle argument
     * only when the event carries a title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketLinkEvent link) {
        if (!isVisible())
            return;
        if (!TextUtils.isEmpty(link.link)) {
            if (TextUtils.isEmpty(link.title)) {
                Fragment menuFragment;
                String link_ = link.link;
                AndroidUtilities.hideKeyboard(getView());
                ChatController.getInstance(currentAccount).visible = false;
                // The back stack entry lets Back pop the market page. commitAllowingStateLoss
                // avoids the IllegalStateException a plain commit throws after state is saved.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                R.anim.slide_in_left, R.anim.slide_out_right).addToBackStack("MarketFragment");
                Bundle bundle = new Bundle();
                bundle.putString("marketLink", link_);
                menuFragment = new MarketFragment();
                menuFragment.setArguments(bundle);
                transaction.replace(R.id.sticker_content, menuFragment, "MarketFragment").commitAllowingStateLoss();
            } else {
                Fragment menuFragment;
                String link_ = link.link;
                String title = link.title;
                ChatController.getInstance(currentAccount).visible = false;
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                R.anim.slide_in_left, R.anim.slide_out_right).addToBackStack("MarketFragment");
                Bundle bundle = new Bundle();
                bundle.putString("marketLink", link_);
                bundle.putString("headerTitle", title);
                menuFragment = new MarketFragment();
                menuFragment.setArguments(bundle);
                transaction.replace(R.id.sticker_content, menuFragment, "MarketFragment").commitAllowingStateLoss();
            }
        }
    }
}
