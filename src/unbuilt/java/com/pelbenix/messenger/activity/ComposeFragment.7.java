package com.pelbenix.messenger.activity;

import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.AppConfig;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.actionbar.SimpleTextView;
import com.pelbenix.messenger.helpers.Analytics;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.nasimrezvan.R;
import java.util.List;
import unnamed.ActionBarHelper;
import unnamed.ActivityResultHandler;
import unnamed.AppSettings;
import unnamed.AttachmentHelper;
import unnamed.BaseFragment;
import unnamed.ChatActionListener;
import unnamed.ChatAdapter;
import unnamed.ChatListener;
import unnamed.ClearHistoryListener;
import unnamed.DeleteChatListener;
import unnamed.DialogActions;
import unnamed.ExitConfirmListener;
import unnamed.TypefaceProvider;
import unnamed.FragmentComposeBinding;
import unnamed.HeaderBackListener;
import unnamed.HeaderClickListener;
import unnamed.HeaderMenuListener;
import unnamed.LayoutHelper;
import unnamed.ReportHelper;
import unnamed.ScrollHelper;
import unnamed.SearchTextHelper;
import unnamed.SelectionHelper;
import unnamed.ShowKeyboardRunnable;
import unnamed.LocaleController;

/**
 * Chat screen fragment that builds the toolbar, overflow menu and in-chat message search, and
 * receives chat events through the implemented listeners.
 */
public class ComposeFragment extends BaseFragment implements ChatActionListener,
        ChatEventHandler.ChatEventListener, ChatListener{

    public WrapLinearLayoutManager layoutManager;
    public CountDownTimer recordTimer;
    public ImageView attachButton2;
    public ImageView attachButton;
    public boolean editing = false;
    public ChatAdapter chatAdapter;
    public int pendingCount;
    public final Handler handler = new Handler();
    /**
     * NO_POSITION means no scroll target is pending.
     */
    public int scrollPosition = RecyclerView.NO_POSITION;
    public boolean isLoading = false;
    public boolean isFirstLoad = false;
    public boolean isFirstLoad2;
    public RecordCircle recordCircle;
    public TextView subtitleView;
    public SelectionHelper selectionHelper;
    public FrameLayout contentContainer;
    public MessageSearchController chatController;
    public boolean isScrolling;
    public boolean isRecording;
    public long chatId = 0L;
    public ImageView attachButton4;
    public ActionBarMenuItem actionBarMenuItem;
    public ActionBarMenuItem searchMenuItem;
    public TextView muteMenuText;
    public TextView titleView;
    public ActionBarHelper actionBarHelper;
    public String searchQuery2;
    public MessageSearchController.Callback adapterCallback;
    public MainActivity mainActivity;
    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static String chatTag;
    public AttachmentHelper attachmentHelper;
    public FragmentComposeBinding binding;
    public SimpleTextView counterText;
    public float touchY;
    public List<Integer> messageIds;
    public long lastClickTime = 0L;
    public boolean hasDraft;
    public AlertDialog alertDialog2;
    public AnimatorSet revealAnimator;
    public AlertDialog alertDialog;
    public long chatRoomId;
    public int chatType;
    public boolean forceSearch = false;
    public ScrollHelper actionMode;
    public AlertDialog alertDialog3;
    public AnimatorSet cameraAnimatorSet;
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created. Registering later throws.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));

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
                            final boolean newMuted = !chatroom.muted;
                            updateMuteItem(newMuted);
                            ChatController.getInstance(currentAccount).setMuted(chatroom.id, !chatroom.muted, true);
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
                            dialog.negativeButtonListener = new ExitConfirmListener(this, 1);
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
                            dialog.negativeButtonListener = new ClearHistoryListener(this);
                            dialog.show();
                            if (ChatController.getInstance(currentAccount).chatroom.type == 1)
                                Analytics.logEvent(Analytics.Event.gapTeam_ClearHistory_click);
                            break;
                        }

                        case 3: {
                            AlertDialog dialog = new AlertDialog(mainActivity, 0);
                            DialogInterface.OnClickListener onDeleteExitClickListener;
                            if (ChatController.getInstance(currentAccount).chatroom.isOwner) {
                                dialog.title = LocaleController.getString(ChatController.getInstance(currentAccount).chatroom.isChannel ? R.string.removeChannelTitle : R.string.removeGroupTitle);
                                dialog.message = LocaleController.getString(ChatController.getInstance(currentAccount).chatroom.isChannel ? R.string.removeChannelDesc : R.string.removeGroupDesc);
                                // Owners get DialogActions.noOpListener on confirm. Everyone else
                                // gets ExitConfirmListener in mode 0.
                                onDeleteExitClickListener = DialogActions.noOpListener;
                            } else {
                                dialog.title = LocaleController.getString(ChatController.getInstance(currentAccount).chatroom.isChannel ? R.string.exit_channel : R.string.delete_Exit_Group_title);
                                dialog.message = LocaleController.getString(ChatController.getInstance(currentAccount).chatroom.isChannel ? R.string.leave_channel_desc : R.string.delete_Exit_Group_desc);
                                onDeleteExitClickListener = new ExitConfirmListener(this, 0);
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
                            dialog.negativeButtonListener = new DeleteChatListener(this);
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
                                if (contentContainer != null && binding.searchContainer.indexOfChild(contentContainer) != -1) {
                                    binding.searchContainer.removeView(contentContainer);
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
                                if (forceSearch || !SearchTextHelper.getText(editText).equalsIgnoreCase(searchQuery2)) {

                                    // The length check uses the trimmed raw text, so " a " counts
                                    // as 1 character and only shows the two-character toast.
                                    if (editText.getText().toString().trim().length() >= 2) {
                                        ComposeFragment.setContainerVisible(ComposeFragment.this, false);
                                        resetState();
                                        // The query is stored only after the length check passes.
                                        // Rejected or offline input never replaces the last query,
                                        // so it can trigger again later.
                                        searchQuery2 = SearchTextHelper.getText(editText);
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
                                AndroidUtilities.runDelayed(new ShowKeyboardRunnable(this), 300);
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
            if (ChatController.getInstance(currentAccount).currentChatId != 0L) {
                // Chats with a parentId above zero get mute, first message and report. Channels
                // then get share, and others get the disable-service entry.
                if (ChatController.getInstance(currentAccount).chatroom.parentId > 0) {
                    muteMenuText = actionBarMenuItem.addSubItem(2, ChatController.getInstance(currentAccount).chatroom.muted ? mainActivity.getString(R.string.UnmuteNotifications) : mainActivity.getString(R.string.MuteNotifications));
                    actionBarMenuItem.addSubItem(9, mainActivity.getString(R.string.gotoFirstMessage));
                    actionBarMenuItem.addSubItem(6, mainActivity.getString(R.string.report_abuse));
                    if (ChatController.getInstance(currentAccount).chatroom.isChannel)
                        actionBarMenuItem.addSubItem(8, mainActivity.getString(R.string.share));
                    else
                        actionBarMenuItem.addSubItem(7, mainActivity.getString(R.string.SdpDeActive));
                } else if (ChatController.getInstance(currentAccount).chatroom.isChannel) {
                    muteMenuText = actionBarMenuItem.addSubItem(2, ChatController.getInstance(currentAccount).chatroom.muted ? mainActivity.getString(R.string.UnmuteNotifications) : mainActivity.getString(R.string.MuteNotifications));
                    actionBarMenuItem.addSubItem(9, mainActivity.getString(R.string.gotoFirstMessage));
                    // The delete or exit entry is not offered for chatroom 17801936.
                    if (ChatController.getInstance(currentAccount).chatroom.id != 17801936L)
                        actionBarMenuItem.addSubItem(3, ChatController.getInstance(currentAccount).chatroom.isOwner ? mainActivity.getString(R.string.removeChannelTitle) : mainActivity.getString(R.string.exit_channel));
                    actionBarMenuItem.addSubItem(6, mainActivity.getString(R.string.report_abuse));

                    // hideActions hides the mute and delete/exit entries after they were added, so
                    // their ids stay registered.
                    if (ChatController.getInstance(currentAccount).chatroom.hideActions) {
                        actionBarMenuItem.hideSubItem(2);
                        actionBarMenuItem.hideSubItem(3);
                    }
                } else if (ChatController.getInstance(currentAccount).chatroom.isGroup) {
                    muteMenuText = actionBarMenuItem.addSubItem(2, ChatController.getInstance(currentAccount).chatroom.muted ? mainActivity.getString(R.string.UnmuteNotifications) : mainActivity.getString(R.string.MuteNotifications));
                    actionBarMenuItem.addSubItem(9, mainActivity.getString(R.string.gotoFirstMessage));
                    actionBarMenuItem.addSubItem(3, ChatController.getInstance(currentAccount).chatroom.isOwner ? mainActivity.getString(R.string.removeGroupTitle) : mainActivity.getString(R.string.delete_history_leave_group));
                    actionBarMenuItem.addSubItem(4, mainActivity.getString(R.string.delete_history));
                } else {
                    if(ChatController.getInstance(currentAccount).chatroom.type != AccountManager2.getInstance(currentAccount).getUserId())
                        muteMenuText = actionBarMenuItem.addSubItem(2, ChatController.getInstance(currentAccount).chatroom.muted ? mainActivity.getString(R.string.UnmuteNotifications) : mainActivity.getString(R.string.MuteNotifications));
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

}
