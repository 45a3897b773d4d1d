package com.pelbenix.messenger.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.AppConfig;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatActionHandler;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ConnectionManager;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.RoomController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.google.TemplateView;
import com.pelbenix.messenger.model.CallStatusEvent;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ActionBarHelper;
import unnamed.BaseFragment;
import unnamed.BottomBarHelper;
import unnamed.ChatActionListener;
import unnamed.ChatAdapter;
import unnamed.ChatListener;
import unnamed.ComposeEvent;
import unnamed.ComposeEventListener;
import unnamed.ComposeTask;
import unnamed.ComposeViewModel;
import unnamed.ContactFragment;
import unnamed.DismissRunnable;
import unnamed.DocumentsPickedCallback;
import unnamed.EventCenter;
import unnamed.EventObserver;
import unnamed.FragmentComposeBinding;
import unnamed.FragmentTransactionHelper;
import unnamed.HideEmojiRunnable;
import unnamed.InputController;
import unnamed.KeyboardObserver;
import unnamed.MembersCache;
import unnamed.MessageActionRunnable;
import unnamed.MessageHolder;
import unnamed.AppPreferences;
import unnamed.ResultListener;
import unnamed.ScrollHelper;
import unnamed.SelectionHelper;
import unnamed.SendState;
import unnamed.StickerAdapter;
import unnamed.StickerFragment;
import unnamed.LocaleController;
import unnamed.TimeProvider;

public class ComposeFragment extends BaseFragment implements ChatActionListener, ChatEventHandler.ChatEventListener, ChatListener {
    /**
     * The key is random per class load and shared by every instance. instanceId is random per
     * fragment, so results can target one instance.
     */
    public static final String requestKey = UUID.randomUUID().toString();
    public int animationCount;
    public ImageView attachButton;
    public PowerManager.WakeLock wakeLock;
    public AnimatorSet cameraAnimatorSet;
    public long chatRoomId;
    public ObjectAnimator fadeAnimator;
    public int displayMode;
    public MessageSearchController chatController;
    public AlertDialog alertDialog;
    public CountDownTimer recordTimer;
    public Handler typingHandler;
    public AlertDialog alertDialog2;
    public int unreadCount;
    public ImageView attachIconView;
    public MainActivity mainActivity;
    public TextView muteMenuText;
    public ScrollHelper actionMode;
    public StickerAdapter chatAdapter;
    public ComposeViewModel viewModel;
    public FragmentComposeBinding binding;
    public RecyclerView messageList;
    public ChatAdapter itemDecoration;
    public SelectionHelper messageAdapter2;
    public BottomBarHelper bottomBarHelper;
    public boolean isAdLoaded;
    public TemplateView adView;
    public boolean hasDraft;
    public InputController inputHelper;
    public RecordCircle recordCircle;
    public LinearLayout attachLayout;
    public ImageView recordButtonIcon;
    public ActionBarHelper actionBarHelper;
    public RecordingDot recordDot;
    public WrapLinearLayoutManager layoutManager2;
    public boolean isScrolling;
    public TextView subtitleView;
    public boolean forwardEnabled = false;
    public boolean editing = false;
    public long lastActivityTime = 0L;
    public String searchQuery = "";
    public int scrollPosition = -1;
    public Set<String> mentionedUsers = new HashSet<>();
    public boolean emojiOpen = false;
    public boolean isAtBottom = false;
    public final String instanceId = UUID.randomUUID().toString();
    public long lastActionTime = 0L;
    public final Runnable hideEmojiTask = HideEmojiRunnable.INSTANCE;
    public final Runnable dismissRunnable = DismissRunnable.INSTANCE;
    public List<String> pendingActions = new ArrayList<>();
    public int selectedIndex = -1;
    public long lastClickTime = 0L;

    public final ActivityResultLauncher<String[]> documentPicker = registerForActivityResult(
            new ActivityResultContracts.OpenMultipleDocuments(),
            new DocumentsPickedCallback(this)
    );

    public final EventObserver eventListener = new ComposeEventListener(this);

    public final FragmentResultListener resultListener = new ResultListener(this);

    // Blinking red dot shown while a voice message is being recorded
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
            // The paint takes the alpha computed on the previous frame, and the new value is
            // applied on the next draw.
            dotPaint.setAlpha((int) (255 * alpha));

            long now = System.currentTimeMillis();
            long deltaTime = now - lastFrameTime;

            if (!fadingOut) {
                // While fadingOut is false alpha falls, and while it is true alpha rises; the flag
                // flips at each bound. One sweep takes 400 ms, so a full blink takes 800 ms. For
                // example, a 16 ms frame moves alpha by 0.04.
                alpha -= deltaTime / 400f;
                if (alpha <= 0.0f) {
                    alpha = 0.0f;
                    fadingOut = true;
                }
            } else {
                alpha += deltaTime / 400f;
                if (alpha >= 1.0f) {
                    alpha = 1.0f;
                    fadingOut = false;
                }
            }

            // deltaTime depends on this stamp. toggleRecordAnimation resets it before showing the
            // dot so the first frame does not jump by a large delta.
            lastFrameTime = System.currentTimeMillis();

            canvas.drawCircle(
                    AndroidUtilities.dp(5),
                    AndroidUtilities.dp(5),
                    AndroidUtilities.dp(5),
                    dotPaint
            );

            // Redrawing from onDraw keeps the blink running every frame for as long as the view is
            // drawn.
            invalidate();
        }
    }

    public void openContactInfo(String name, String phone) {
        ChatController controller = ChatController.getInstance(currentAccount);
        Object syncObject = AndroidUtilities.syncObject;
        // The shared controller is marked inactive before another fragment covers the chat.
        controller.active = false;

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
        if (RoomController.getInstance(currentAccount).isBlocked(type)) return;

        ChatController controller = ChatController.getInstance(currentAccount);
        Object syncObject = AndroidUtilities.syncObject;
        controller.active = false;

        inputHelper.setKeyboardVisible(binding.messageInput, false);
        Bundle info = new Bundle();
        info.putLong("chatRoomId", groupId);
        info.putInt("identifier", type);

        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        StickerFragment fragment = StickerFragment.newInstance(2, type);
        String tag = StickerFragment.INFO_TAG;
        FragmentTransactionHelper.replace(tx, com.pelbenix.nasimrezvan.R.id.sticker_content, fragment, tag, tag);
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
                            .putExtra("groupID", ChatController.getInstance(currentAccount).currentChatId)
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // A Context that is an Activity but not a MainActivity throws ClassCastException here.
            mainActivity = (MainActivity) context;
        }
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rebuild runs only when the orientation actually changes, not on other configuration
        // changes.
        if (displayMode != newConfig.orientation) {
            displayMode = newConfig.orientation;

            SelectionHelper adapter = messageAdapter2;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        if (TimeProvider.getInstance().currentTime() - AppPreferences.getInstance().getLong("LAST_STICKER_UPDATE", 0L) > AppConfig.stickerUpdateInterval) {
            ChatActionHandler.Companion.getInstance(currentAccount).loadStickers(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this, new ComposeViewModel.Factory(currentAccount))
                .get(ComposeViewModel.class);
        this.binding = (FragmentComposeBinding) DataBindingUtil.inflate(inflater,
                com.pelbenix.nasimrezvan.R.layout.fragment_compose, container, false);
        binding.setViewModel(viewModel);

        return binding.getRoot();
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
    public void onDestroyView() {
        SmsApp.uiHandler.removeCallbacks(hideEmojiTask);
        SmsApp.uiHandler.removeCallbacks(dismissRunnable);

        // The chat manager is shared per account. Listeners and visible ids are cleared only if
        // this fragment's chat is still current, so a newer chat's state is kept.
        if (ChatController.getInstance(currentAccount).currentChatId == chatRoomId) {
            ChatMessageManager.getInstance(currentAccount).messageListener = null;
            ChatMessageManager.getInstance(currentAccount).uploadListener = null;
            handleIncomingUpdate(SendState.UNKNOWN);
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

            if (messageAdapter2 != null) {
                messageAdapter2.listener = null;
                messageAdapter2.release();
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

        ChatMessageManager.getInstance(currentAccount).clear();

        // A chat with a negative id that is left with no pending messages is deleted before it is
        // closed.
        if (chatRoomId < 0 && ChatMessageManager.getInstance(currentAccount).pendingMessages.size() == 0) {
            ChatController.getInstance(currentAccount).deleteChat(chatRoomId);
        }

        ChatController.getInstance(currentAccount).closeChat(chatRoomId);
        MembersCache.getInstance(currentAccount).selectedIds.clear();

        resetState();

        // The observer is removed last, after the state reset, so no callback arrives after
        // super.onDestroyView.
        EventCenter.removeObserver(eventListener);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ComposeEvent event) {
        // Events are ignored while disabled, before the adapter exists, or while the input field
        // is empty.
        if (event.enabled && chatAdapter != null) {
            if (binding.messageInput == null
                    || TextUtils.isEmpty(
                            binding.messageInput.getText().toString())) {
                return;
            }

            // The task runs on the handler's queue, not on the main thread, with no delay.
            ChatActionHandler.Companion.getInstance(currentAccount).queue.postRunnable(new ComposeTask(this, 0), 0L);
        }
    }

}
