package com.pelbenix.messenger.activity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.AppConfig;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.rtc.RtcDispatcher;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ChatRules;
import com.pelbenix.messenger.controller.ContactManager;
import com.pelbenix.messenger.controller.MessageSearchController;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.google.TemplateView;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.messenger.view.camera.InstantCameraView;
import com.pelbenix.nasimrezvan.R;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttachmentHelper;
import unnamed.BaseFragment;
import unnamed.BottomSheet;
import unnamed.CancelEditListener;
import unnamed.ChatActionListener;
import unnamed.ChatAdapter;
import unnamed.ChatListener;
import unnamed.ClickRunnable;
import unnamed.CloudSync;
import unnamed.DeleteClickListener;
import unnamed.DeleteConfirmListener;
import unnamed.DialogActionListener;
import unnamed.DialogDeleteBinding;
import unnamed.TypefaceProvider;
import unnamed.FragmentComposeBinding;
import unnamed.HttpResponse;
import unnamed.LikeTask;
import unnamed.LocaleController;
import unnamed.MessageStatus;
import unnamed.OpenGraphRunnable;
import unnamed.RemoteConfig;
import unnamed.ReportHelper;
import unnamed.RetractVoteRequest;
import unnamed.SaveFileListenerImpl;
import unnamed.ScrollHelper;
import unnamed.SelectionHelper;
import unnamed.SubMessage;
import unnamed.TaskDispatcher;
import unnamed.TextLayoutHelper;
import unnamed.TextOperationBinding;
import unnamed.UrlBuilder;
import unnamed.ValueBuilder;

/**
 * Chat compose screen.
 *
 * Shows the message list and handles the actions offered for a message,
 * such as replying, forwarding, editing and deleting.
 */
public class ComposeFragment extends BaseFragment implements ChatListener,
        ChatEventHandler.ChatEventListener,
        ChatActionListener {
    public static String chatTag;
    public int animationCount;
    public PowerManager.WakeLock wakeLock;
    public AnimatorSet cameraAnimatorSet;
    public InstantCameraView cameraView;
    public ObjectAnimator fadeAnimator;
    public int displayMode;
    public MessageSearchController chatController;
    public AlertDialog alertDialog;
    public CountDownTimer recordTimer;
    public AlertDialog alertDialog2;
    public NotificationManager notificationManager;
    public String draftText;
    public AttachmentHelper attachmentHelper;
    public ImageView emojiButton;
    public SubMessage chatInfo;
    public MainActivity mainActivity;
    public boolean isScrolling;
    public ScrollHelper actionMode;
    public float touchY;
    public WrapLinearLayoutManager layoutManager;
    public boolean isForeground;
    public FragmentComposeBinding binding;
    public boolean inSelectionMode;
    public RecyclerView messageList;
    public ChatAdapter itemDecoration;
    public SelectionHelper messageAdapter2;
    public AlertDialog alertDialog3;
    public boolean isLoading;
    public TemplateView adView;
    public RecordCircle recordCircle;
    public LinearLayout bottomBar;
    public ImageView recordDot;
    public TextView recordText;
    public TextView draftTag;
    public LinearLayout searchBar;
    public InputManager chatInput;
    public boolean isAdLoaded;
    public TextView forwardName;
    public AnimatorSet revealAnimator;
    public boolean forwardEnabled = false;
    public boolean editing = false;
    public Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    // Runs fetchGroupDetail and schedules itself again every two minutes.
    public final Runnable periodicRefresh = new Runnable() {
        @Override
        public void run() {
            // The reschedule sits in finally, so a throwing fetch does not stop the two-minute
            // loop. The loop only ends when the callback is removed from pollHandler. 120000 ms is
            // 2 × 60 × 1000.
            try {
                ComposeFragment.fetchGroupDetail(ComposeFragment.this);
            } finally {
                pollHandler.postDelayed(periodicRefresh, 120000);
            }
        }
    };
    public final Handler mainHandler = new Handler();
    public ArrayList<String> pendingPaths = new ArrayList<>();
    public List<MessageModel> messages = new ArrayList<>();
    public int selectedCount = 0;
    public int selectedIndex = -1;
    public long lastClickTime = 0L;
    public boolean forceSearch = false;
    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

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
            boolean location = "msgLocation".equalsIgnoreCase(message.rawType)
                    && message.getLocation().isValid();
            ArrayList<String> list = new ArrayList<>();
            // items is the same list as list. It exists as a final name so the click listener can
            // read it, and it must not be replaced by a copy.
            final List<String> items = list;
            ArrayList<Integer> listPic = new ArrayList<>();
            // A pending message offers delete only, and only to an admin. If the user is not an
            // admin the list stays empty and no dialog is shown.
            if (message.isPending) {
                if (ChatController.getInstance(accountId).isAdmin()) {
                    list.add(getString(R.string.delete_sdp));
                }
            } else if (3 == message.status) {
                if (ChatController.getInstance(accountId).info.isActive) {
                    if (ChatController.getInstance(accountId).info.canEdit && ChatController.getInstance(accountId).getDialog().isOwner()) {
                        items.add(getString(R.string.delete_sdp));
                    }
                } else {
                    items.add(getString(R.string.delete_sdp));
                }
                if (binding.replyBar.getVisibility() == View.VISIBLE) {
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
                        if ("msgPoll".equalsIgnoreCase(message.rawType) && message.poll != null && message.poll.isOpen()) {
                            // Stopping an open poll is allowed for a status 2 message, or for an
                            // admin in a dialog that can post. Unvote appears only once the poll
                            // has been voted on.
                            if (message.status == 2 || ChatController.getInstance(accountId).getDialog().canPost && ChatController.getInstance(accountId).isAdmin()) {
                                items.add(LocaleController.getString(R.string.StopPoll));
                            }
                            if (message.poll.isVoted()) {
                                items.add(LocaleController.getString(R.string.Unvote));
                            }
                        }
                        if (ChatController.getInstance(accountId).info.isActive && (ChatController.getInstance(accountId).getDialog().isOwner() || ChatController.getInstance(accountId).getDialog().isModerator())) {
                            if (message.getSenderId() == ChatController.getInstance(accountId).getDialog().pinnedId) {
                                items.add(getString(R.string.pinMessageRemove));
                            } else {
                                items.add(getString(R.string.pinMessage));
                            }
                        }

                        if (ChatController.getInstance(accountId).getDialog().canPost
                                && !ChatController.getInstance(accountId).getDialog().liked) {
                            items.add(getString(R.string.like));
                        }
                        // Reply is allowed in three cases. The first is a non-broadcast where
                        // posting is allowed. The second is a broadcast where the user is owner or
                        // moderator. The third is a chat where posting is not allowed, more than
                        // 10 members, and ChatRules not allowing that member count.
                        if ((!ChatController.getInstance(accountId).getDialog().isBroadcast && ChatController.getInstance(accountId).getDialog().canPost)
                                || (ChatController.getInstance(accountId).getDialog().isBroadcast && (ChatController.getInstance(accountId).getDialog().isOwner() || ChatController.getInstance(accountId).getDialog().isModerator()))
                                || ((!ChatController.getInstance(accountId).getDialog().canPost) && (ChatController.getInstance(accountId).getMemberCount() > 10) &&
                                !ChatRules.Companion.forAccount(accountId).allows(ChatController.getInstance(accountId).getMemberCount()))) {
                            items.add(getString(R.string.reply));
                        }
                        if (TextUtils.isEmpty(message.callId) && !"msgCall".equals(message.getType())) {
                            items.add(getString(R.string.forward));
                        }
                        if (!"msgCall".equals(message.getType()) && !"msgSticker".equals(message.getType())) {
                            // Editing is limited to messages with no caption that are not polls,
                            // encrypted videos, calls or stickers. In broadcasts only owners and
                            // moderators may edit. Elsewhere only status 2 messages qualify.
                            if (TextUtils.isEmpty(message.caption) && !"msgPoll".equalsIgnoreCase(message.getType()) &&
                                    !("msgVideo".equalsIgnoreCase(message.getType()) && message.isEncrypted())) {
                                if (ChatController.getInstance(accountId).getDialog().isBroadcast) {
                                    if (ChatController.getInstance(accountId).getDialog().isOwner() || ChatController.getInstance(accountId).getDialog().isModerator()) {
                                        items.add(getString(R.string.edit));
                                    }
                                } else if (message.status == 2) {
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
                if (AppConfig.downloadableTypes.contains(message.rawType) && !TextUtils.isEmpty(message.filePath) && !("msgVideo".equalsIgnoreCase(message.getType()) && message.isEncrypted())) {
                    if ("msgImage".equalsIgnoreCase(message.getType()) || "msgVideo".equalsIgnoreCase(message.getType())) {
                        items.add(getString(R.string.save_to_gallary));
                    } else {
                        items.add(getString(R.string.save_to_downloads));
                    }
                }

                if (!location) {
                    if ("msgText".equalsIgnoreCase(message.rawType) || "msgContact".equalsIgnoreCase(message.getType())) {
                        // With a positive cacheId, copy depends on the cached flag for that id. A
                        // cacheId of zero or below always allows copy.
                        if (ChatController.getInstance(accountId).getDialog().cacheId > 0) {
                            if (AppConfig.cached.get(ChatController.getInstance(accountId).getDialog().cacheId)) {
                                items.add(getString(R.string.copy));
                            }
                        } else {
                            items.add(getString(R.string.copy));
                        }
                    } else if (!TextUtils.isEmpty(message.getText())) {
                        if (ChatController.getInstance(accountId).getDialog().cacheId > 0) {
                            if (AppConfig.cached.get(ChatController.getInstance(accountId).getDialog().cacheId)) {
                                items.add(getString(R.string.copy));
                            }
                        } else {
                            items.add(getString(R.string.copy));
                        }
                    }
                }
                // In a chat where posting is not allowed, delete is always offered here. Where
                // posting is allowed, it is restricted to owners and moderators in broadcasts, and
                // to status 2 messages or owners and moderators elsewhere.
                if (ChatController.getInstance(accountId).getDialog().canPost) {
                    if (ChatController.getInstance(accountId).getDialog().isBroadcast) {
                        if (ChatController.getInstance(accountId).getDialog().isOwner() || ChatController.getInstance(accountId).getDialog().isModerator()) {
                            items.add(getString(R.string.delete_sdp));
                        }
                    } else if (message.status == 2 || ChatController.getInstance(accountId).getDialog().isOwner() || ChatController.getInstance(accountId).getDialog().isModerator()) {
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
                    if (ChatController.getInstance(accountId).getDialog().canPost) {
                        items.add(getString(R.string.report_abuse));
                    }
                    if (RemoteConfig.get().isCloudEnabled() &&
                            message.getReplyCount() > 0 &&
                            !"msgCall".equalsIgnoreCase(message.getType()) &&
                            !"msgPoll".equalsIgnoreCase(message.getType()) &&
                            AccountManager2.getInstance(accountId).getUserId() != ChatController.getInstance(accountId).getMemberCount() &&
                            !AppConfig.hiddenTypes.contains(message.getType())
                    ) {
                        // CloudSync is initialized before its ready state is read. The
                        // save-in-cloud item appears only while it is not ready.
                        CloudSync.init(accountId);
                        if (!CloudSync.isReady() && (ChatController.getInstance(accountId).getDialog().cacheId <= 0 || AppConfig.cached.get(ChatController.getInstance(accountId).getDialog().cacheId))) {
                            items.add(getString(R.string.save_in_cloud));
                        }
                    }
                    if (ChatController.getInstance(accountId).getDialog().commentsEnabled && !AppConfig.hiddenTypes.contains(message.getType())) {
                        items.add(LocaleController.getString(R.string.comment_fast_menu_item));
                    }
                    // Removing a member is offered only to admins in a non-broadcast chat where
                    // posting is allowed. It is never offered for the owner's messages or the
                    // current user's own messages.
                    if (ChatController.getInstance(accountId).isAdmin() && ChatController.getInstance(accountId).getDialog().canPost && !ChatController.getInstance(accountId).getDialog().isBroadcast &&
                            message.sender.id != ChatController.getInstance(accountId).getDialog().getOwnerId() && message.sender.id != AccountManager2.getInstance(accountId).getUserId() && !AppConfig.hiddenTypes.contains(message.getType())) {
                        items.add(LocaleController.getString(R.string.delete_member));
                    }
                    // The link label is the chat title, a slash, and the sender id. For example, a
                    // title of "news" and sender 42 give "news/42". It is offered only for
                    // broadcasts of dialog type 2 that have a username, and it is subject to the
                    // same cacheId gate as copy.
                    if (ChatController.getInstance(accountId).getDialog().isBroadcast && (ChatController.getInstance(accountId).getDialog().getType() == 2) && !TextUtils.isEmpty(ChatController.getInstance(accountId).getDialog().username) && !AppConfig.hiddenTypes.contains(message.getType()) && (ChatController.getInstance(accountId).getDialog().cacheId <= 0 || AppConfig.cached.get(ChatController.getInstance(accountId).getDialog().cacheId))) {
                        items.add(ChatController.getInstance(accountId).getDialog().getTitle() + "/" + message.getSenderId());
                    }
                }
                // listPic must stay parallel to items, with one entry per label in the same order,
                // so it is filled only after the last label is added. An icon of 0 means no icon.
                // The like icon shows the filled state once the message has any likes.
                for (String title : items) {
                    if (title.equals(getString(R.string.like))) {
                        listPic.add(message.likes > 0 ? R.drawable.ic_liked : R.drawable.ic_like);
                    } else if (title.contains(RemoteConfig.get().linkPrefix)) {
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
                        if (isAdded() && !"deleted".equalsIgnoreCase(message.rawType)) {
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
                                stopDialog.positiveButtonListener = new DialogActionListener(this, message, 0);
                                stopDialog.show();
                            } else if (LocaleController.getString(R.string.Unvote).equalsIgnoreCase(items.get(index))) {
                                AlertDialog progress = AndroidUtilities.createProgress(mainActivity, R.string.do_wait);
                                progress.show();
                                ChatMessageManager manager = ChatMessageManager.getInstance(accountId);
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
                                new HttpRequester(manager.currentAccount)
                                        .send(UrlBuilder.build(new StringBuilder(), AppConfig.apiBaseUrl,
                                                "/polls/retractVote.json"), "post", params, new RetractVoteRequest(manager, message, callback));
                            } else if (getString(R.string.pinMessageRemove).equalsIgnoreCase(items.get(index))) {
                                togglePinnedMessage();
                            } else if (getString(R.string.pinMessage).equalsIgnoreCase(items.get(index))) {
                                AlertDialog pinDialog = new AlertDialog(mainActivity, 0);
                                pinDialog.title = LocaleController.getString(R.string.pinMessage);
                                pinDialog.message = LocaleController.getString(R.string.pinMessage_add_dialog_message);
                                pinDialog.negativeButtonText = LocaleController.getString(R.string.no);
                                pinDialog.negativeButtonListener = null;
                                pinDialog.positiveButtonText = LocaleController.getString(R.string.yes);
                                pinDialog.positiveButtonListener = new DialogActionListener(this, message, 1);
                                pinDialog.show();
                            } else if (items.get(index).equals(getString(R.string.reply))) {
                                updateReplyView(true, message);
                            } else if (items.get(index).equals(getString(R.string.forward))) {
                                showForwardDialog(message);
                            } else if (items.get(index).equals(getString(R.string.copy))) {
                                try {
                                    String copyText = "";
                                    if ("msgText".equalsIgnoreCase(message.rawType)) {
                                        copyText += AndroidUtilities.toPlainText(message.textBody, false);
                                    } else if ("msgContact".equalsIgnoreCase(message.rawType)) {
                                        // For contacts only the "phone" field of the JSON body is
                                        // copied. If parsing fails, an empty string is still
                                        // copied and the copied toast still shows.
                                        try {
                                            JSONObject contact = new JSONObject(message.textBody);
                                            copyText += contact.getString("phone");
                                        } catch (Exception ignored) {
                                        }
                                    } else {
                                        copyText += AndroidUtilities.toPlainText(message.content, false);
                                    }
                                    AndroidUtilities.copyToClipboard(copyText);
                                    AndroidUtilities.showToast(SmsApp.context.getString(R.string.copied), 0);
                                } catch (Exception e) {
                                    Object logger = AndroidUtilities.errorLogger;
                                }
                            } else if (items.get(index).equals(getString(R.string.partial_copy))) {
                                String text = AndroidUtilities.toPlainText(message.textBody, false);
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
                                            && !ChatController.getInstance(accountId).info.isActive
                                            && ChatController.getInstance(accountId).ownerId != AccountManager2.getInstance(accountId).getUserId()
                                            && (message.status == 2
                                            || (message.status == 11
                                            && message.sender.id == AccountManager2.getInstance(accountId).getUserId()))) {
                                        deleteBinding.checkBox.setVisibility(View.VISIBLE);
                                    }
                                    // In active, non-private, uncached chats the user does not
                                    // own, deleting a status 2 message adds a line saying it is
                                    // removed for others in the group.
                                    if (message.serverId > 0
                                            && ChatController.getInstance(accountId).info.isActive
                                            && !ChatController.getInstance(accountId).info.isPrivate
                                            && ChatController.getInstance(accountId).info.cacheId <= 0
                                            && ChatController.getInstance(accountId).ownerId != AccountManager2.getInstance(accountId).getUserId()
                                            && message.status == 2) {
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

                                    if ("msgText".equalsIgnoreCase(message.rawType)) {
                                        binding.input.setText(TextLayoutHelper.create(message.textBody, binding.input.getPaint(), false, null).layout);
                                    } else {
                                        binding.input.setText(TextLayoutHelper.create(message.content, binding.input.getPaint(), false, null).layout);
                                        // Non-text messages are edited as their content with input
                                        // capped at 2048 characters. Text messages keep whatever
                                        // filters the input already has.
                                        binding.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2048)});
                                    }
                                    binding.editBar.setBackgroundColor(Theme.getColor("primaryColor"));
                                    binding.closeEdit.setColorFilter(new PorterDuffColorFilter(Theme.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
                                    binding.editTitle.setTextColor(Theme.getColor("toolbarTitle"));

                                    if (binding.input != null) {
                                        // Focus is requested 100 ms later, after the edit bar and
                                        // text have been applied.
                                        binding.input.postDelayed(new EditFocusRunnable(ComposeFragment.this), 100L);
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
                                ChatMessageManager manager = ChatMessageManager.getInstance(accountId);
                                TaskDispatcher.globalQueue.postRunnable(new LikeTask(manager, message, 8), 0L);
                            } else if (!items.get(index).equals(getString(R.string.save_to_gallary))
                                    && !items.get(index).equals(getString(R.string.save_to_downloads))) {
                                if (items.get(index).equals(getString(R.string.sendagain))) {
                                    messageAdapter2.resend(message);
                                    // The message is queued for resending first. The adapter row
                                    // is refreshed only if its view holder is currently bound.
                                    RecyclerView.ViewHolder holder = findViewHolderFor(message);
                                    if (holder != null) {
                                        messageAdapter2.resendAt(holder.getAbsoluteAdapterPosition());
                                    }
                                } else if (items.get(index).equals(getString(R.string.report_abuse))) {
                                    ReportHelper.send(accountId, mainActivity, "message",
                                            ValueBuilder.build(new StringBuilder(), message.messageId, ""),
                                            ValueBuilder.build(new StringBuilder(), ChatController.getInstance(accountId).chatLink, ""));
                                } else if (items.get(index).equals(getString(R.string.save_in_cloud))) {
                                    ChatMessageManager.getInstance(accountId).saveToCloud(null,
                                            ChatController.getInstance(accountId).getUser(
                                                    AccountManager2.getInstance(accountId).getUserId()).displayName, message,
                                            new ChatMessageManager.SaveListener() {
                                                @Override
                                                public void onSaved(MessageModel message, boolean rollback) {
                                                    AndroidUtilities.runDelayed(new ClickRunnable(this), 0L);
                                                }

                                                @Override
                                                public void onFailed(MessageModel message, boolean rollback) {
                                                }
                                            });
                                } else if (items.get(index).equals(LocaleController.getString(R.string.comment_fast_menu_item))) {
                                    showStickerPanel(message.messageId);
                                } else if (items.get(index).contains(RemoteConfig.get().linkPrefix)) {
                                    // The copied link comes from the message URL, not from the
                                    // menu label. The snackbar is anchored to the reply bar.
                                    AndroidUtilities.copyToClipboard(message.getUrl());
                                    Snackbar.make(binding.replyBar, getString(R.string.message_link_copy),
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
                                                ContactManager.getInstance(accountId).getDisplayName(message.sender.id));
                                        memberDialog.negativeButtonText = LocaleController.getString(R.string.no);
                                        memberDialog.negativeButtonListener = null;
                                        memberDialog.positiveButtonText = LocaleController.getString(R.string.yes);
                                        memberDialog.positiveButtonListener = new DialogActionListener(this, message, 2);
                                        memberDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    BottomSheet.Builder builder = BottomSheet.Companion.create(mainActivity);
                                    builder.cancelable = true;
                                    // Both save labels go through this bottom sheet. The listener
                                    // receives the full item list and the clicked index so it can
                                    // tell gallery from downloads.
                                    builder.listener = new SaveFileListenerImpl(this, message, items, index);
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
                // For call messages the menu is not shown here. OpenGraphRunnable is posted to
                // RtcDispatcher.mainQueue instead, and alertDialog2 is already set so that
                // runnable can reach the dialog.
                if (!TextUtils.isEmpty(message.callId) || "msgCall".equals(message.getType())) {
                    RtcDispatcher.mainQueue.post(new OpenGraphRunnable(this, message));
                } else {
                    alertDialog2.show();
                }
            }
        } catch (Exception e) {
            Object logger = AndroidUtilities.errorLogger;
        }
    }
}
