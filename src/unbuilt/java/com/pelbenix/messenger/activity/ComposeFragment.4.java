package com.pelbenix.messenger.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.AppConfig;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ConversationController;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.actionbar.SimpleTextView;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.KeyboardUtils;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ActionBarHelper;
import unnamed.AttachmentHelper;
import unnamed.BaseFragment;
import unnamed.ChatActionListener;
import unnamed.ChatError;
import unnamed.ChatListener;
import unnamed.ChatToolbar;
import unnamed.ClickRunnable;
import unnamed.ComposePresenter;
import unnamed.ConnectionManager;
import unnamed.DefaultCallbacks;
import unnamed.DocumentResultCallback;
import unnamed.FallbackRunnable;
import unnamed.TypefaceProvider;
import unnamed.ForwardDialog;
import unnamed.FragmentComposeBinding;
import unnamed.InputController;
import unnamed.InputPanelFragment;
import unnamed.LayoutUtils;
import unnamed.LoadRunnable;
import unnamed.AppPreferences;
import unnamed.RefreshRunnable;
import unnamed.ScrollHelper;
import unnamed.SearchDownClickListener;
import unnamed.SearchUpClickListener;
import unnamed.SelectionRunnable;
import unnamed.SelectionStore;
import unnamed.SettingsManager;
import unnamed.StickerFragment;
import unnamed.SubMessage;

public class ComposeFragment extends BaseFragment implements ChatActionListener, ChatEventHandler.ChatEventListener, ChatListener {

    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static String chatTag;
    public ImageView attachButton;
    public PowerManager.WakeLock wakeLock;
    public ImageView attachButton2;
    public SimpleTextView counterText;
    public ObjectAnimator fadeAnimator;
    public int chatType;
    public AlertDialog alertDialog;
    public long lastTypingTime;
    public AttachmentHelper attachmentHelper;
    public boolean isScrolling;
    public LinearLayout bottomLayout;
    public ImageView emojiButton;
    public int unreadCount;
    public TextView recordingTitle;
    public long lastUpdateTime;
    public SubMessage chatInfo;
    public ImageView attachButton3;
    public ImageView attachIconView;
    public MainActivity mainActivity;
    public int pendingCount;
    public ScrollHelper actionMode;
    public float touchY;
    public List<Integer> selectedPositions;
    public String searchQuery2;
    public MessageSearchController.SearchListener adapterCallback;
    public ChatToolbar toolbar;
    public WrapLinearLayoutManager layoutManager;
    public boolean isFirstLoad;
    public FragmentComposeBinding binding;
    public boolean inSelectionMode;
    public RecyclerView messageList;
    public ComposePresenter presenter;
    public boolean isLoading;
    public boolean isAudioMode;
    public boolean hasDraft;
    public InputController inputHelper;
    public ActionBarHelper actionBarHelper;
    public boolean isKeyboardOpen;
    public TextView subtitleView;
    public AnimatorSet revealAnimator;
    public FrameLayout contentContainer;
    public boolean forwardEnabled = false;
    public long lastActivityTime = 0L;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler();
    public Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    public final Handler pollHandler = new Handler();
    // Refreshes the group details every two minutes.
    public final Runnable periodicRefresh = new Runnable() {
        @Override
        public void run() {
            try {
                // The fetch has no catch. The finally block still schedules the next run, so the
                // two-minute loop survives a failed fetch while the exception propagates.
                ComposeFragment.fetchGroupDetail(ComposeFragment.this);
            } finally {
                pollHandler.postDelayed(this, 120000L);
            }
        }
    };
    public final Handler delayHandler = new Handler();
    public ArrayList<String> pendingPaths = new ArrayList<>();
    public String searchQuery = "";
    /**
     * -1 means no saved scroll position.
     */
    public int scrollPosition = -1;
    public List<MessageModel> messages = new ArrayList<>();
    public Set<String> mentionedUsers = new HashSet<>();
    public boolean emojiOpen = false;
    /**
     * -1 means no height was stored. applyPanelHeights replaces this value.
     */
    public int keyboardHeight = AppPreferences.getInstance().getInt("keyboard_height", -1);
    public List<String> pendingActions = new ArrayList<>();
    public float dragOffset = -1.0F;
    public float maxSlideDistance = AndroidUtilities.dp(160.0F);
    /**
     * -1 means no current search match.
     */
    public int currentMatchIndex = -1;
    /**
     * registerForActivityResult must run before the fragment is created, which is why this
     * registration happens at field initialisation.
     */
    public final ActivityResultLauncher<String[]> documentPicker = registerForActivityResult(
            new ActivityResultContracts.OpenMultipleDocuments(),
            new DocumentResultCallback(this)
    );
    public boolean wasPaused = false;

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
            if (message.messageId < 1 || !TextUtils.isEmpty(message.restrictionReason) || "msgCall".equals(message.type)) {
                mentionedUsers.add("forward");
                mentionedUsers.add("forwardQuote");
            }
            if ("msgPoll".equals(message.type) || "msgLive".equals(message.type)) {
                mentionedUsers.add("forward");
            }
            if ("msgVideo".equalsIgnoreCase(message.type) && message.isVideoNote()) {
                mentionedUsers.add("copy");
            } else if ("msgText".equalsIgnoreCase(message.type) || "msgContact".equalsIgnoreCase(message.type)) {
                if (ChatController.getInstance(currentAccount).chat.protectionId > 0
                        && !AppConfig.protectionAllowed.get(ChatController.getInstance(currentAccount).chat.protectionId)) {
                    mentionedUsers.add("forward");
                    mentionedUsers.add("forwardQuote");
                    mentionedUsers.add("copy");
                }
            } else if (TextUtils.isEmpty(message.caption)) {
                mentionedUsers.add("copy");
            } else if (ChatController.getInstance(currentAccount).chat.protectionId > 0
                    && !AppConfig.protectionAllowed.get(ChatController.getInstance(currentAccount).chat.protectionId)) {
                mentionedUsers.add("copy");
            }
            // 0 is View.VISIBLE. Reply stays available only for a single message with a positive
            // id while the input row is shown.
            if (message.messageId < 1 || this.messages.size() > 1 || this.binding.inputLayout.getVisibility() != 0) {
                mentionedUsers.add("reply");
            }
            if ((ChatController.getInstance(currentAccount).chat.isAdmin || ChatController.getInstance(currentAccount).chat.canDelete)
                    && !ChatController.getInstance(currentAccount).chat.isBlocked
                    && !ChatController.getInstance(currentAccount).chat.isLeft) {
                if (message.senderRole != 2 || ChatController.getInstance(currentAccount).chat.isAdmin) {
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
        return ChatController.getInstance(BaseFragment.currentAccount).chat.unreadCount > 0;
    }

    public final void loadConversation() {
        actionBarHelper = ConversationController.getInstance(currentAccount).find(ChatController.getInstance(currentAccount).chatId);
        AndroidUtilities.runOnUiThread(new LoadRunnable(this, 2), 0L);
    }

    public void updateVideoMode() {
        if (SettingsManager.getInstance().roundVideoEnabled) {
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
        SelectionStore store = SelectionStore.Companion.getInstance(currentAccount);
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
        if (actionMode.firstActionButton != null && SettingsManager.getInstance().firstActionEnabled) {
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
            if (SettingsManager.getInstance().secondActionEnabled) {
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
                LayoutUtils.createFrame(48, 48.0f, 53, 0.0f, 0.0f, 48.0f, 0.0f)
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
                LayoutUtils.createFrame(48, 48.0f, 53, 0.0f, 0.0f, 0.0f, 0.0f)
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
                LayoutUtils.createFrame(-2, -2.0f, 21, 0.0f, 0.0f, 108.0f, 0.0f)
        );

        // --- Attach to main content ---
        this.binding.contentLayout.addView(
                this.contentContainer,
                LayoutUtils.createRelative(-1, 51, 0, 0, 0, 0, 12, -1, -1)
        );
    }

    public void showStickerPanel(final long messageId) {
        if (emojiOpen) {
            hideOptionalView();
            binding.emojiToggle.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, com.pelbenix.nasimrezvan.R.drawable.ic_smiles));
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
        if (ChatController.getInstance(currentAccount).chat.panelEnabled) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            String messageIdText = "" + messageId;
            String groupIdText = "" + ChatController.getInstance(currentAccount).chat.groupId;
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
            if (ChatController.getInstance(currentAccount).chat.protectionId > 0
                    && !AppConfig.protectionAllowed.get(ChatController.getInstance(currentAccount).chat.protectionId)) {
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
            public void onMessageLoaded(final MessageModel m) {
                if (!TextUtils.isEmpty(m.replyMarkup)) {
                    try {
                        // unreadCount is reused here to hold the button count of the first
                        // keyboard row. For example, {"keyboard":[["a","b","c"]]} gives 3. If
                        // parsing fails, only the stack trace is printed and no UI update is
                        // posted.
                        unreadCount = new JSONObject(m.replyMarkup).getJSONArray("keyboard").getJSONArray(0).length();
                        AndroidUtilities.runOnUiThread(new SelectionRunnable(ComposeFragment.this, refresh), 0L);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    AndroidUtilities.runOnUiThread(new ClickRunnable(ComposeFragment.this), 0L);
                }
            }

            @Override
            public void onError(final ChatError chatError) {
                DefaultCallbacks.handleError(this, chatError);
            }

            @Override
            public void onMessageUpdated(MessageModel messageModel) {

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
            SmsApp.forwardMessages.clear();
            // forwardMessages is shared app-wide and is cleared first so only this message is
            // forwarded.
            SmsApp.forwardMessages.add(m);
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

    public RecyclerView.ViewHolder findViewHolderFor(final MessageModel messageModel) {
        // The scan holds messagesLock so indices stay valid while reading. It goes from the newest
        // index down, assumes manager indices equal adapter positions, and returns null when the
        // matching row is not laid out.
        synchronized (ChatMessageManager.getInstance(currentAccount).messagesLock) {
            for (int i = ChatMessageManager.getInstance(currentAccount).getLastIndex(); i >= 0; --i) {
                if (ChatMessageManager.getInstance(currentAccount).getMessage(i).localId == messageModel.localId
                        && binding.recyclerView.findViewHolderForAdapterPosition(i) != null) {
                    return binding.recyclerView.findViewHolderForAdapterPosition(i);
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
            KeyboardUtils.hideKeyboard(mainActivity);
            if (mode == 1) {
                if (binding.bottomPanel.getVisibility() == View.GONE) {
                    binding.bottomPanel.setVisibility(View.VISIBLE);
                }
                if (binding.emojiContainer.getVisibility() == View.GONE) {
                    if (binding.emojiContainer != null) {
                        final Fragment panel = getChildFragmentManager().findFragmentByTag(InputPanelFragment.class.getSimpleName());
                        // The input panel is told the current selection mode before it becomes
                        // visible.
                        if (panel != null && panel instanceof InputPanelFragment) {
                            ((InputPanelFragment) panel).setSelectionMode(inSelectionMode);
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
        return binding.recyclerView.getHandler() != null ? binding.recyclerView.getHandler() : SmsApp.uiHandler;
    }
}
