package com.pelbenix.messenger.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.LinkHandler;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.google.TemplateView;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.messenger.view.camera.InstantCameraView;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.FragmentComposeBinding;
import unnamed.GroupOperationEvent;
import unnamed.RecordingProgressEvent;
import unnamed.ChatClosedEvent;
import unnamed.UserInfoRequest;
import unnamed.AttachmentHelper;
import unnamed.MessageDeletedEvent;
import unnamed.LetterDrawable;
import unnamed.ChatRefreshEvent;
import unnamed.ChatAdapter;
import unnamed.SelectionHelper;
import unnamed.DocumentsPickedCallback;
import unnamed.ImageLoaderExtensions;
import unnamed.ResultListener;
import unnamed.ScrollPosition;
import unnamed.ChatMuteChangedEvent;
import unnamed.MessagesReadEvent;
import unnamed.ChatReloadEvent;
import unnamed.ComposeTask;
import unnamed.ServerNoticeEvent;
import unnamed.ImageLoader;
import unnamed.EmojiSelectedEvent;
import unnamed.StickerSelectedEvent;
import unnamed.EmojiHelper;
import unnamed.StickerSearchFragment;
import unnamed.InstantCameraShowEvent;
import unnamed.InputController;
import unnamed.InstantCameraHideEvent;
import unnamed.BottomBarHelper;
import unnamed.BaseFragment;
import unnamed.LinkOpenEvent;
import unnamed.PickMediaEvent;
import unnamed.RecordingResetEvent;
import unnamed.ChatInfoUpdatedEvent;
import unnamed.ChatActionListener;
import unnamed.SendTextEvent;
import unnamed.DefaultRunnable;
import unnamed.FilesPickedEvent;
import unnamed.NewMessageEvent;
import unnamed.StickerSearchEvent;
import unnamed.LinkClickedEvent;
import unnamed.LocaleController;
import unnamed.UnreadIncrementEvent;
import unnamed.UnreadChangedEvent;
import unnamed.ChatListener;
import unnamed.ScrollHelper;
import unnamed.ComposeActionEvent;

public class ComposeFragment extends BaseFragment implements ChatActionListener, ChatEventHandler.ChatEventListener, ChatListener {

    /**
     * Static, so all instances share one tag; it is matched against the requestTag of group
     * operation events.
     */
    public static String chatTag;

    public String chatId;

    public boolean hasDraft;

    public boolean isFirstLoad;

    public boolean forwardEnabled = false;
    public boolean editing = false;

    public ArrayList<String> pendingPaths = new ArrayList<>();
    public String searchQuery = "";

    public List<MessageModel> messages = new ArrayList<>();

    public List<Integer> selectedPositions;

    public int selectedCount = 0;

    public FragmentComposeBinding binding;

    public TemplateView adView;
    public Drawable avatarDrawable;
    public AlertDialog alertDialog3;

    public SelectionHelper messageAdapter2;

    public ChatAdapter itemDecoration;

    public TextView subtitleView;

    public ImageView attachIconView;
    public InstantCameraView cameraView;
    public MainActivity mainActivity;

    public ScrollHelper actionMode;
    public MessageSearchController chatController;

    public WrapLinearLayoutManager layoutManager;

    public final Runnable dismissRunnable = DefaultRunnable.INSTANCE;
    public float dragOffset = -1;
    public int selectedIndex = -1;

    public AlertDialog alertDialog;
    public AttachmentHelper attachmentHelper;

    public BottomBarHelper bottomBarHelper;

    public RecyclerView messageList;

    public boolean hasPendingUpdate;

    public CountDownTimer recordTimer;

    public InputController inputHelper;

    /**
     * registerForActivityResult must run before the fragment is created, which is why it sits in a
     * field initializer.
     */
    public final ActivityResultLauncher<String[]> documentPicker = registerForActivityResult(
            new ActivityResultContracts.OpenMultipleDocuments(),
            new DocumentsPickedCallback(this)
    );
    public boolean isScrolling;
    public boolean isKeyboardShown;
    public final FragmentResultListener resultListener = new ResultListener(this);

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
        throw null;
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
            linkHandler.handle(accountId);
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
            linkHandler.handle(accountId);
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
        if (ChatController.getInstance(accountId).chatroom.isChannel) return;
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
            if (event.chatId == ChatController.getInstance(accountId).currentChatId) {
                if ("empty".equalsIgnoreCase(event.status)) {
                    getUiHandler().post(new ComposeTask(this, 1));
                } else if ("groupAdmin".equalsIgnoreCase(event.status)) {
                    // The user id is compared as a string, so the account id is converted with
                    // String.valueOf first.
                    if (event.userId != null && event.userId.equalsIgnoreCase(String.valueOf(AccountManager2.getInstance(accountId).getUserId()))) {
                        if (getView() != null) {

                            // Only a channel member who is not an admin loses the input bar; every
                            // other role gets it shown again.
                            if (ChatController.getInstance(accountId).chatroom.isChannel
                                    && !ChatController.getInstance(accountId).chatroom.isAdmin
                                    && ChatController.getInstance(accountId).chatroom.isMember) {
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
        if (event.chatId == ChatController.getInstance(accountId).currentChatId
                || ChatController.getInstance(accountId).targetId == event.targetId)
            getView()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            LetterDrawable.Builder builder = (LetterDrawable.Builder) LetterDrawable.builder();
                            builder.borderWidth = AndroidUtilities.dp(2.0F);
                            LetterDrawable convertModel = builder.build(AndroidUtilities.getInitials(actionMode.titleView.getText().toString()), Color.parseColor(ChatController.getInstance(accountId).chatroom.getColor()));
                            Objects.toString(actionMode.avatarView);
                            ChatController.getInstance(accountId).chatroom.getAvatarUrl(accountId);
                            ImageLoader.Request request = ImageLoader.Request.Companion.of(actionMode.avatarView);
                            request.load(ChatController.getInstance(accountId).chatroom.getAvatarUrl(accountId), null);
                            ImageLoaderExtensions.loadWithPlaceholder(request.view, convertModel, request);
                        }
                    }, 500);
        // In a plain group the first item decoration's highlight is cleared when it matches the
        // target; -1 is its cleared value, and invalidateItemDecorations redraws it.
        if (ChatController.getInstance(accountId).chatroom.isGroup && !ChatController.getInstance(accountId).chatroom.isChannel
                && binding.messageRecycler.getItemDecorationAt(0) instanceof ChatAdapter && ((ChatAdapter) binding.messageRecycler.getItemDecorationAt(0)).highlightedId == event.targetId) {
            ((ChatAdapter) binding.messageRecycler.getItemDecorationAt(0)).highlightedId = -1;
            binding.messageRecycler.invalidateItemDecorations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRefreshEvent event) {
        if (event.targetId == ChatController.getInstance(accountId).targetId) {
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

        if (ChatController.getInstance(accountId).currentChatId == event.chatId) {
            updateMuteState(ChatController.getInstance(accountId).chatroom.isMuted);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatReloadEvent event) {
        // Nothing happens once the view is gone. With reset set, cached messages are cleared
        // before the adapter is notified, so it redraws from the emptied list.
        if (getView() != null) {
            updateScrollButton(false);
            showMessagePanel(false, null);
            if (event.reset)
                ChatMessageManager.getInstance(accountId).clearMessages();
            RecyclerView.Adapter adapter = messageAdapter2;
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
            Long deleteRef = event.message.messageId;
            // At most one entry is removed, because the loop stops at the first matching
            // messageId.
            for (MessageModel messageModel : messages)
                if (messageModel.messageId == deleteRef) {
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
        if (!binding.messageRecycler.canScrollVertically(1)) {
            handleIncomingUpdate(ScrollPosition.END);
        } else handleIncomingUpdate(ScrollPosition.MID);
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatClosedEvent event) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears the activity's whole back
        // stack, not just this screen.
        if (event.chatId == ChatController.getInstance(accountId).currentChatId && getActivity() != null) {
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
                CharSequence spannableString = (CharSequence) EmojiHelper.replaceEmoji(messageId, paint, false, null).text;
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
        // DocumentsPickedCallback.
        documentPicker.launch(new String[]{"image/*", "video/*"});
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordingProgressEvent event) {
        if (subtitleView != null)
            subtitleView.setText(event.timeText);
        if (binding.recordButton != null && binding.recordButton.getTag() != null) {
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
        if (ChatController.getInstance(accountId).chatroom.readReceiptsOff) return;

        long readId = ChatMessageManager.getInstance(accountId).getLastMessage().messageId;
        ChatController.getInstance(accountId);
        long currentId = ChatController.getInstance(accountId).currentChatId;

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
        int countVal = ChatController.getInstance(accountId).chatroom.unreadCount + 1;
        updateScrollButton(true);
        ChatroomModel chat = ChatController.getInstance(accountId).chatroom;
        boolean hasUnreads = chat.mentionList.count() > 0;
        updateUnreadBadge(countVal, hasUnreads);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadChangedEvent event) {
        ChatroomModel info = ChatController.getInstance(accountId).chatroom;
        int count = info.unreadCount;
        boolean dataPresent = info.mentionList.count() > 0;
        updateUnreadBadge(count, dataPresent);
        updateScrollButton(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event) {
        if (event.message.chatId == ChatController.getInstance(accountId).currentChatId) {

            // A new message is assumed to be the last item, so it is reported at count minus one
            // before the list scrolls there.
            messageAdapter2.notifyMessageAdded(ChatMessageManager.getInstance(accountId).getMessageCount() - 1);

            // -1 means no pending user; the account's own id is skipped, and resetting to -1
            // afterwards makes the info request go out once.
            if (ChatMessageManager.getInstance(accountId).pendingUserId != -1 && ChatMessageManager.getInstance(accountId).pendingUserId != AccountManager2.getInstance(accountId).getUserId()) {
                SmsApp.postEvent(accountId, new UserInfoRequest(ChatMessageManager.getInstance(accountId).pendingUserId));
                ChatMessageManager.getInstance(accountId).pendingUserId = -1;
            }
            binding.messageRecycler.scrollToPosition(ChatMessageManager.getInstance(accountId).messageList.size() - 1);
        }
    }


}
