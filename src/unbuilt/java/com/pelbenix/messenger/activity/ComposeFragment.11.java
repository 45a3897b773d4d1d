package com.pelbenix.messenger.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.adapter.ComposeListAdapter;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.UserController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.messenger.view.camera.InstantCameraView;
import com.pelbenix.nasimrezvan.R;
import java.util.ArrayList;
import unnamed.BaseFragment;
import unnamed.CameraViewDelegate;
import unnamed.ChatActionListener;
import unnamed.ChatAdapter;
import unnamed.ChatAdapterCallback;
import unnamed.ChatDataLoader;
import unnamed.ChatItemDecoration;
import unnamed.ChatListTouchListener;
import unnamed.ChatListener;
import unnamed.ChatScrollListener;
import unnamed.ChatSettings;
import unnamed.ComposeButtonClickListener;
import unnamed.ComposeClickListener;
import unnamed.ComposeHelper;
import unnamed.ComposePanelClickListener;
import unnamed.ComposeStateObserver;
import unnamed.ComposeTask;
import unnamed.ComposeTouchListener;
import unnamed.ContactAttachClickListener;
import unnamed.TaskDispatcher;
import unnamed.EmojiHelper;
import unnamed.TypefaceProvider;
import unnamed.FragmentComposeBinding;
import unnamed.ImageLoader;
import unnamed.InputController;
import unnamed.KeyboardObserver;
import unnamed.LayoutHelper;
import unnamed.LoadChatDataTask;
import unnamed.MessageCallbackDefaults;
import unnamed.MessageItemDecoration;
import unnamed.MessageStatus;
import unnamed.ObserverRegistry;
import unnamed.AppPreferences;
import unnamed.RecordCancelClickListener;
import unnamed.RecordDiscardClickListener;
import unnamed.RecordFinishClickListener;
import unnamed.RecordPanelTouchListener;
import unnamed.RecordPlayClickListener;
import unnamed.RecordPreviewClickListener;
import unnamed.RecordPreviewToggleClickListener;
import unnamed.RecordStartClickListener;
import unnamed.RequestError;
import unnamed.ScrollHelper;
import unnamed.StateObserver;
import unnamed.SyncChatDataTask;
import unnamed.WallpaperProvider;

/**
 * This is the chat screen. It sets up the message list, the input and sticker panels, voice
 * recording, the instant camera and the reply bar, and it receives chat events as a ChatListener
 * and ChatEventListener.
 */
public class ComposeFragment extends BaseFragment implements ChatActionListener, ChatEventDispatcher.ChatEventListener, ChatListener {
    public int animationCount;
    public AnimatorSet cameraAnimatorSet;
    public InstantCameraView cameraView;
    public ObjectAnimator fadeAnimator;
    public int lastVisibleIndex;
    public MessageSearchController searchController;
    public AlertDialog alertDialog;
    public CountDownTimer recordTimer;
    public Handler typingHandler;
    public AlertDialog alertDialog2;
    public String draftText;
    public int touchSlop;
    public boolean isScrolling;
    public int unreadCount;
    public long lastUpdateTime;
    public MainActivity mainActivity;
    public ScrollHelper actionMode;
    public float touchY;
    public boolean isKeyboardOpen;
    public ComposeListAdapter messageAdapter;
    public MessageSearchController.SearchListener adapterCallback;
    public WrapLinearLayoutManager layoutManager;
    public boolean hasDraft;
    public FragmentComposeBinding binding;
    public RecyclerView messageList;
    public MessageItemDecoration messageDecoration;
    public ChatAdapter chatAdapter;
    public ChatItemDecoration chatDecoration;
    public AlertDialog alertDialog3;
    public boolean isAdLoaded;
    public boolean hasPendingSend;
    public InputController inputHelper;
    public RecordCircle recordCircle;
    public LinearLayout slideCancelLayout;
    public ImageView slideArrowView;
    public TextView slideCancelText;
    public TextView cancelButton;
    public LinearLayout recordTimeLayout;
    public ComposeHelper composeHelper;
    public RecordingDot recordDot;
    public WrapLinearLayoutManager layoutManager2;
    public boolean hasPendingDraft;
    public TextView recordTimeText;
    public Runnable hideRunnable;
    public boolean forwardEnabled = false;
    public boolean editing = false;
    public long lastClickTime = 0L;
    public Handler handler = new Handler();
    public Runnable emptyTask = () -> {
    };
    public final Handler pollHandler = new Handler();
    /**
     * Once posted, this task reposts itself every 120000 ms (two minutes) from the finally block,
     * so polling continues even when fetchGroupDetail throws. Only removing it from pollHandler
     * stops the loop, and until then the task keeps this fragment reachable.
     */
    public final Runnable periodicRefresh = new Runnable() {
        @Override
        public void run() {
            try {
                fetchGroupDetail(ComposeFragment.this);
            } finally {
                pollHandler.postDelayed(this, 120_000);
            }
        }
    };
    public final Handler refreshHandler = new Handler();
    public ArrayList<String> pendingPaths = new ArrayList<>();
    public String searchQuery = "";
    public int scrollPosition = -1;
    /**
     * -1 means no keyboard height has been saved yet. The value is handed to keyboardContainer
     * during setup.
     */
    public int keyboardHeight = AppPreferences.getInstance().getInt("keyboard_height", -1);
    public int selectedCount = 0;
    public long lastActivityTime = 0L;
    public long lastActionTime = 0L;
    public final StateObserver stateObserver = new ComposeStateObserver(this);

    // Blinking dot shown while a voice message is being recorded.
    public class RecordingDot extends View {
        public float alpha;
        public long lastFrameTime;
        public boolean fadingIn;

        public RecordingDot(Context context) {
            super(context);
            dotPaint.setColor(Theme.getColor("chat_recordedVoiceDot"));
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The paint alpha is taken before this frame's update, so the drawn alpha always lags
            // the computed value by one frame.
            dotPaint.setAlpha((int) (alpha * 255.0F));
            // lastFrameTime starts at 0, so on the first frame elapsed is the whole epoch time in
            // milliseconds. Alpha clamps to 0 at once and the dot switches to fading in.
            long elapsed = System.currentTimeMillis() - lastFrameTime;
            if (!fadingIn) {
                // Each direction takes 400 ms whatever the frame rate. For example, a 16 ms frame
                // changes alpha by 16 / 400 = 0.04, so a full fade takes about 25 such frames.
                alpha -= elapsed / 400.0F;
                if (alpha <= 0.0F) {
                    alpha = 0.0F;
                    fadingIn = true;
                }
            } else {
                alpha += elapsed / 400.0F;
                if (alpha >= 1.0F) {
                    alpha = 1.0F;
                    fadingIn = false;
                }
            }
            lastFrameTime = System.currentTimeMillis();
            // The centre and radius are both 5 dp, so the circle fills a 10 dp square. The view is
            // laid out at 11 by 11 further down.
            canvas.drawCircle(AndroidUtilities.dp(5.0F), AndroidUtilities.dp(5.0F),
                    AndroidUtilities.dp(5.0F), dotPaint);
            // Requesting a redraw from onDraw keeps the blink animating on every frame while the
            // view is drawn. Nothing else schedules it.
            invalidate();
        }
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
                            setContainerVisible(ComposeFragment.this, false);
                        } else {
                            setContainerVisible(ComposeFragment.this, true);
                        }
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
        } catch (Exception e) {
            Object logger = AndroidUtilities.logger;
        }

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
                    ChatSettings.getFontSize());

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
                    ChatSettings.getFontSize());
            // A solid colour is used where the theme asks for one; otherwise the wallpaper image is loaded.
            background:
            {
                if (Theme.isColorTheme()) {
                    if (!ChatSettings.wallpaper.isImage()) {
                        binding.chatBackground
                                .setBackgroundColor(Theme.getChatBackgroundColor());
                        break background;
                    }
                    ChatSettings.loadWallpaper(BaseFragment.currentAccount);
                    if (ChatSettings.isColorWallpaper()) {
                        binding.chatBackground
                                .setBackgroundColor(Theme.getChatBackgroundColor());
                        break background;
                    }
                }
                ImageLoader.Request<Drawable> request = ImageLoader.Request.Companion.forView(
                        binding.chatBackground);
                request.source(WallpaperProvider.Companion.getInstance().getWallpaper(), null);
                Point displaySize = AndroidUtilities.displaySize;
                // The image is sized to the screen minus the status bar. For example, 1080 by 2400
                // with an 80 px status bar gives 1080 by 2320, and centerCrop then fills that area
                // without distortion.
                request.resize(displaySize.x, displaySize.y - AndroidUtilities.getStatusBarHeight());
                request.centerCrop();
                ImageLoader.load(request.build());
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
            binding.replyBar.closeButton.setOnClickListener(new ComposeButtonClickListener(this, 5));
            binding.replyBar.detailsButton.setOnClickListener(new ComposeClickListener(this, 6));
            binding.replyBar.previewButton.setOnClickListener(new ComposePanelClickListener(this, 2));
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
        ChatDataLoader.getInstance(BaseFragment.currentAccount).chatId =
                ChatController.getInstance(BaseFragment.currentAccount).chatId;
        ChatDataLoader loader = ChatDataLoader.getInstance(BaseFragment.currentAccount);
        TaskDispatcher.background.post(new LoadChatDataTask(loader), 0L);
        TaskDispatcher.background.post(new SyncChatDataTask(loader), 0L);

        messageAdapter = new ComposeListAdapter(BaseFragment.currentAccount,
                getActivity().getApplicationContext(), new ComposeListCallback(this));
        chatAdapter = new ChatAdapter(BaseFragment.currentAccount, this, composeHelper,
                new ChatAdapterCallback(this, 0));
        // Message decoration is added only for plain groups, that is groups that are not channels
        // and have roomType 0.
        if (ChatController.getInstance(BaseFragment.currentAccount).chat.isGroup
                && !ChatController.getInstance(BaseFragment.currentAccount).chat.isChannel
                && ChatController.getInstance(BaseFragment.currentAccount).chat.roomType == 0) {
            binding.chatList.addItemDecoration(
                    messageDecoration = new MessageItemDecoration(BaseFragment.currentAccount));
        }
        // The chat decoration is added for any of these: a room with a mode 2 bot whose chat type
        // is "1to1", a channel that shows signatures, a secret chat, a group that is not a
        // channel, or a non-group chat whose userId is above 10 and whose user is known to
        // UserController.
        if ((ChatController.getInstance(BaseFragment.currentAccount).chat.roomType > 0
                && ChatController.getInstance(BaseFragment.currentAccount).chat.bot.mode == 2
                && "1to1".equalsIgnoreCase(ChatController.getInstance(BaseFragment.currentAccount).chat.bot.chatType))
                || (ChatController.getInstance(BaseFragment.currentAccount).chat.isChannel
                && ChatController.getInstance(BaseFragment.currentAccount).chat.showSignature)
                || ChatController.getInstance(BaseFragment.currentAccount).chat.isSecret
                || (ChatController.getInstance(BaseFragment.currentAccount).chat.isGroup
                && !ChatController.getInstance(BaseFragment.currentAccount).chat.isChannel)
                || (!ChatController.getInstance(BaseFragment.currentAccount).chat.isGroup
                && ChatController.getInstance(BaseFragment.currentAccount).userId > 10
                && UserController.getInstance(BaseFragment.currentAccount)
                .getUser(ChatController.getInstance(BaseFragment.currentAccount).userId) != null)) {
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
        binding.suggestionList.setHasFixedSize(true);
        binding.suggestionList.setLayoutManager(layoutManager);
        binding.suggestionList.setAdapter(messageAdapter);
        reloadChatroom();
        if (!TextUtils.isEmpty(ChatController.getInstance(BaseFragment.currentAccount).chat.draft.getText())) {
            binding.messageInput.setText((CharSequence) EmojiHelper.replaceEmoji(
                    ChatController.getInstance(BaseFragment.currentAccount).chat.draft.getText(),
                    binding.messageInput.getPaint(), false, null).text);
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
            if (ChatController.getInstance(BaseFragment.currentAccount).chat.draft.getReplyId() > 0L) {
                ChatMessageManager.getInstance(BaseFragment.currentAccount)
                        .loadMessage(ChatController.getInstance(BaseFragment.currentAccount).chatId,
                                ChatController.getInstance(BaseFragment.currentAccount).chat.draft.getReplyId(), false,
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
                                    public void onError(RequestError error) {
                                        MessageCallbackDefaults.onError(this, error);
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
        if (ChatController.getInstance(BaseFragment.currentAccount).chat.roomType <= 0
                || ChatController.getInstance(BaseFragment.currentAccount).chat.isChannel)
            AndroidUtilities.runOnUiThread(new ComposeTask(this, 0), 0L);
        // This is a plain field assignment, so any listener set earlier on the manager for this
        // account is replaced.
        ChatMessageManager.getInstance(BaseFragment.currentAccount).listener = this;
        ChatMessageManager.getInstance(BaseFragment.currentAccount).appState = SmsApp.appState;
        setupPostrollTimer();
        ObserverRegistry.register(stateObserver);
        unregisterSelected();
        attachScrollListener();
    }
}
