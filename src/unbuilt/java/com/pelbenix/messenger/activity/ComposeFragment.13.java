package com.pelbenix.messenger.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.rtc.CallManager;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ContactsController;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.actionbar.SimpleTextView;
import com.pelbenix.messenger.google.TemplateView;
import com.pelbenix.messenger.ima.NativeBannerTemplate;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.sse.ConnectionState;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.view.ResourceProvider;
import com.pelbenix.nasimrezvan.R;
import java.util.List;
import unnamed.AvatarBuilder;
import unnamed.BaseFragment;
import unnamed.ActionBarHelper;
import unnamed.ChatActionListener;
import unnamed.ChatAdapter;
import unnamed.ChatListener;
import unnamed.CallStateCallback;
import unnamed.ConnectionManager;
import unnamed.DocumentPickerCallback;
import unnamed.FragmentComposeBinding;
import unnamed.IconResources;
import unnamed.ImageLoader;
import unnamed.InputController;
import unnamed.LocaleController;
import unnamed.MarketFragment;
import unnamed.ScrollHelper;
import unnamed.StickerFragment;
import unnamed.StickerPanelListener;
import unnamed.AppSettings;
import com.pelbenix.messenger.ui.Theme;
import unnamed.TitleUpdateCallback;
import unnamed.e32;

public class ComposeFragment extends BaseFragment implements
        ChatActionListener,
        ChatEventHandler.ChatEventListener,
        ChatListener {

    public boolean isFirstLoad;

    public int selectedIndex = -1;

    public FragmentComposeBinding binding;

    public RecyclerView messageList;
    public LinearLayout bottomLayout;
    public Drawable avatarDrawable;
    public ScrollHelper actionMode;

    public InputController inputController;
    public boolean isScrolling;

    public long lastTypingTime = 0L;
    public long replyMessageId = 0L;
    public long replyUserId = 0L;
    public TextView subtitleView;
    public NativeBannerTemplate nativeBanner;
    public TemplateView adView;
    public ActionBarHelper actionBarHelper;
    public ImageView attachButton;
    public ImageView attachButton2;
    public SimpleTextView counterText;
    public ChatAdapter chatAdapter;

    public boolean isSelectionMode;
    public List<Integer> selectedPositions;
    public int selectedCount = 0;
    /**
     * Registration happens in the field initializer because registerForActivityResult must be
     * called before the fragment reaches the STARTED state; moving it into a click handler or
     * later lifecycle callback makes it throw.
     */
    public final ActivityResultLauncher<String[]> documentPicker =
            registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(),
                    new DocumentPickerCallback(this));
    public int currentMatchIndex = -1;
    public AlertDialog alertDialog;
    public String searchQuery;
    public MessageSearchController.SearchListener adapterCallback;
    public float maxSlideDistance = AndroidUtilities.dp(160);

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
        EditText searchInput = binding.searchInput;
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

    public MainActivity mainActivity;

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
    public boolean isScrollUp = false;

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
                        updateMuteItem(ChatController.getInstance(currentAccount).chatroom.isMuted);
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
                            AvatarBuilder.Builder avatarBuilder = (AvatarBuilder.Builder) AvatarBuilder.builder();
                            avatarBuilder.borderWidth = AndroidUtilities.dp(2);
                            AvatarBuilder avatar = avatarBuilder
                                    .build(AndroidUtilities.getInitials(ChatController.getInstance(currentAccount).chatroom.getTitle(currentAccount)),
                                            Color.parseColor(ChatController.getInstance(currentAccount).chatroom.getColor()));
                            ImageLoader.Builder setBuilder = ImageLoader.Builder.Companion.forView(actionMode.avatar);
                            setBuilder.load(ChatController.getInstance(currentAccount).chatroom.getAvatarUrl(currentAccount), null);
                            setBuilder.request.options().placeholder(avatar);
                            setBuilder.circleCrop();
                            ImageLoader.enqueue(setBuilder.build());
                            if (ChatController.getInstance(currentAccount).chatroom.isChannel) {
                                if (ChatController.getInstance(currentAccount).chatroom.membersCount > 0) {
                                    String value = AndroidUtilities.formatNumber(ChatController.getInstance(currentAccount).chatroom.membersCount);
                                    // The subtitle is left as it was when the member count is
                                    // zero.
                                    actionMode.subtitle.setText(getResources().getQuantityString(
                                            R.plurals.members,
                                            ChatController.getInstance(currentAccount).chatroom.membersCount, value));
                                }
                            } else {
                                if (ChatController.getInstance(currentAccount).chatroom.linkedChatId > 0) {
                                    int members = ChatController.getInstance(currentAccount).chatroom.linkedChat.membersCount;
                                    ChatroomModel chatroomModel = ChatController.getInstance(currentAccount).chatroom;

                                    // A linked chat of type 2 shows the bot label instead of a
                                    // member count.
                                    if (chatroomModel.linkedChatId > 0 && chatroomModel.linkedChat.type == 2) {
                                        actionMode.subtitle.setText(LocaleController.getString(R.string.bot));
                                    } else if (members > 0) {
                                        String value = AndroidUtilities.formatNumber(members);
                                        actionMode.subtitle.setText(getResources().
                                                getQuantityString(R.plurals.members, members, value));
                                    }
                                } else if (ChatController.getInstance(currentAccount).chatroom.membersCount > 0) {
                                    actionMode.subtitle.setText(getResources().
                                            getQuantityString(
                                                    R.plurals.members,
                                                    ChatController.getInstance(currentAccount).chatroom.membersCount,
                                                    ChatController.getInstance(currentAccount).chatroom.membersCount));
                                }
                            }
                        } else {
                            ChatController.getInstance(currentAccount);
                            // Toolbar buttons are refreshed only for a peer other than the current
                            // user, with an id above 10, and only while chat actions are enabled
                            // in settings.
                            if (AccountManager2.getInstance(currentAccount).getUserId() !=
                                    ChatController.getInstance(currentAccount).peerUserId &&
                                    ChatController.getInstance(currentAccount).peerUserId > 10
                                    && AppSettings.getInstance().chatActionsEnabled) {
                                updateToolbarButtons();
                            }
                        }
                    } else if (ChatController.getInstance(currentAccount).peerUserId > 0) {
                        ChatController.getInstance(currentAccount);
                        if (AccountManager2.getInstance(currentAccount).getUserId() !=
                                ChatController.getInstance(currentAccount).peerUserId &&
                                ChatController.getInstance(currentAccount).peerUserId > 10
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
                                ChatController.getInstance(currentAccount).chatroom.isOfficial
                                        ? IconResources.officialIcon : IconResources.defaultIcon, null);
                    } else {
                        actionMode.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ChatController.getInstance(currentAccount).chatroom.isOfficial
                                        ? IconResources.officialIcon : IconResources.defaultIcon, null, null, null);
                    }
                    actionMode.title.setCompoundDrawablePadding(getResources().getInteger(R.integer.
                            official_compound_drawable_padding));
                    if (ChatController.getInstance(currentAccount).peerUserId != 0) {
                        int account = currentAccount;
                        // "online" is shown only when the peer is online and this account is
                        // connected; every other case goes through loadConversation.
                        if (AndroidUtilities.isUserOnline(account, ChatController.getInstance(account).peerUserId)) {
                            if (AndroidUtilities.isConnected(currentAccount)) {
                                actionMode.subtitle.setText(SmsApp.context.getString(R.string.online));
                            } else {
                                loadConversation();
                            }
                        } else {
                            loadConversation();
                        }
                        AvatarBuilder.Builder avatarBuilder = (AvatarBuilder.Builder) AvatarBuilder.builder();
                        avatarBuilder.borderWidth = AndroidUtilities.dp(2);
                        // Initials come from the title view text, so this must stay after the
                        // setFutureText call above.
                        AvatarBuilder avatar = avatarBuilder.build(AndroidUtilities.getInitials(actionMode.title.getText().toString()),
                                Color.parseColor(ChatController.getInstance(currentAccount).chatroom.getColor()));
                        ImageLoader.Builder setBuilder = ImageLoader.Builder.Companion.forView(actionMode.avatar);
                        setBuilder.load(ChatController.getInstance(currentAccount).chatroom.getAvatarUrl(currentAccount), null);
                        setBuilder.request.options().placeholder(avatar);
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
        // The sticker panel flag is cleared before the market replaces the panel in the same
        // container.
        chatController.stickerPanelOpen = false;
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
        chatController.stickerPanelOpen = false;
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
            String name = ContactsController.getInstance(currentAccount).getName(CallManager.instance.callInfo.userId);
            TextView callerName = binding.callBar.callerName;
            if (callerName != null) {
                callerName.setText(name);
            }
            // The fragment is the lifecycle owner, so the observer is dropped when the fragment is
            // destroyed; each call with true adds one more observer.
            CallManager.instance.callState.observe(this, new CallStateCallback(this));
        } catch (
                Exception e) {
            // A missing call instance or call info ends up here with the banner already visible.
            e.printStackTrace();
        }
    }

    public final void setLiveAnimationVisible(boolean isLive) {
        binding.liveBar.getRoot().setVisibility(isLive ? View.VISIBLE : View.GONE);
        if (!isLive) {
            binding.liveBar.liveAnimation.a();
            return;
        }
        // The animation asset is parsed only on the first show; later shows reuse the loaded
        // composition.
        if (binding.liveBar.liveAnimation.getComposition() == null) {
            Object composition = com.airbnb.lottie.c.c(ResourceProvider.Companion.getInstance().openAsset("/live_animation.json"),
                    null).a;
            if (composition != null) {
                binding.liveBar.liveAnimation.setComposition((e32)
                        composition);
                // A repeat count of -1 is Lottie's infinite repeat.
                binding.liveBar.liveAnimation.setRepeatCount(-1);
            }
        }
        binding.liveBar.liveAnimation.h();

        // The header is refreshed only when the live bar is shown, not when it is hidden.
        updateHeader();
    }

    // Blinking dot that fades its alpha down and up on every frame.
    public class RecordingDot extends View {
        public float alpha;
        /**
         * Starts at 0, so the first frame sees a huge delta: alpha clamps to 0 and the dot begins
         * fully transparent, fading in.
         */
        public long lastFrameTime;
        public boolean fadingOut;

        public RecordingDot(Context context) {
            super(context);
            dotPaint.setColor(Theme.getColor("chat_recordedVoiceDot"));
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Paint alpha is set from the previous frame's value before the update below, so what
            // is drawn lags one frame.
            dotPaint.setAlpha((int) (alpha * 255));
            long deltaTime = System.currentTimeMillis() - lastFrameTime;

            // When fadingOut is false the alpha decreases; the flag flips at each end of the 0..1
            // range.
            if (!fadingOut) {
                alpha -= deltaTime / 400.0f;
                if (alpha <= 0) {
                    alpha = 0;
                    fadingOut = true;
                }
            } else {
                alpha += deltaTime / 400.0f;
                if (alpha >= 1) {
                    alpha = 1;
                    fadingOut = false;
                }
            }
            lastFrameTime = System.currentTimeMillis();
            // A 5 dp radius centered at (5 dp, 5 dp) needs a view at least 10 dp square.
            canvas.drawCircle(AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5), dotPaint);
            // Invalidating from onDraw redraws on every frame for as long as the view is shown.
            invalidate();
        }
    }
}
