/*
 * Draws one chat message as a FrameLayout row in a RecyclerView: a BalloonLayout holds the sender
 * name, forwarded-from line, reply preview, a body built by a binder chosen from msgType, an
 * optional caption and a footer with date, seen and edited views. bind() runs first to read the
 * chat settings snapshot and create the balloon and footer. bindMessage() then clears the balloon
 * and rebuilds its children in a fixed order for one MessageModel. Several steps read the adapter
 * position, so viewHolder has to be set before binding. While attached to a window the cell is
 * registered on the app event bus; handlers match event ids against the bound message and update
 * views, posting to the UI thread when the event arrives on the poster's thread. The binders and
 * tasks the cell creates share its state through its public fields.
 */
package com.pelbenix.messenger.demo.cell;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.demo.cell.customView.BalloonLayout;
import com.pelbenix.messenger.demo.cell.customView.CustomTextView;
import com.pelbenix.messenger.demo.cell.customView.CustomeEmojiTextViewFixed;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewFixed;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.core.data.db.AppDatabase;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.MediaPlayerController;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddContactFragment;
import unnamed.AttachCacheTask;
import unnamed.AudioCellBinder;
import unnamed.LetterDrawable;
import unnamed.AvatarUpdateEvent;
import unnamed.BitmapRecycler;
import unnamed.CallCellBinder;
import unnamed.CallbackTarget;
import unnamed.CaptionReadyCallback;
import unnamed.BubbleResources;
import unnamed.CellRefreshTask;
import unnamed.CellUiTask;
import unnamed.ChatAdapter;
import unnamed.ChatUpdateEvent;
import unnamed.ContactCellBinder;
import unnamed.ContactEvent;
import unnamed.ContactNameEvent;
import unnamed.DateDividerEvent;
import unnamed.DetachCacheTask;
import unnamed.DownloadButtonTask;
import unnamed.DownloadEvent;
import unnamed.DownloadProgressTask;
import unnamed.EmojiProcessor;
import unnamed.FileCellBinder;
import unnamed.FontHolder;
import unnamed.GifAutoPlayEvent;
import unnamed.ImageLoader;
import unnamed.ImageRefreshTask;
import unnamed.InputController;
import unnamed.LayoutParamsFactory;
import unnamed.LikeEvent;
import unnamed.LikeEventTask;
import unnamed.LikeUpdateTask;
import unnamed.LinkPreviewEvent;
import unnamed.LiveCellBinder;
import unnamed.LocaleController;
import unnamed.MediaBeforeTrackChangeEvent;
import unnamed.MediaCompleteEvent;
import unnamed.MediaPauseEvent;
import unnamed.MediaPlayEvent;
import unnamed.MediaProgressEvent;
import unnamed.MediaStateEvent;
import unnamed.MediaStopEvent;
import unnamed.MediaTrackChangeEvent;
import unnamed.MessageDeletedEvent;
import unnamed.MessageEditEvent;
import unnamed.MessageReadEvent;
import unnamed.MessageReloadEvent;
import unnamed.MessageStateEvent;
import unnamed.MessageTextFormatter;
import unnamed.MessageTypes;
import unnamed.MessageViewedEvent;
import unnamed.PinEventTask;
import unnamed.PlayButtonUpdater;
import unnamed.PlayClickListener;
import unnamed.PlaybackRequestEvent;
import unnamed.PollUpdateEvent;
import unnamed.ProgressShowTask;
import unnamed.ReactionCountEvent;
import unnamed.ReactionsUpdateTask;
import unnamed.ReplyUpdateEvent;
import unnamed.HttpResponse;
import unnamed.RoundVideoPlayEvent;
import unnamed.SecretChatEvent;
import unnamed.SecretMessageEvent;
import unnamed.SenderUpdateEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TypefaceProvider;
import unnamed.UnsupportedCellBinder;
import unnamed.UploadEvent;
import unnamed.UploadProgressTask;
import unnamed.VideoCellBinder;
import unnamed.VideoReadyTask;
import unnamed.VideoRefreshTask;
import unnamed.VoiceDataEntity;

/**
 * The direct children of this FrameLayout are the balloon, the avatar, the date divider and the
 * resend icon. Each is placed by gravity and margins rather than stacked, so vertical room for the
 * divider and the resend icon comes from the balloon's top and right margins.
 */
public class BaseCell extends FrameLayout {

    /**
     * Pixel values computed once when the class loads, from 45dp and 5dp.
     */
    public static final int avatarSizePx = AndroidUtilities.dpInt(45);
    public static final int smallMarginPx = AndroidUtilities.dpInt(5);

    public CustomImageView avatarView;

    public LinearLayout replyLayout;
    public AppCompatTextView dateTextView;
    public AppCompatTextView seenTextView;
    public AppCompatTextView likeCountView;
    public AppCompatTextView pinView;
    public AppCompatTextView editedView;
    public ImageView playIcon;

    public CustomeEmojiTextViewFixed senderNameView;
    public CustomeEmojiTextViewFixed forwardTextView;
    public EmojiTextViewFixed replyNameView;
    public EmojiTextViewFixed replyBodyView;
    public CustomTextView captionView;

    public ImageView resendView;
    public ImageView downloadIcon;
    public ImageView forwardIcon;
    public CustomImageView replyImageView;

    public FrameLayout controlHolder;
    public FrameLayout downloadButtonHolder;
    public FrameLayout playButtonHolder;

    public TextView dateDivider;

    /**
     * The model currently shown. Most methods dereference it without a null check, so they assume
     * bindMessage has already run.
     */
    public MessageModel message;
    /**
     * No code here assigns this field. It must be set before bindMessage, because the date
     * divider, resend button and avatar logic all read its adapter position.
     */
    public RecyclerView.ViewHolder viewHolder;
    public RelativeLayout footerLayout;
    public BalloonLayout balloonLayout;
    public VideoCellBinder videoDownloadTask;
    public ProgressCircular progressView;

    public AudioCellBinder audioTask;
    public VoiceCellBinder voiceTask;
    public FileCellBinder fileTask;
    public TextCellBinder pendingTextTask;
    public MsgPollCell pollCell;
    public BitmapRecycler videoPlayer;
    public ImageCellBinder mediaTask;
    public GifCellBinder gifTask;
    /**
     * Configuration orientation captured in bind. onOrientationChanged compares against it, so it
     * only relays out the balloon when the value actually changes.
     */
    public int orientation;
    /**
     * This flag and the three that follow are copies of the chat settings, taken in bind. Later
     * changes to the settings are not seen until bind runs again, except isSecret, which the
     * secret-chat handlers refresh.
     */
    public boolean hasAvatar;
    public boolean isReadOnly;
    public boolean isSecret;
    public int positionInGroup;
    public boolean showDateDivider;
    /**
     * Set by addDownloadButton: true for the large centred media button, false for the small side
     * button. Every icon choice asks it first; true picks the neutral icons, false picks the left-
     * or right-side variant by isOutgoing.
     */
    public boolean isDownloadAction;
    /**
     * Computed in bind as isLeftBalloon && !isReadOnly. When passed to setBallonParame, true
     * actually places the balloon with Gravity.RIGHT.
     */
    public Boolean leftAligned;
    /**
     * The integer resource is treated as dp. It sets the card background corners and, in
     * onAttachedToWindow, the balloon radius.
     */
    public final float cornerRadius = AndroidUtilities.dp(SmsApp.context.getResources().getInteger(R.integer.basecell_image_corner_radius));
    public Listener listener;
    /**
     * Starts from a dimension resource passed through dp. updateDateDivider overwrites it with the
     * real top margin, which includes 30dp extra while a date divider is shown.
     */
    public int ballonTopMargin = AndroidUtilities.dp(getContext().getResources().getDimension(R.dimen.all_cell_margin_top));
    /**
     * The adapter gives the cell its card-mode switch, the hosting fragment, message removal and
     * the state notifier.
     */
    public final ChatAdapter chatMode;
    public final int accountId;
    /**
     * Only the non-round video branch of bindMessage writes this flag. It holds hasNoLocalPath(),
     * so it is true when no local file uri is set.
     */
    public boolean isCaptionEmpty = false;

    /**
     * The constructor only stores its arguments. Views are built later by bind and bindMessage.
     */
    public BaseCell(int accountId, @NonNull Context context, ChatAdapter chatMode) {
        super(context);
        this.chatMode = chatMode;
        this.accountId = accountId;
    }

    /**
     * Adds balloonLayout as a child of this cell. addView throws if the balloon already has a
     * parent, which is why onOrientationChanged removes it before calling this again.
     */
    private void setBallonParame(Boolean left) {
        // In chat mode, left == true pins the balloon right with a 7 right margin. Otherwise it is
        // pinned left with either the avatar gap or 7. The avatar gap is used only when avatars
        // are shown, the group position is 0 and the chat is not read-only.
        if (!chatMode.isCardMode()) {
            balloonLayout.setElevation(2);
            if (left) {
                addView(balloonLayout, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, 0, getResources().getInteger(R.integer.all_cell_margin_top), 7, getResources().getInteger(R.integer.all_cell_margin_bottom), LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
            } else {
                addView(balloonLayout, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, ((hasAvatar && positionInGroup == 0) && !isReadOnly) ? getResources().getInteger(R.integer.basecell_margin_from_avatar) : 7, getResources().getInteger(R.integer.all_cell_margin_top), 0, getResources().getInteger(R.integer.all_cell_margin_bottom), LayoutParams.WRAP_CONTENT, Gravity.LEFT));
            }
        } else {
            // Card mode ignores the side. It centres the balloon horizontally with no side margins
            // and a higher elevation than chat mode's 2.
            balloonLayout.setElevation(6);
            addView(balloonLayout, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, 0, getResources().getInteger(R.integer.all_cell_margin_top), 0, getResources().getInteger(R.integer.all_cell_margin_bottom), LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        }
    }


    /**
     * Fills the reply name and body from message.replyModel. Callers pass either the bound message
     * or a holder model whose replyModel is a placeholder, so everything after the first check
     * reads the parameter.
     */
    private void setReplyInfo(MessageModel message) {

        // The gate reads the cell's bound message, not the parameter. A placeholder holder built
        // by loadReplyMessage has no msgType of its own.
        if (!"deleted".equalsIgnoreCase(this.message.msgType)) {
            // Placeholder "deleted" replies get serverId 1 so that they pass this check and reach
            // the deleted_message label.
            if (message != null && message.replyModel != null && message.replyModel.serverId > 0) {

                // Ordinary chats at group position 0 or below show the replied user's display
                // name. Read-only chats and other positions show the fixed text from
                // settings.replyText instead.
                if (!isReadOnly && ChatController.getInstance(accountId).settings.groupPosition <= 0) {
                    try {
                        if (replyNameView != null)
                            replyNameView.setFutureText(ContactController.getInstance(accountId).getDisplayName(message.replyModel.from.userId));

                    } catch (Exception e) {
                        AndroidUtilities.logException(e);
                        e.printStackTrace();
                    }
                } else {
                    if (replyNameView != null)
                        replyNameView.setFutureText(ChatController.getInstance(accountId).settings.replyText(accountId));
                }

                // The name is set before this check, so a cell that has a name view but lacks the
                // body or image view still shows the name.
                if (replyImageView == null || replyBodyView == null) {
                    return;
                }

                // Type 3 replies are shown as formatted text. The formatted spannable is cached on
                // the reply model, so later refreshes skip formatting. The body view's current
                // text colour is passed in the single-element array.
                if (3 == message.replyModel.type) {
                    if (TextUtils.isEmpty(message.replyModel.textSpannable)) {
                        int[] colorsNeedChange = {replyBodyView.getCurrentTextColor()};
                        message.replyModel.textSpannable = new MessageTextFormatter(accountId).format(ChatController.getInstance(accountId).settings, message.replyModel, colorsNeedChange);
                    }

                    replyBodyView.setFutureText(message.replyModel.textSpannable);
                    replyImageView.setVisibility(View.GONE);
                    return;
                }

                // Every other reply is summarised by a localized label chosen from its msgType.
                // Only image and video replies keep the 40dp thumbnail view visible.
                switch (message.replyModel.msgType) {
                    case "msgAudio":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.AUDIO_FILE));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgVideo":

                        replyBodyView.setFutureText(LocaleController.getString(R.string.VIDEO_FILE));
                        replyImageView.setVisibility(View.VISIBLE);

                        // Any exception here, for example from a reply without a fileModel, leaves
                        // the thumbnail view visible but empty. An empty thumbnail url loads
                        // nothing.
                        try {
                            if (!TextUtils.isEmpty(message.replyModel.fileModel.getThumbnailUrl())) {
                                ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forView(replyImageView);

                                request.load(message.replyModel.fileModel.getThumbnailUrl(), null);
                                request.size(AndroidUtilities.dpInt(40));
                                // Round video replies get a circular thumbnail, matching how round
                                // videos look in the chat.
                                if (message.replyModel.isRoundVideo()) {
                                    request.circleCrop();
                                }
                                ImageLoader.enqueue(request.build());
                            }

                        } catch (Exception e) {
                            if (AndroidUtilities.logger != null) {

                            }
                        }
                        break;

                    case "msgImage":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.IMAGE_FILE));
                        replyImageView.setVisibility(View.VISIBLE);

                        try {
                            if (!TextUtils.isEmpty(message.replyModel.fileModel.getThumbnailUrl())) {
                                ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forView(replyImageView);

                                request.load(message.replyModel.fileModel.getThumbnailUrl(), null);
                                request.size(AndroidUtilities.dpInt(40));
                                ImageLoader.enqueue(request.build());
                            }
                        } catch (Exception e) {
                            if (AndroidUtilities.logger != null) {

                            }
                        }
                        break;

                    case "msgVoice":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.VOICE_FILE));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgGif":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.GIF));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgContact":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.CONTACT));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgLocation":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.LOCATION));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgCall":
                    case "msgGroupCall":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.call));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgFile":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.FILE));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgSticker":
                        String emoji = null;
                        try {
                            // Sticker data is JSON with an "emoji" key. A parse failure or a
                            // missing key leaves emoji null, and the label is then shown on its
                            // own.
                            JSONObject obj = new JSONObject(message.replyModel.msgData);
                            emoji = obj.getString("emoji");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // With an emoji the body reads "<emoji> <sticker label>", for example a
                        // smile emoji followed by a space and the localized sticker word. Without
                        // one it is just the label.
                        if (TextUtils.isEmpty(emoji))
                            emoji = LocaleController.getString(R.string.STICKER);
                        else
                            emoji = emoji + " " + LocaleController.getString(R.string.STICKER);

                        replyBodyView.setFutureText(emoji);
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "deleted":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.deleted_message));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgPoll":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.poll));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgText":
                        // Line breaks are replaced by spaces because the body is limited to one
                        // line. replaceAll treats the separator as a regular expression, which is
                        // harmless for "\n".
                        replyBodyView.setText(message.replyModel.msgData.replaceAll(System.getProperty("line.separator"), " "));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    case "msgLive":
                        replyBodyView.setFutureText(LocaleController.getString(R.string.live_streaming));
                        replyImageView.setVisibility(View.GONE);
                        break;

                    default:
                        replyBodyView.setFutureText(LocaleController.getString(R.string.unkownTypeMessage));
                        replyImageView.setVisibility(View.GONE);
                        break;
                }

            } else {
                // A message with no reply, or one whose reply has no server id, drops the reply
                // strip from the balloon.
                if (balloonLayout != null && replyLayout != null) {
                    balloonLayout.removeView(replyLayout);
                }
            }
        }
    }

    /**
     * Appends footerLayout as the last balloon child. bindMessage's removeAllViews frees the
     * footer each bind, so the addView here does not throw for an existing parent.
     */
    public final void addFooter() {

        View view = null;
        // Card mode draws a hairline in the list divider colour above a 29-high footer. Stickers
        // and round videos skip the line, and their footer width is the message's preferred size.
        if (chatMode.isCardMode()) {
            if (!"msgSticker".equalsIgnoreCase(message.msgType) && !message.isRoundVideo()) {
                view = new View(getContext());
                view.setBackgroundColor(Theme.getColor("listDivider"));
                balloonLayout.addView(view, balloonLayout.getChildCount(), new LinearLayout.LayoutParams(LayoutParamsFactory.toLayoutSize(LayoutParams.MATCH_PARENT), LayoutParamsFactory.toLayoutSize(0.33f)));
                balloonLayout.addView(footerLayout, balloonLayout.getChildCount(), LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, chatMode.isCardMode() ? 29 : 16, Gravity.LEFT,
                        getResources().getInteger(R.integer.basecell_state_wraper_margin_left_right), 0,
                        getResources().getInteger(R.integer.basecell_state_wraper_margin_left_right), getResources().getInteger(R.integer.basecell_state_wraper_margin_bottom)));
            } else {
                balloonLayout.addView(footerLayout, balloonLayout.getChildCount(), LayoutParamsFactory.createLinear(message.getPreferredSize(), chatMode.isCardMode() ? 29 : 16, Gravity.LEFT,
                        getResources().getInteger(R.integer.basecell_state_wraper_margin_left_right), 0,
                        getResources().getInteger(R.integer.basecell_state_wraper_margin_left_right), getResources().getInteger(R.integer.basecell_state_wraper_margin_bottom)));
            }
        } else {
            // Chat mode uses a full-width, centred footer: 20 high in read-only chats and 16
            // otherwise.
            if (ChatController.getInstance(accountId).settings.readOnly) {
                balloonLayout.addView(footerLayout, balloonLayout.getChildCount(), LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, 20,
                        Gravity.CENTER_HORIZONTAL, getResources().getInteger(R.integer.basecell_state_wraper_margin_left_right), 0,
                        getResources().getInteger(R.integer.basecell_state_wraper_margin_left_right),
                        getResources().getInteger(R.integer.basecell_state_wraper_margin_bottom)));
            } else
                balloonLayout.addView(footerLayout, balloonLayout.getChildCount(), LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, 16,
                        Gravity.CENTER_HORIZONTAL, getResources().getInteger(R.integer.basecell_state_wraper_margin_left_right), 0,
                        getResources().getInteger(R.integer.basecell_state_wraper_margin_left_right),
                        getResources().getInteger(R.integer.basecell_state_wraper_margin_bottom)));
        }
    }

    /**
     * True when the message has no local file uri, whether null or empty. Video binding uses it to
     * decide on the play button and the small download badge.
     */
    public final boolean hasNoLocalPath() {
        return TextUtils.isEmpty(message.uri);
    }

    /**
     * Read-only chats treat every message as incoming, so they always get left-side colours, icons
     * and gravity. Otherwise a message is outgoing when its sender id equals the account's user
     * id.
     */
    public final boolean isOutgoing() {
        if (isReadOnly) {
            return false;
        }
        return message.from.userId == AccountManager2.getInstance(accountId).getUserId();
    }

    /**
     * Prefers the absolute adapter position and falls back to the layout position if that call
     * throws. RecyclerView reports -1 (NO_POSITION) for an unbound holder, which is why callers
     * compare against -1. vh must not be null, because the fallback would fail the same way.
     */
    public static int getAdapterPosition(RecyclerView.ViewHolder vh) {
        int pos;
        try {
            pos = vh.getAbsoluteAdapterPosition();
        } catch (Exception e) {
            pos = vh.getLayoutPosition();
        }
        return pos;
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    /**
     * Marker type with no methods. The click handlers cast the listener to
     * ChatAdapter.CellListener, so a listener passed to bind that is not that type fails with
     * ClassCastException on the first click.
     */
    public interface Listener {
    }

    /**
     * Shows a share-style forward icon in the footer, but only in read-only chats and not for
     * stickers, polls or round videos. The icon view is created once and reused across binds.
     */
    public final void addForwardButton() {

        // Removing first makes repeated binds idempotent. Without it the reused icon would already
        // have a parent, and addView would throw.
        footerLayout.removeView(forwardIcon);
        if (ChatController.getInstance(accountId).settings.readOnly && !"msgSticker".equalsIgnoreCase(message.msgType)
                && !"msgPoll".equalsIgnoreCase(message.msgType) && !message.isRoundVideo()) {

            if (forwardIcon == null) {
                forwardIcon = new ImageView(getContext());
                forwardIcon.setImageResource(R.drawable.ic_forward);
                forwardIcon.setColorFilter(new PorterDuffColorFilter(Theme.getColor("leftBalloonFooterText"), PorterDuff.Mode.SRC_IN));
            }
            // The tap target is 47 by 29, centred in the footer. Horizontal padding is 14dp;
            // vertical padding is 5dp in card mode and 1dp otherwise.
            RelativeLayout.LayoutParams fram = LayoutParamsFactory.createRelative(47, 29);

            forwardIcon.setPadding(AndroidUtilities.dp(14),
                    chatMode.isCardMode() ? AndroidUtilities.dp(5) : AndroidUtilities.dp(1), AndroidUtilities.dp(14),
                    chatMode.isCardMode() ? AndroidUtilities.dp(5) : AndroidUtilities.dp(1));
            fram.addRule(RelativeLayout.CENTER_IN_PARENT);
            footerLayout.addView(forwardIcon, fram);

            forwardIcon.setOnTouchListener(new CellTouchListener(getContext(), true, new ForwardButtonTouchCallback(this)));
        }
    }

    /**
     * Creates a fresh "forwarded from" line for forwarded messages other than stickers. The
     * reference is cleared first, so handlers such as ContactNameEvent see null when the bound
     * message has no forward data.
     */
    public final void addForwardedFrom() {
        if (!"msgSticker".equalsIgnoreCase(message.msgType)) {
            forwardTextView = null;
            if (!TextUtils.isEmpty(message.forwardData)) {
                // Right-to-left direction constants are used (layout direction 1, text direction
                // 4), together with a single line ellipsized at the end. Size is 12 in dip units
                // (unit 1).
                forwardTextView = new CustomeEmojiTextViewFixed(getContext(), message.getPreferredSize());
                forwardTextView.setTextColor(Theme.getColor(isOutgoing() ? "rightBalloonLinkText" : "leftBalloonLinkText"));
                forwardTextView.setLayoutDirection(1);
                forwardTextView.setTextDirection(4);
                forwardTextView.setTextSize(1, 12);
                forwardTextView.setEmojiSize(AndroidUtilities.dpInt(15));
                forwardTextView.setIncludeFontPadding(true);
                forwardTextView.setSingleLine(true);
                forwardTextView.setMaxLines(1);
                forwardTextView.setGravity((isOutgoing() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
                forwardTextView.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams sParam = LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        isOutgoing() ? Gravity.RIGHT : Gravity.LEFT,
                        4,
                        4,
                        4,
                        0);

                // Placed directly under the sender name. When senderNameView is null, indexOfChild
                // returns -1, so the index becomes 0 and the line goes to the top of the balloon.
                balloonLayout.addView(forwardTextView, (balloonLayout.indexOfChild(senderNameView) + 1), sParam);

                // A forward without a known user id asks the manager to fill in the forward info
                // before the name is shown. A later ContactNameEvent for forwardUserId rewrites
                // the text.
                if (message.forwardUserId == 0)
                    ChatMessageManager.getInstance(accountId).updateForwardInfo(message);
                forwardTextView.setFutureText(LocaleController.getString(R.string.forward_msg_from) +
                        " " +
                        message.forwardName);

                forwardTextView.setOnTouchListener(new CellTouchListener(getContext(), true, new ForwardTouchCallback(this)));
            }
        }
    }

    /**
     * Adds the sender's name as the first balloon child, only when message.showName is set.
     * updateAvatarView sets that flag for incoming group messages.
     */
    public final void addSenderName() {
        senderNameView = null;
        if (message.showName) {
            senderNameView = new CustomeEmojiTextViewFixed(getContext(), message.getPreferredSize());
            // Text direction 3 is LTR and 4 is RTL. The layout direction follows the same locale
            // flag.
            senderNameView.setTextDirection(LocaleController.getInstance().isLtr ? 3 : 4);
            senderNameView.setLayoutDirection(!LocaleController.getInstance().isLtr ? 1 : 0);
            senderNameView.setTextSize(1, 10.5f);
            senderNameView.setEmojiSize(AndroidUtilities.dpInt(14));
            senderNameView.setSingleLine(true);
            senderNameView.setMaxLines(1);
            senderNameView.setEllipsize(TextUtils.TruncateAt.END);
            senderNameView.setIncludeFontPadding(false);
            senderNameView.setGravity((isOutgoing() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams sParam = LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, isOutgoing() ? Gravity.RIGHT : Gravity.LEFT, getResources().getInteger(R.integer.textcell_margin_left_right), 4, getResources().getInteger(R.integer.textcell_margin_left_right), 0);

            // avatarColor strings longer than one character go through Color.parseColor, so a
            // value it cannot parse throws. bindMessage's catch then stops the rest of the bind.
            if (message.avatarColor != null && message.avatarColor.length() > 1)
                senderNameView.setTextColor(Color.parseColor(message.avatarColor));
            else
                senderNameView.setTextColor(ContextCompat.getColor(SmsApp.context, R.color.link_forward));
            // Index 0 keeps the name on top. Later steps insert the forward line and the reply
            // strip after it.
            balloonLayout.addView(senderNameView, 0, sParam);
            senderNameView.setFutureText(ContactController.getInstance(accountId).getDisplayName(message.from.userId));
        }
    }


    /**
     * Builds the reply strip once per cell and reuses it across binds. Each bind then sets its
     * background and re-inserts it after the sender name.
     */
    public final void addReplyView() {

        if (replyLayout == null) {
            replyLayout = new LinearLayout(getContext());
            replyLayout.setId(R.id.replyView);
            replyLayout.setGravity(Gravity.CENTER_VERTICAL);
            replyLayout.setOrientation(LinearLayout.HORIZONTAL);

            View lineIndicator = new View(getContext());
            lineIndicator.setBackgroundColor(Theme.getColor(isOutgoing() ? "rightBalloonReplyDivider" : "leftBalloonReplyDivider"));

            replyImageView = new CustomImageView(getContext());

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            replyNameView = new EmojiTextViewFixed(getContext());
            replyNameView.setLines(1);
            replyNameView.setMaxLines(1);
            replyNameView.setTextColor(isOutgoing() ? Theme.getColor("rightBalloonTitle") : Theme.getColor("leftBalloonTitle"));

            replyNameView.setFutureText("");
            replyNameView.setTextSize(1, 14);
            replyNameView.setEmojiSize(AndroidUtilities.dpInt(17));
            replyNameView.setTypeface(TypefaceProvider.getTypeface(3));

            replyBodyView = new EmojiTextViewFixed(getContext());
            replyBodyView.setLines(1);
            replyBodyView.setMaxLines(1);
            replyBodyView.setTextColor(isOutgoing() ? Theme.getColor("rightBalloonTitle") : Theme.getColor("leftBalloonTitle"));
            replyBodyView.setTextSize(1, FontHolder.current.getTextSize());
            replyBodyView.setEllipsize(TextUtils.TruncateAt.END);
            // The body view is tagged with the server id of the message that contains the reply,
            // not the reply's own id.
            replyBodyView.setTag(message.serverId);
            replyBodyView.setTypeface(TypefaceProvider.getTypeface(2));

            int gravity = (LocaleController.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT);
            linearLayout.addView(replyNameView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity, 8, 0, 8, 0));
            linearLayout.addView(replyBodyView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity, 8, 0, 8, 0));

            // In right-to-left locales the children are added in reverse (text, thumbnail, accent
            // line), so the accent line ends up on the outer right edge.
            if (LocaleController.getInstance().isRtl) {
                replyLayout.addView(linearLayout, LayoutParamsFactory.createLinearWeight(1, 0, LayoutParams.WRAP_CONTENT));

                replyLayout.addView(replyImageView, LayoutParamsFactory.createLinearWithMargins(40, 40, 0, 0, 8, 0));
                replyLayout.addView(lineIndicator, LayoutParamsFactory.createLinearWithMargins(2, 40, 0, 0, 8, 0));

            } else {
                replyLayout.addView(lineIndicator, LayoutParamsFactory.createLinearWithMargins(2, 40, 8, 0, 0, 0));
                replyLayout.addView(replyImageView, LayoutParamsFactory.createLinearWithMargins(40, 40, 8, 0, 0, 0));
                replyLayout.addView(linearLayout, LayoutParamsFactory.createLinearWeight(1, 0, LayoutParams.WRAP_CONTENT));
            }

            replyLayout.setOnTouchListener(new CellTouchListener(getContext(), true, new CellTouchListener.Callback() {
                @Override
                public void onDoubleTap() {

                }

                @Override
                public void onClick() {
                    BaseCell cell = BaseCell.this;
                    ChatAdapter.CellListener cellListener = (ChatAdapter.CellListener) cell.listener;
                    MessageModel reply = cell.message.replyModel;
                    // Taps on a reply to a deleted message do nothing. Otherwise the
                    // swipe-to-reply state is reset before acting.
                    if (reply != null && !"deleted".equalsIgnoreCase(reply.msgType)) {
                        RecyclerView.ViewHolder holder = cell.getViewHolder();
                        ChatAdapter adapter = cellListener.adapter;
                        ChatAdapter.resetSwipe(holder);
                        ChatAdapter.Delegate delegate = adapter.delegate;
                        if (delegate != null) {
                            ComposeFragment fragment = adapter.fragment;
                            // In selection mode the tap goes to the delegate as a reply click.
                            // Otherwise the fragment scrolls to the replied message, passing this
                            // message's server id as the second id.
                            if (fragment.isSelectionMode) {
                                ((ComposeFragment.AdapterDelegate) delegate).onReplyClicked(cell.message, cell.getViewHolder());
                            } else {
                                fragment.scrollToMessage(cell.message.replyId, true, false, cell.message.serverId);
                            }
                        }
                    }
                }

                @Override
                public void onLongClick() {

                }
            }));
        }

        // Stickers and round videos are drawn without a balloon background, so the reply strip
        // gets its own tinted bubble and padding. Other types clear both.
        if (message.isRoundVideo() || "msgSticker".equalsIgnoreCase(message.msgType)) {
            replyLayout.setPadding(10, 10, 10, 10);
            replyLayout.setBackground(AndroidUtilities.getTintedDrawable(getContext(), isOutgoing() ? R.drawable.chatr2 : R.drawable.chatl2, Theme.getColor(isOutgoing() ? "rightBalloon" : "leftBalloon")));
        } else {
            replyLayout.setPadding(0, 0, 0, 0);
            replyLayout.setBackground(null);
        }

        // removeAllViews in bindMessage detaches the strip each bind, so this check normally
        // re-adds it. It also stops a second call from adding it twice.
        if (balloonLayout.indexOfChild(replyLayout) == -1) {
            int index = 0;
            if (senderNameView != null)
                index = balloonLayout.indexOfChild(senderNameView) + 1;
            balloonLayout.addView(replyLayout, index, LayoutParamsFactory.createLinearWithMargins(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 8, 8, 8, 3));
        }
    }

    /**
     * State -1 means the send failed. In that case the resend icon is shown at the cell's right
     * edge and the balloon is pushed 30dp away from it. Any other state removes the icon and
     * restores the margins.
     */
    public final void addResendButton() {

        if (message.state == -1) {
            if (resendView == null) {
                resendView = new ImageView(getContext());
                resendView.setImageDrawable(BubbleResources.failResend);
            }

            try {
                // The top margin of 25 when sameDay is true clears the date divider, which
                // updateDateDivider has already decided on, because bindMessage calls it before
                // this method.
                if (indexOfChild(resendView) == -1) {
                    addView(resendView, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, 3, message.sameDay ? 25 : 3, 3, 0, LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
                }
            } catch (Exception e) {
                new Exception("BaseCell -> createResendButton " +
                        (resendView == null ? "null == ivResend" : "null != ivResend") +
                        (message == null ? "null == messageObject" : "null != messageObject") +
                        (message.sameDay == null ? "null == sameDay" : "null != sameDay") +
                        e.getMessage());
                if (AndroidUtilities.logger != null) {

                }
            }

            // The balloon's parameters are the FrameLayout ones created in setBallonParame. They
            // are changed in place.
            FrameLayout.LayoutParams fram1 = (LayoutParams) balloonLayout.getLayoutParams();
            fram1.rightMargin = AndroidUtilities.dp(30);

            resendView.setOnTouchListener(new CellTouchListener(getContext(), true, new ResendTouchCallback(this)));
        } else {
            // Success path: the icon is hidden, detached and dropped, so the next failure builds a
            // fresh one.
            if (resendView != null) {
                resendView.setVisibility(View.GONE);
            }
            removeView(resendView);
            resendView = null;

            FrameLayout.LayoutParams fram1 = (LayoutParams) balloonLayout.getLayoutParams();
            // The first row and rows showing a divider (sameDay true) keep a 30dp gap above the
            // balloon. A false sameDay resets the plain margin, and null leaves the margin as it
            // was.
            if (getAdapterPosition(viewHolder) == 0) {
                fram1.topMargin = AndroidUtilities.dp(getContext().getResources().getInteger(R.integer.all_cell_margin_top) + 30);
            } else {
                if (message.sameDay != null) {
                    if (message.sameDay)
                        fram1.topMargin = AndroidUtilities.dp(getContext().getResources().getInteger(R.integer.all_cell_margin_top) + 30);
                    else
                        fram1.topMargin = AndroidUtilities.dp(getResources().getInteger(R.integer.all_cell_margin_top));
                }
            }

            // A 6dp right margin replaces the 30dp reserved for the resend icon.
            fram1.rightMargin = AndroidUtilities.dp(6);
        }
    }

    /**
     * Creates a new controlHolder each call; the download and play buttons are later added into
     * it.
     */
    public final void addMediaHolder(boolean withPadding) {
        FrameLayout holder = controlHolder = new FrameLayout(getContext());
        // Image, video, gif and poll bodies pass true. They get a centred wrapper, with margins
        // except in card mode, and round videos sit left. Audio, voice, file, contact and call
        // bodies pass false and get a 45-high strip at the top, full width in card mode.
        if (withPadding) {
            if (chatMode.isCardMode() && !message.isRoundVideo()) {
                balloonLayout.addView(controlHolder, LayoutParamsFactory.createLinearWithGravity(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else {
                balloonLayout.addView(controlHolder, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, message.isRoundVideo() ? Gravity.LEFT : Gravity.CENTER, getResources().getInteger(R.integer.basecell_image_margin), getResources().getInteger(R.integer.basecell_image_margin), getResources().getInteger(R.integer.basecell_image_margin), getResources().getInteger(R.integer.basecell_image_margin)));
            }
        } else
            balloonLayout.addView(holder, LayoutParamsFactory.createLinear(chatMode.isCardMode() ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, 45, Gravity.TOP | Gravity.CENTER_HORIZONTAL, getResources().getInteger(R.integer.basecell_control_holder_margin), getResources().getInteger(R.integer.basecell_control_holder_margin), getResources().getInteger(R.integer.basecell_control_holder_margin), 5));
    }

    /**
     * Puts a 56dp round button with an 18dp play icon in the centre of controlHolder. It relies on
     * addMediaHolder having created controlHolder.
     */
    public final void addPlayButton() {
        playButtonHolder = new FrameLayout(getContext());
        playIcon = new ImageView(getContext());
        playIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        playButtonHolder.setBackground(AndroidUtilities.getDrawable(getContext(), R.drawable.ic_download_big_bkg));
        playButtonHolder.addView(playIcon, LayoutParamsFactory.createFrameWithGravity(18, 18, Gravity.CENTER));
        controlHolder.addView(playButtonHolder, LayoutParamsFactory.createFrameWithGravity(56, 56, Gravity.CENTER));
        playIcon.setImageDrawable(AndroidUtilities.getDrawable(getContext(), R.drawable.ic_play));
        playButtonHolder.setTag("play");

        // The click listener sits on the whole media holder, not only on the round button.
        controlHolder.setOnClickListener(new PlayClickListener(this, 12));
    }

    /**
     * Incoming bubble: the tail drawable chatl only when the avatar is shown and the type is not
     * 11, otherwise the tailless chatl2. showAvatar is unboxed, so updateAvatarView must have set
     * it. MULTIPLY tints the drawable with the theme colour.
     */
    public void setBubbleLeft() {
        balloonLayout.setBackground(AndroidUtilities.getDrawable(getContext(), (message.showAvatar.booleanValue() && 11 != message.type) ? R.drawable.chatl : R.drawable.chatl2));
        balloonLayout.getBackground().setColorFilter(Theme.getColor("leftBalloon"), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Outgoing bubbles always use the chatr2 drawable, whatever the avatar or group state.
     */
    public void setBubbleRight() {
        balloonLayout.setBackground(AndroidUtilities.getDrawable(getContext(), R.drawable.chatr2));
        balloonLayout.getBackground().setColorFilter(Theme.getColor("rightBalloon"), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Loads a message image into imageView at 75% of the preferred size. For example, a preferred
     * size of 400 and count of 300 give 300 by 225. Round videos loaded from their local file use
     * the full preferred size instead.
     */
    public final void loadImage(MessageModel messageObject, CustomImageView imageView, boolean isRoundVideo) {
        int width = (int)(messageObject.getPreferredSize() * 0.75);
        int height = (int)(messageObject.getPreferredCount() * 0.75);

        // A uri on a message that is not downloaded, and not a gif, is treated as stale. The uri
        // is cleared, the manager's cached media for the id is dropped, and the thumbnail is shown
        // instead.
        if (!TextUtils.isEmpty(messageObject.uri)) {
            if (!messageObject.isDownloaded && !"msgGif".equals(messageObject.msgType)) {
                messageObject.uri = null;
                ChatMessageManager.getInstance(accountId).clearMedia(messageObject.id);
                ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forViewDirect(imageView);
                request.load(messageObject.fileModel.getThumbnailUrl(), null);
                request.resize(width, height);
                ImageLoader.enqueue(request.build());
            } else {
                // Round videos load the local file circle-cropped.
                if (isRoundVideo) {
                    ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forViewDirect(imageView);
                    request.load(messageObject.uri, null);
                    request.circleCrop();
                    request.resize(messageObject.getPreferredSize(), messageObject.getPreferredCount());
                    ImageLoader.enqueue(request.build());

                } else {
                    // Other local files are not bound straight to the view. They are delivered
                    // through a CallbackTarget wrapping ImageLoaderCallback.
                    ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.create();
                    request.load(messageObject.uri, null);
                    request.resize(width, height);
                    ImageLoader.Request data = request.build();
                    ImageLoaderCallback callback = new ImageLoaderCallback(imageView);
                    CallbackTarget target = new CallbackTarget(callback);
                    data.builder.into(target);
                }
            }
        } else {
            // Without a local uri the thumbnail is loaded if there is one. Otherwise the view is
            // left untouched.
            if (!TextUtils.isEmpty(messageObject.fileModel.getThumbnailUrl())) {
                ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forView(imageView);
                request.load(messageObject.fileModel.getThumbnailUrl(), null);
                request.resize(width, height);
                ImageLoader.enqueue(request.build());
            }
        }
    }

    /**
     * Selected (checked) messages get the selection colour at alpha 130 of 255; others get 0,
     * which is fully transparent. bindMessage calls this last, so it also clears setEditMode's
     * colour.
     */
    public final void updateHighlight() {
        setBackgroundColor(message.checked ? ColorUtils.setAlphaComponent(Theme.getColor("balloonSelectedBackground"), 130) : 0);
    }

    /**
     * Decides whether a date divider is drawn above this message and sets the balloon's top margin
     * to match. message.sameDay caches the decision and is true when the divider is shown.
     * DateDividerEvent clears it to null to force a recompute.
     */
    public final void updateDateDivider() {

        // The divider view may be reused below, and a reused view must not already have a parent.
        removeView(dateDivider);

        int pos = getAdapterPosition(viewHolder);
        showDateDivider = false;
        // The first row always shows a divider.
        if (pos == 0) {
            message.sameDay = true;
            showDateDivider = true;
        } else {
            try {
                pos = getAdapterPosition(viewHolder);
                // Computed once per message. The loop walks back through the manager's list from
                // the previous index and assumes adapter position i maps to getMessage(i).
                if (message.sameDay == null) {
                    for (int i = pos - 1; i >= 0; i--) {
                        // Type 9 entries are skipped, so the comparison is made with the nearest
                        // earlier message of another type.
                        if (9 == (ChatMessageManager.getInstance(accountId).getMessage(i).type)) {
                            continue;
                        }

                        // Only the first non-9 message found is compared. A different calendar day
                        // means this message starts a new day and gets the divider.
                        if (!AndroidUtilities.isSameDay(accountId, message.date, ChatMessageManager.getInstance(accountId).getMessage(i).date)) {
                            message.sameDay = true;
                            showDateDivider = true;
                        } else {
                            message.sameDay = false;
                            showDateDivider = false;
                        }

                        break;
                    }
                    // No earlier non-9 message: no divider, and false is cached.
                    if (message.sameDay == null)
                        message.sameDay = false;
                } else {
                    // Reuses the cached decision from an earlier bind.
                    showDateDivider = message.sameDay;
                }
            } catch (Exception e) {
                new Exception("BaseCell->createDateDivider " + e.getMessage());
                if (AndroidUtilities.logger != null) {

                }
            }
        }

        // The divider is added to the cell itself, centred at the top, and shows the message date.
        if (showDateDivider) {
            if (dateDivider == null) {
                dateDivider = new TextView(getContext());
                dateDivider.setBackgroundResource(R.drawable.date_divider_background);
                dateDivider.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);
                dateDivider.setGravity(Gravity.CENTER);
                dateDivider.setTextColor(Color.WHITE);
                dateDivider.setTextSize(1, 13);
                dateDivider.setTypeface(TypefaceProvider.getTypeface(5));
                dateDivider.setText(AndroidUtilities.formatDate(message.date));
            } else dateDivider.setText(AndroidUtilities.formatDate(message.date));

            addView(dateDivider, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, 0, getResources().getInteger(R.integer.all_cell_margin_top), 0, getResources().getInteger(R.integer.all_cell_margin_bottom), LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
            FrameLayout.LayoutParams lp = (LayoutParams) balloonLayout.getLayoutParams();
        } else {
            if (dateDivider != null) {
                dateDivider.setVisibility(View.GONE);
            }
            removeView(dateDivider);
            dateDivider = null;
        }

        // The new margin is stored in ballonTopMargin as well. For example, if the top margin
        // resource were 4, a row with a divider gets dp(4) + dp(30) and a row without one gets
        // dp(4).
        FrameLayout.LayoutParams lp2 = (LayoutParams) balloonLayout.getLayoutParams();
        lp2.topMargin = (ballonTopMargin = AndroidUtilities.dp(getResources().getInteger(R.integer.all_cell_margin_top)) + (showDateDivider ? AndroidUtilities.dp(30) : 0));
        balloonLayout.setLayoutParams(lp2);
    }

    /**
     * Rebuilds all balloon content for a message. bind must already have created balloonLayout,
     * footerLayout and the footer views.
     */
    public final void bindMessage(MessageModel message) {

        try {
            this.message = message;
            String.valueOf(message.serverId);
            // Deleted messages are removed from the adapter and the bind ends here.
            if ("deleted".equalsIgnoreCase(this.message.msgType)) {
                chatMode.removeMessage(getViewHolder().getAbsoluteAdapterPosition(), message);
                return;
            }

            // In selection mode, or for messages with neither avatar nor forward data, the touch
            // helper is built with true instead of false.
            balloonLayout.setOnTouchListener(new CellTouchListener(this.getContext(), chatMode.fragment.isSelectionMode || (!hasAvatar && TextUtils.isEmpty(this.message.forwardData)), new BalloonTouchCallback(this)));

            // Minimum widths: 200dp in read-only chats with avatars, 140dp for other avatar chats
            // and for forwarded messages without avatars, 90dp for plain messages without avatars.
            // Card mode with avatars sets none.
            if (hasAvatar) {
                if (!chatMode.isCardMode()) {
                    if (isReadOnly)
                        balloonLayout.setMinimumWidth(AndroidUtilities.dp(200));
                    else
                        balloonLayout.setMinimumWidth(AndroidUtilities.dp(140));
                }
            } else {
                // set small mode
                if (TextUtils.isEmpty(this.message.forwardData)) {
                    balloonLayout.setMinimumWidth(AndroidUtilities.dp(90));
                } else {
                    balloonLayout.setMinimumWidth(AndroidUtilities.dp(140));
                }
            }

            // Every balloon child is rebuilt from here on, in order: name, forward line, reply
            // strip, body, caption, then footer.
            balloonLayout.removeAllViews();
            balloonLayout.setTag(message.msgType);

            // Runs before addResendButton, which reads the sameDay value decided here.
            updateDateDivider();

            // Card mode and type 11 messages never get an avatar pass. The sender name and resend
            // button are also skipped in card mode.
            if (!chatMode.isCardMode() && 11 != this.message.type) {
                updateAvatarView();
            }

            if (!chatMode.isCardMode()) {
                addResendButton();
                addSenderName();
            }

            addForwardedFrom();

            // A positive replyId adds the reply strip, then fills it from the cached reply or by
            // loading it.
            if (this.message.replyId > 0) {
                addReplyView();
                loadReplyMessage(this.message.replyId, this.message);
            } else balloonLayout.removeView(replyLayout);
            // bubble
            if (message.isSingleEmoji || EmojiProcessor.isEmojiOnly(message.msgData) || "msgSticker".equalsIgnoreCase(this.message.msgType) || "msgVideo".equalsIgnoreCase(this.message.msgType) && this.message.isRoundVideo()) {
                // No balloon background for single or emoji-only text, stickers, and videos that
                // are round (&& binds before ||). The rest use the side bubble, or a rounded card
                // shape in card mode.
                balloonLayout.setBackground(null);
            } else {
                if (!chatMode.isCardMode()) {
                    if (isOutgoing()) {
                        setBubbleRight();
                    } else {
                        setBubbleLeft();
                    }
                } else {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(cornerRadius);
                    shape.setColor(Theme.getColor("cardviewBackground"));
                    balloonLayout.setBackground(shape);
                }
            }


            // A missing msgType is inferred from the data. A "callUUID" key with "callLog" becomes
            // a group call. A "callUUID" key without it becomes text showing the unknown-type
            // string. Anything else gets the unsupported binder and the bind ends without caption
            // or footer.
            if (this.message.msgType == null) {
                if (this.message.msgData != null && this.message.msgData.contains("\"callUUID\"")) {
                    if (this.message.msgData.contains("\"callLog\"")) {
                        this.message.setMsgType("msgGroupCall");
                    } else {
                        this.message.setMsgType("msgText");
                        this.message.setMsgData(LocaleController.getString(R.string.unkownTypeMessage));
                    }
                } else {
                    new UnsupportedCellBinder(this).bind();
                    return;
                }
            }

            final String msgType = this.message.msgType;
            // Each case builds the body through its own binder. Cases with a download or play
            // control create the media holder first, because those controls are added into it.
            switch (msgType) {

                case "msgGroupCall":
                case "msgCall":
                    message.setState(7);
                    addMediaHolder(false);
                    new CallCellBinder(this).bind();
                    break;

                case "msgAudio":
                    addMediaHolder(false);
                    audioTask = new AudioCellBinder();
                    audioTask.cell = BaseCell.this;
                    audioTask.bind();
                    addDownloadButton(false);
                    updateAudioIcon();
                    break;

                case "msgVoice":
                    addMediaHolder(false);
                    voiceTask = new VoiceCellBinder(BaseCell.this);
                    VoiceDataEntity nm = AppDatabase.Companion.getInstance(accountId)
                            .getVoiceData(this.message.id);
                    voiceTask.setVoiceData(nm);
                    voiceTask.bind();
                    addDownloadButton(false);
                    updateAudioIcon();
                    break;

                case "msgText":
                    pendingTextTask = new TextCellBinder();
                    pendingTextTask.cell = this;
                    pendingTextTask.bind();
                    break;

                // Images show a download control only while not downloaded, while uploading, or
                // after a failed send (state -1).
                case "msgImage":
                    addMediaHolder(true);
                    mediaTask = new ImageCellBinder();
                    mediaTask.cell = this;
                    mediaTask.bind();
                    if (!this.message.isDownloaded || this.message.isUploading || message.state == -1)
                        addDownloadButton(true);
                    break;

                case "msgSticker":
                    setVisibility(View.VISIBLE);
                    new StickerCellBinder(this).bind();
                    break;

                // Round videos get a BitmapRecycler player and no binder. Others get a
                // VideoCellBinder and a play button when no local file exists. Both get a download
                // control.
                case "msgVideo":
                    addMediaHolder(true);
                    if (this.message.isRoundVideo()) {
                        videoPlayer = new BitmapRecycler(this);
                    } else {
                        videoDownloadTask = new VideoCellBinder(this);
                        videoDownloadTask.bind();

                        isCaptionEmpty = hasNoLocalPath();
                        if (hasNoLocalPath()) {
                            addPlayButton();
                        }
                    }
                    addDownloadButton(true);
                    break;

                case "msgGif":
                    addMediaHolder(true);
                    gifTask = new GifCellBinder(this);
                    gifTask.bind();
                    addDownloadButton(true);
                    break;

                // Poll and live bodies are built by their constructors; no bind call follows.
                case "msgPoll":
                    addMediaHolder(true);
                    pollCell = new MsgPollCell(this);
                    break;

                case "msgLive":
                    new LiveCellBinder(this);
                    break;

                case "msgFile":
                    addMediaHolder(false);
                    fileTask = new FileCellBinder(this);
                    fileTask.bind();
                    addDownloadButton(false);
                    break;

                case "msgContact":
                    addMediaHolder(false);
                    new ContactCellBinder(this).bind();
                    break;

                case "msgLocation":
                    new LocationCellBinder(this).bind();
                    break;

                default:
                    new UnsupportedCellBinder(this).bind();
                    break;
            }

            // The caption is added before the footer, so here it is appended at the end of the
            // balloon and the footer then follows it.
            updateCaptionText();

            // The date text is laid out on the background executor using the date view's current
            // text settings. AppCompatTextView applies the result when it next measures.
            dateTextView.setTextFuture(
                    PrecomputedTextCompat.getTextFuture(this.message.getFormattedDate(),
                            TextViewCompat.getTextMetricsParams(dateTextView), SmsApp.backgroundExecutor));

            addFooter();
            addForwardButton();
            // Only received contact cards get the add-contact action.
            if ("msgContact".equals(this.message.msgType) && !isOutgoing()) {
                addContactButton();
            }
            updateHighlight();
        } catch (Exception e) {
            // Any exception during binding ends up here. The cell then keeps whatever views were
            // added before the failure.
            new Exception(message != null ? "message serverId : " + message.serverId + " , message groupId : " + message.to :
                    "message model is NULL-->" + e.getMessage());
            if (AndroidUtilities.logger != null) {

            }
        }
    }

    /**
     * Lets the manager prepare the message before loading its image, with the round flag taken
     * from the message.
     */
    public final void loadMedia(CustomImageView imageView) {
        try {
            ChatMessageManager.getInstance(accountId).prepareMessage(message);
            loadImage(message, imageView, message.isRoundVideo());
        } catch (Exception e) {
            if (AndroidUtilities.logger != null) {


            }
        }
    }

    /**
     * Replaces the caption view with a new one holding caption. The text is laid out
     * asynchronously and CaptionReadyCallback runs when it is ready.
     */
    public final void addCaption(CharSequence caption) {

        ChatMessageManager.getInstance(accountId).prepareMessage(message);
        if (captionView != null)
            balloonLayout.removeView(captionView);

        // Fixed text width: card mode uses the display width minus 25dp, chat mode the preferred
        // size minus the caption margin resource.
        int layoutWidth = chatMode.isCardMode() ? AndroidUtilities.displayInfo.x - AndroidUtilities.dp(25) : message.getPreferredSize() - getContext().getResources().getInteger(R.integer.basecell_caption_left_right_total_margin);
        captionView = new CustomTextView(getContext());
        captionView.fixedWidth = layoutWidth;
        captionView.setTextColor(Theme.getColor(isOutgoing() ? "rightBalloonText" : "leftBalloonText"));
        captionView.setTextSize(1, FontHolder.current.getTextSize());
        captionView.setSingleLine(false);
        captionView.setTextDirection(LocaleController.getInstance().isLtr ? View.TEXT_DIRECTION_LTR : 4);
        captionView.setLayoutDirection(!LocaleController.getInstance().isLtr ? 1 : 0);
        captionView.setLinkTextColor(Theme.getColor(isOutgoing() ? "rightBalloonLinkText" : "linkText"));
        // When the footer is present the caption goes just above it. In card mode the index is one
        // lower, so the caption lands above the divider line added in addFooter. For example, with
        // the line at 3 and the footer at 4, the caption takes index 3.
        if (balloonLayout.indexOfChild(footerLayout) > -1)
            balloonLayout.addView(captionView, chatMode.isCardMode() ? balloonLayout.indexOfChild(footerLayout) - 1 : balloonLayout.indexOfChild(footerLayout), LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER, 3, 3, 3, 3));
        else
            balloonLayout.addView(captionView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER, 3, 3, 3, 3));
        captionView.setFutureText(caption, true, new CaptionReadyCallback(3, this, caption));
    }

    /**
     * Adds the avatar at the bottom-left when show is true and it is not yet a child. The else
     * branch removes it when it is a child.
     */
    public final void setAvatarVisible(boolean show) {
        if (show && indexOfChild(getAvatarView()) == -1) {
            // 45 by 45 with a left margin of 5 and a bottom margin of 3. The same parameters are
            // used in updateAvatarView.
            addView(avatarView, LayoutParamsFactory.createFrame(45, 5, 0, 0, 3, 45, Gravity.LEFT | Gravity.BOTTOM));
        } else {
            if (getAvatarView() != null && indexOfChild(getAvatarView()) != -1)
                removeView(getAvatarView());
        }
    }

    /**
     * Appends a thin separator and an "add new contact" text action below a contact card.
     */
    public final void addContactButton() {

        final View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#22000000"));
        balloonLayout.addView(line, LayoutParamsFactory.createFrame(1, 2, 0, 2, 0, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        final AppCompatTextView add = new AppCompatTextView(getContext());
        add.setGravity(Gravity.CENTER);
        add.setTextColor(Theme.getColor("defaultTitle"));
        add.setTextSize(1, 11);
        add.setText(LocaleController.getString(R.string.add_new_contact));
        add.setTypeface(TypefaceProvider.getTypeface(2));
        balloonLayout.addView(add, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, 3, 0, 3));
        add.setOnTouchListener(new CellTouchListener(this.getContext(), true, new CellTouchListener.Callback() {
            @Override
            public void onDoubleTap() {

            }

            @Override
            public void onClick() {
                BaseCell cell = BaseCell.this;
                ChatAdapter.CellListener cellListener = (ChatAdapter.CellListener) cell.listener;
                try {
                    Fragment fragment = cellListener.adapter.fragment;
                    // The contact card data is JSON with "name" and "phone". A missing key throws
                    // JSONException, which the catch swallows, and nothing opens.
                    String name = new JSONObject(cell.message.msgData).getString("name");
                    String phone = new JSONObject(cell.message.msgData).getString("phone");
                    // The controller here is the one for AccountManager2.currentAccount, not this
                    // cell's accountId. It is marked not visible before the add-contact screen
                    // opens.
                    ChatController accountManager = ChatController.getInstance(AccountManager2.currentAccount);
                    if (AndroidUtilities.logger != null) {

                    }
                    accountManager.visible = false;
                    // The screen is placed in the fragment's sticker_content container with slide
                    // animations and back-stack name "ec". commitAllowingStateLoss avoids an
                    // exception when the tap comes after the state was saved.
                    fragment.getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right,
                                    R.anim.slide_out_left,
                                    R.anim.slide_in_left,
                                    R.anim.slide_out_right)
                            .replace(R.id.sticker_content, AddContactFragment.newInstance(name, phone), "ec")
                            .addToBackStack("ec").commitAllowingStateLoss();
                } catch (Exception e) {
                    if (AndroidUtilities.logger != null) {

                    }
                }
            }

            @Override
            public void onLongClick() {

            }
        }));
    }

    /**
     * Static entry point the loader callbacks below use to reach the private setReplyInfo.
     */
    public static void refreshReplyInfo(BaseCell cell, MessageModel messageModel) {
        cell.setReplyInfo(messageModel);
    }

    /**
     * Fills the reply strip. A cached replyModel is shown at once. Otherwise the reply is either
     * declared deleted or loaded asynchronously.
     */
    public final void loadReplyMessage(long msgId, MessageModel messageModel) {
        if (msgId > 0 && messageModel.replyModel == null) {

            // Ids below the chat's minReplyId are shown as deleted without a lookup. The
            // placeholder gets serverId 1 so setReplyInfo accepts it.
            if (msgId < ChatController.getInstance(accountId).settings.minReplyId) {
                MessageModel model = new MessageModel();
                model.replyModel = new MessageModel();
                model.replyModel.setMsgType("deleted");
                model.replyModel.serverId = 1;

                message.replyModel = model.replyModel;
                setReplyInfo(model);

            } else {
                // The callbacks may run after this method returns, so they write the result to
                // message.replyModel before refreshing the strip.
                ChatMessageManager.getInstance(accountId).loadMessage(ChatController.getInstance(accountId).chatId, msgId, true, new ChatMessageManager.MessageCallback() {
                    @Override
                    public void onCached(MessageModel value) {
                        try {
                            // A cached hit is copied before its data is reformatted, so the
                            // manager's copy is not modified. A null hit is shown as deleted.
                            if (value != null) {
                                MessageModel vm1 = value.copy();
                                vm1.setMsgData(AndroidUtilities.formatMessage(vm1.msgData, false));
                                message.replyModel = vm1;
                                refreshReplyInfo(BaseCell.this, message);
                            } else {
                                MessageModel model = new MessageModel();
                                model.replyModel = new MessageModel();
                                model.replyModel.setMsgType("deleted");
                                model.replyModel.serverId = 1;

                                message.replyModel = model.replyModel;
                                refreshReplyInfo(BaseCell.this, model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoaded(MessageModel value) {
                        // A network result is applied only when it reports a deletion, or when it
                        // has a server id but a negative local id. Other loaded results leave the
                        // strip as the cache left it.
                        if ("deleted".equalsIgnoreCase(value.msgType) || (value.serverId > 0 && value.id < 0)) {
                            message.replyModel = value;
                            refreshReplyInfo(BaseCell.this, message);
                        }
                    }

                    // Errors are ignored, so the strip keeps whatever it showed before.
                    @Override
                    public void onError(HttpResponse error) {
                    }
                });
            }
        } else {
            // The reply is already on the model, so the strip is filled at once.
            setReplyInfo(messageModel);
        }
    }

    /**
     * Creates a fresh download button in controlHolder and shows the control that fits the message
     * state. addMediaHolder must have run first.
     */
    public final void addDownloadButton(boolean isMedia) {
        boolean isVideo = message.msgType.equals("msgVideo");

        // Every later icon choice reads this flag, so it is set before any icon is chosen.
        isDownloadAction = isMedia;

        downloadButtonHolder = new FrameLayout(getContext());
        downloadIcon = new ImageView(getContext());
        downloadIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (isMedia) {
            downloadButtonHolder.setBackground(AndroidUtilities.getDrawable(getContext(), R.drawable.ic_download_big_bkg));
            // Videos without a local file already show the central play button, so the download
            // control becomes a 26dp badge with a 12dp icon at the top-left. This branch needs
            // videoDownloadTask, which only the non-round video case sets.
            if (isVideo && !message.isRoundVideo() && hasNoLocalPath()) {
                downloadButtonHolder.addView(downloadIcon, LayoutParamsFactory.createFrameWithGravity(12, 12, Gravity.CENTER));
                controlHolder.addView(downloadButtonHolder, LayoutParamsFactory.createFrame(26, 5, 5, 0, 0, 26, Gravity.TOP | Gravity.LEFT));
                videoDownloadTask.setThumbnailCallback(new VideoReadyTask(BaseCell.this, 2));
            } else {
                downloadButtonHolder.addView(downloadIcon, LayoutParamsFactory.createFrameWithGravity(18, 18, Gravity.CENTER));
                controlHolder.addView(downloadButtonHolder, LayoutParamsFactory.createFrameWithGravity(56, 56, Gravity.CENTER));
            }
        } else {
            // Non-media rows (audio, voice, file) get a 40dp side button whose background follows
            // the bubble side.
            downloadButtonHolder.setBackground(isOutgoing() ? BubbleResources.downloadSmallBackgroundRight : BubbleResources.downloadSmallBackgroundLeft);
            downloadButtonHolder.addView(downloadIcon, LayoutParamsFactory.createFrameWithGravity(15, 15, Gravity.CENTER));
            controlHolder.addView(downloadButtonHolder, LayoutParamsFactory.createFrameWithGravity(40, 40, Gravity.LEFT));
        }
        downloadButtonHolder.setOnTouchListener(new CellTouchListener(getContext(), true, new CellTouchListener.Callback() {
            @Override
            public void onDoubleTap() {

            }

            @Override
            public void onClick() {
                // The keyboard is hidden before the listener handles the download tap.
                InputController.hideKeyboard(false);
                BaseCell cell = BaseCell.this;
                ((ChatAdapter.CellListener) cell.listener).onDownloadClicked(cell, cell.downloadButtonHolder);
            }

            @Override
            public void onLongClick() {

            }
        }));

        // Chooses the first visible control. State -1 shows upload. An upload in progress shows
        // progress. A downloaded file shows play. With no download url (uRL), state below 1 shows upload
        // and any other state hides the button. Otherwise the download button shows.
        if (message.state == -1)
            showUploadButton();
        else {
            if (message.isUploading) {
                showProgress(2);
            } else if (message.isDownloaded) {
                showPlayButton();
            } else {
                if (TextUtils.isEmpty(message.uRL)) {

                    if (message.state < 1) {
                        showUploadButton();
                    } else {
                        downloadButtonHolder.setVisibility(GONE);
                    }
                } else {
                    showDownloadButton();
                }
            }
        }
    }

    /**
     * Posts the progress display to the UI thread, so it is safe to call from event handlers
     * running on other threads.
     */
    public final void showProgress(float value) {
        AndroidUtilities.runOnUi(new ProgressShowTask(this, value));
    }

    // Audio Listener
    public final void updateAudioIcon() {

        // The player's current message is compared by local id.
        if (MediaPlayerController.getInstance().getPlayingMessage().id == message.id) {
            // If this model lacks a uri but the playing copy has one, the uri is adopted, so the
            // file check below can succeed.
            if (TextUtils.isEmpty(message.uri) && MediaPlayerController.getInstance().getPlayingMessage() != null && !TextUtils.isEmpty(MediaPlayerController.getInstance().getPlayingMessage().uri)) {
                message.uri = MediaPlayerController.getInstance().getPlayingMessage().uri;
            }

            // Nothing changes unless the file exists on disk.
            if (!TextUtils.isEmpty(message.uri) && new File(message.getFilePath()).exists()) {
                if ("msgAudio".equals(message.msgType)) {
                    // While playing, the seek bar range becomes the track duration. The bar is
                    // enabled only for downloaded audio.
                    if (MediaPlayerController.getInstance().isPlaying()) {
                        ((BaseCell) getViewHolder().itemView).audioTask.setPlaying(true);
                        ((BaseCell) getViewHolder().itemView).audioTask.seekBar.setMax(MediaPlayerController.getInstance().getDuration());

                        if (message.isDownloaded) {
                            setIcon(isDownloadAction ? BubbleResources.pause : (isOutgoing() ? BubbleResources.pauseRight : BubbleResources.pauseLeft));
                            ((BaseCell) getViewHolder().itemView).audioTask.seekBar.setEnabled(true);
                        } else ((BaseCell) getViewHolder().itemView).audioTask.seekBar.setEnabled(false);
                    } else {
                        ((BaseCell) getViewHolder().itemView).audioTask.setPlaying(false);

                        // When paused or stopped, downloaded audio shows play and other audio
                        // shows download. The seek bar is restored from the saved seek position.
                        if (message.isDownloaded)
                            setIcon(isDownloadAction ? BubbleResources.play : (isOutgoing() ? BubbleResources.playRight : BubbleResources.playLeft));
                        else
                            setIcon(isDownloadAction ? BubbleResources.download : (isOutgoing() ? BubbleResources.downloadRight : BubbleResources.downloadLeft));

                        ((BaseCell) getViewHolder().itemView).audioTask.refreshDuration();
                        if (((BaseCell) getViewHolder().itemView).audioTask.seekBar != null) {
                            ((BaseCell) getViewHolder().itemView).audioTask.seekBar.setMax(MediaPlayerController.getInstance().getDuration());
                            ((BaseCell) getViewHolder().itemView).audioTask.seekBar.setProgress((int) message.getMediaSeek());
                        }
                    }
                } else if ("msgVoice".equals(message.msgType)) {

                    // Voice shows pause while playing. Otherwise it shows play, the full duration
                    // and the saved waveform progress.
                    if (MediaPlayerController.getInstance().isPlaying()) setIcon(isDownloadAction ? BubbleResources.pause : (isOutgoing() ? BubbleResources.pauseRight : BubbleResources.pauseLeft));
                    else {
                        setIcon(isDownloadAction ? BubbleResources.play : (isOutgoing() ? BubbleResources.playRight : BubbleResources.playLeft));
                        ((BaseCell) getViewHolder().itemView).voiceTask.durationView.setText(AndroidUtilities.formatDuration(message.mediaDuration));
                        ((BaseCell) getViewHolder().itemView).voiceTask.waveformView.setProgress(message.getMediaSeek());
                    }
                }

            }
        }
    }


    /**
     * Chooses the caption: the description (never for text messages, which show it in the body), a
     * voice transcription, both, or none.
     */
    public final void updateCaptionText() {
        boolean hasTextCaption = !TextUtils.isEmpty(message.description) && !"msgText".equals(message.msgType);
        // voiceTask is only read for voice messages; the msgVoice check comes first.
        boolean hasVoiceTxt = "msgVoice".equals(message.msgType) && voiceTask.getTranscription() != null;
        // With both, the transcription comes first, then a blank line, then the description, for
        // example "hello\n\nmy note".
        if (hasTextCaption && hasVoiceTxt) {
            SpannableStringBuilder sb = SpannableStringBuilder.valueOf(voiceTask.getTranscription().getText());
            sb.append("\n\n").append(message.getSpannableDescription());
            addCaption(sb);
        } else if (hasVoiceTxt) {
            addCaption(voiceTask.getTranscription().getText());
        } else if (hasTextCaption) {
            addCaption(message.getSpannableDescription());
        } else {
            // With no caption text, any old caption view is hidden and the reference is dropped.
            if (captionView != null) {
                captionView.setVisibility(View.GONE);
            }
            captionView = null;
        }
    }

    /**
     * Shared handler for the media player events, keyed by an action string.
     */
    public final void onMediaEvent(String action) {

        switch (action) {
            // Play, stop and pause refresh the icons only in the cell bound to the player's
            // current message.
            case "OnMediaPlay":
            case "OnMediaStop":
            case "OnMediaPause": {
                long id = message.id;
                int playingDownloadId = getCurrentPlayingMedia().downloadId;
                int downloadId = message.downloadId;
                if (getCurrentPlayingMedia().id == id) {
                    updateAudioIcon();
                }
                break;
            }
            // A track change resets audio and voice widgets (audio stops playing, the voice
            // waveform goes to 0 and is disabled). Downloaded media then shows the play icon.
            case "OnMediaTrackChange":
                if ("msgAudio".equalsIgnoreCase(message.msgType) || "msgVoice".equalsIgnoreCase(message.msgType)) {
                    if ("msgAudio".equalsIgnoreCase(message.msgType)) {
                        if (((BaseCell) getViewHolder().itemView).audioTask.seekBar != null) {
                            ((BaseCell) getViewHolder().itemView).audioTask.setPlaying(false);
                        }
                    } else if ("msgVoice".equalsIgnoreCase(message.msgType)) {
                        if (((BaseCell) getViewHolder().itemView).voiceTask.waveformView != null) {
                            ((BaseCell) getViewHolder().itemView).voiceTask.waveformView.setProgress(0);
                            ((BaseCell) getViewHolder().itemView).voiceTask.waveformView.setEnabled(false);
                        }
                    }
                    if (message.isDownloaded)
                        setIcon(isDownloadAction ? BubbleResources.play : (isOutgoing() ? BubbleResources.playRight : BubbleResources.playLeft));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The message the global player is currently on.
     */
    private MessageModel getCurrentPlayingMedia() {
        return getMediaController().getPlayingMessage();
    }

    private MediaPlayerController getMediaController() {
        return MediaPlayerController.getInstance();
    }

    /**
     * Flashes the cell: the selection colour is set fully opaque and the whole cell fades in from
     * 70% to full alpha over 700 ms. The colour stays until updateHighlight runs again.
     */
    public void setHighlighted() {
        setBackgroundColor(Theme.getColor("balloonSelectedBackground"));

        ValueAnimator colorAnimation = ValueAnimator.ofFloat(0.7f, 1.0f);
        colorAnimation.setDuration(700);
        colorAnimation.addUpdateListener((av) -> {
            setAlpha((float) av.getAnimatedValue());
        });

        colorAnimation.start();
    }

    /**
     * Prepares the cell's fixed structure: a new balloon attached by setBallonParame and a footer
     * with date, seen and edited views. The footer views are created once, but they are added to
     * footerLayout on every call, and addView throws for a child that already has a parent, so
     * bind runs once per cell before bindMessage.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public final void bind(Boolean isLeftBalloon, final Listener listener) {
        // init defaults

        orientation = SmsApp.instance.getResources().getConfiguration().orientation;
        // The listener is stored as-is. Later click handlers cast it to ChatAdapter.CellListener.
        this.listener = listener;

        long peerId = ChatController.getInstance(accountId).settings.peerId;
        // Settings snapshot used by all later layout decisions.
        hasAvatar = ChatController.getInstance(accountId).settings.showAvatars;
        isReadOnly = ChatController.getInstance(accountId).settings.readOnly;
        positionInGroup = ChatController.getInstance(accountId).settings.groupPosition;
        isSecret = ChatController.getInstance(accountId).settings.secret;
        // Full width, content height, bottom gravity inside the RecyclerView row.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setHapticFeedbackEnabled(true);
        leftAligned = isLeftBalloon && !isReadOnly;

        // init balloonLayout
        try {
            // The BalloonLayout gets true for the avatar layout only when avatars are shown, the
            // group position is 0, the chat is not read-only and the balloon is not leftAligned.
            balloonLayout = new BalloonLayout(getContext(), hasAvatar && positionInGroup == 0 && !isReadOnly && !leftAligned, chatMode.isCardMode());
            balloonLayout.setOrientation(LinearLayout.VERTICAL);
            balloonLayout.setElevation(4);
            balloonLayout.setHapticFeedbackEnabled(true);
            setBallonParame(leftAligned);
        } catch (Exception e) {
            e.getMessage();
        }

        // footer main layout
        if (footerLayout == null) {
            footerLayout = new RelativeLayout(getContext());
            footerLayout.setGravity(Gravity.CENTER_VERTICAL);
        }

        // if transmitted
        boolean isTransmitted = isLeftBalloon && !isReadOnly;

        // date
        if (dateTextView == null) {
            // The date view carries the baseCelltvDate id because the seen view below is
            // positioned relative to it.
            dateTextView = new AppCompatTextView(getContext());
            dateTextView.setId(com.pelbenix.nasimrezvan.R.id.baseCelltvDate);
            dateTextView.setTextColor(isTransmitted ? Theme.getColor("rightBalloonFooterText") : Theme.getColor("leftBalloonFooterText"));
            dateTextView.setGravity(Gravity.CENTER);
            dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (chatMode.isCardMode()) ? getResources().getDimension(com.pelbenix.nasimrezvan.R.dimen.tiny_text_size_service) : getResources().getDimension(com.pelbenix.nasimrezvan.R.dimen.message_date_text_size));
            dateTextView.setTypeface(TypefaceProvider.getTypeface(5));
            if (chatMode.isCardMode()) dateTextView.setPadding(AndroidUtilities.dp(5), 0, 0, 0);
        }
        RelativeLayout.LayoutParams dateParam = LayoutParamsFactory.createRelative(LayoutParams.WRAP_CONTENT, (chatMode.isCardMode()) ? 25 : 16);
        // Transmitted rows (isLeftBalloon and not read-only) align the date right. Others align it
        // left, with the date margin on the outer side.
        dateParam.addRule(isTransmitted ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        dateParam.setMargins(isTransmitted ? 0 : getResources().getInteger(R.integer.basecell_date_margin), AndroidUtilities.dp(2), isTransmitted ? getResources().getInteger(R.integer.basecell_date_margin) : 0, 0);
        footerLayout.addView(dateTextView, dateParam);

        // seen
        boolean isSeen = isLeftBalloon && !isReadOnly;
        if (seenTextView == null) {
            seenTextView = new AppCompatTextView(getContext());
            seenTextView.setId(com.pelbenix.nasimrezvan.R.id.baseCelltvSeen);
            seenTextView.setTextColor(isSeen ? Theme.getColor("rightBalloonFooterText") : Theme.getColor("leftBalloonFooterText"));
            seenTextView.setGravity(Gravity.CENTER);
            seenTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (chatMode.isCardMode()) ? getResources().getDimension(com.pelbenix.nasimrezvan.R.dimen.tiny_text_size_service) : getResources().getDimension(com.pelbenix.nasimrezvan.R.dimen.message_seen_text_size));
            seenTextView.setCompoundDrawablePadding(AndroidUtilities.dp(1));
            seenTextView.setTypeface(TypefaceProvider.getTypeface(5));
            seenTextView.setLayoutDirection(1);
            seenTextView.setTextDirection(4);
        }
        RelativeLayout.LayoutParams seenParam = LayoutParamsFactory.createRelativeWithMargins(LayoutParams.WRAP_CONTENT,
                (chatMode.isCardMode()) ? 25 : 16,
                (isSeen ? 0 : 5), 2, (isSeen ? 5 : 0), -1, -1, -1);
        // The seen view sits on the inner side of the date, with a 5 margin between them.
        seenParam.addRule(isSeen ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, R.id.baseCelltvDate);

        footerLayout.addView(seenTextView, seenParam);


        // edit
        boolean isEdit = isLeftBalloon && !isReadOnly;
        if (editedView == null) {
            editedView = new AppCompatTextView(getContext());
            editedView.setTextColor(isEdit ? Theme.getColor("rightBalloonFooterText") : Theme.getColor("leftBalloonFooterText"));
            editedView.setGravity(Gravity.CENTER);
            editedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (chatMode.isCardMode()) ? getResources().getDimension(com.pelbenix.nasimrezvan.R.dimen.tiny_text_size_service) : getResources().getDimension(com.pelbenix.nasimrezvan.R.dimen.message_seen_text_size));
            editedView.setCompoundDrawablePadding(AndroidUtilities.dp(1));
            editedView.setLayoutDirection(1);
            editedView.setTextDirection(4);
        }
        RelativeLayout.LayoutParams editedParam = LayoutParamsFactory.createRelativeWithMargins(LayoutParams.WRAP_CONTENT,
                (chatMode.isCardMode()) ? 25 : 16,
                (isEdit ? 0 : 5), 2, (isEdit ? 5 : 0), -1, -1, -1);

        // The edited view is chained after the seen view on the same side, so the footer reads
        // date, seen, edited moving inward.
        editedParam.addRule(isEdit ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, com.pelbenix.nasimrezvan.R.id.baseCelltvSeen);

        footerLayout.addView(editedView, editedParam);

        // The root touch listener covers taps outside the balloon.
        setOnTouchListener(new CellTouchListener(getContext(), new CellRootTouchCallback(this)));
    }


    /**
     * On a real orientation change the balloon is detached, its full width is recomputed, padding
     * is cleared, and it is re-added so setBallonParame recomputes the margins.
     */
    public final void onOrientationChanged(int newOrientation) {
        if (orientation != newOrientation) {
            orientation = newOrientation;
            removeView(balloonLayout);
            balloonLayout.refreshFullWidth(accountId);
            balloonLayout.setPadding(0, 0, 0, 0);
            setBallonParame(leftAligned);
        }
    }

    /**
     * Cells without a download button ignore icon updates.
     */
    public void setIcon(final Drawable drawable) {
        if (downloadIcon != null) {
            downloadIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Marks the media as downloaded and not uploading before showing play. Later checks such as
     * showDownloadButton and updateDownloadState then treat it as done.
     */
    public final void showPlayButton() {
        message.isUploading = false;
        message.isDownloaded = true;

        if (downloadButtonHolder != null) {
            // The tag records which action the button stands for; showUploadButton sets "upload".
            downloadButtonHolder.setTag("play");
        }
        AndroidUtilities.runOnUi(new PlayButtonUpdater(this, 2));
    }

    /**
     * Shows play for finished downloads. Otherwise it posts the progress state, unless a visible
     * progress view is already inside the button. Needs downloadButtonHolder, so only types that
     * called addDownloadButton may use it.
     */
    public final void updateDownloadState() {

        if (message.isDownloaded && !message.isUploading)
            showPlayButton();
        else {
            // indexOfChild(null) is -1, so a missing progressView already counts as not shown.
            if (downloadButtonHolder.indexOfChild(progressView) == -1 || progressView == null || progressView.getVisibility() != View.VISIBLE) {
                AndroidUtilities.runOnUi(new CellUiTask(1, this));
            }
        }
    }

    /**
     * State and view count are read now, on the calling thread, and handed to the UI-thread task
     * as values.
     */
    public final void updateReactions() {
        int state = message.state;
        int viewCount = message.viewCount;
        AndroidUtilities.runOnUi(new ReactionsUpdateTask(this, state, viewCount));
    }

    /**
     * Decides whether this incoming group message shows an avatar and a sender name, and adds or
     * removes the avatar view.
     */
    public final void updateAvatarView() {
        removeView(avatarView);
        // Only incoming messages qualify, and only with avatars on, a chat that is not read-only,
        // and group position 0. Every other case clears showAvatar and removes the view.
        if (!isOutgoing() && hasAvatar && !isReadOnly && positionInGroup == 0) {
            // Stickers never show a name; every other qualifying type does.
            message.showName = !"msgSticker".equalsIgnoreCase(message.msgType);

            int pos = getAdapterPosition(viewHolder);

            // Computed once per model from the next message (pos + 1). For example, with messages
            // at 5 and 6 both from user 42 and position 6 not type 3, message 5 shows no avatar.
            // If 6 were from user 43, message 5 would show one.
            if (message.showAvatar == null) {
                MessageModel next = ChatMessageManager.getInstance(accountId).getMessage(pos + 1);
                // When the next message is type 3, the avatar is hidden only if it also has the
                // same type as this one and the same sender.
                if (3 != next.type)
                    message.showAvatar = !(next.from.userId == message.from.userId);
                else
                    message.showAvatar = !(message.type == next.type && message.from.userId == next.from.userId);

                // generate avatar color
                if (TextUtils.isEmpty(message.avatarColor))
                    message.avatarColor = AndroidUtilities.getAvatarColor(message.from.userId);
            }

            // The avatar view is reused across binds. Its click handling is attached again on each
            // bind.
            if (message.showAvatar) {
                if (avatarView == null) {
                    avatarView = new CustomImageView(getContext());
                    avatarView.setId(com.pelbenix.nasimrezvan.R.id.rml_iv_avatar);
                }

                avatarView.setOnTouchListener(new CellTouchListener(getContext(), true, new AvatarTouchCallback(this)));

                // Ordinary senders always get the avatar.
                if (message.from.userId != ChatMessageManager.getInstance(accountId).serviceUserId) {
                    addView(avatarView, LayoutParamsFactory.createFrame(45, 5, 0, 0, 3, 45, Gravity.LEFT | Gravity.BOTTOM));
                    updateAvatar();
                } else {
                    // The service user gets one only when the next message comes from a different
                    // positive user id, or has a msgType outside avatarTypes.
                    if ((ChatMessageManager.getInstance(accountId).getMessage(pos + 1).from.userId > 0 && (ChatMessageManager.getInstance(accountId).getMessage(pos + 1).from.userId != message.from.userId))
                            || !MessageTypes.avatarTypes.contains(ChatMessageManager.getInstance(accountId).getMessage(pos + 1).msgType)) {
                        addView(avatarView, LayoutParamsFactory.createFrame(45, 5, 0, 0, 3, 45, Gravity.LEFT | Gravity.BOTTOM));
                        updateAvatar();
                    }
                }
            } else {
                if (avatarView != null)
                    removeView(avatarView);
            }
        } else {
            message.showAvatar = false;
            removeView(avatarView);
        }
    }

    /**
     * Attaching registers the cell for bus events and restarts per-message work for the bound
     * message.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an object registers twice, so the check guards re-attachment.
        if (!SmsApp.getEventBus().isRegistered(this)) SmsApp.getEventBus().register(this);

        if (gifTask != null) {
            gifTask.onAttached();
        }

        // Live messages are tagged with this account, start the link preview once, refresh
        // reactions, likes and the cell, and warm the cache for cacheTypes. Deleted messages are
        // removed from the adapter instead.
        if (message != null) {
            if (!"deleted".equalsIgnoreCase(this.message.msgType)) {
                try {
                    message.currentAccount = accountId;

                    if ("msgText".equalsIgnoreCase(message.msgType)) {
                        // webLinkLoaded makes the preview start only once per model, even across
                        // repeated attaches.
                        if (pendingTextTask.cell.message.webLinkModel != null && !pendingTextTask.cell.message.webLinkLoaded) {
                            pendingTextTask.linkPreview.start();
                            pendingTextTask.cell.message.webLinkLoaded = true;
                        }
                    }
                    updateReactions();
                    int likeCount = message.likeCount;
                    int like = message.like;
                    AndroidUtilities.runOnUi(new LikeUpdateTask(this, like, likeCount));

                    AndroidUtilities.runOnUi(new CellRefreshTask(this, 4));

                    long id = message.id;
                    if (MessageTypes.cacheTypes.contains(message.msgType)) {
                        if (viewHolder.itemView instanceof BaseCell || viewHolder.itemView instanceof BotCell) {
                            SmsApp.backgroundExecutor.execute(new AttachCacheTask(this, 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                chatMode.removeMessage(getViewHolder().getAbsoluteAdapterPosition(), message);
            }
        }

        // On phones in card mode, balloons with a sender name, forward line or reply get square
        // corners. All others get cornerRadius.
        int radius = (int) cornerRadius;
        if (!AndroidUtilities.isTablet() && chatMode.isCardMode() && (forwardTextView != null || senderNameView != null || message.replyId > 0)) {
            radius = 0;
        }
        balloonLayout.setRadius(radius);
    }

    /**
     * Detaching unregisters from the bus so detached cells stop receiving events. It also releases
     * the round video player, stops link previews and, while the holder still has a position,
     * saves cache state.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (SmsApp.getEventBus().isRegistered(this)) SmsApp.getEventBus().unregister(this);
        if (message != null && !"deleted".equalsIgnoreCase(this.message.msgType)) {


            try {
                if ("msgVideo".equalsIgnoreCase(this.message.msgType) && this.message.isRoundVideo()) {
                    if (videoPlayer != null) {
                        videoPlayer.release();
                    }
                }
                if ("msgText".equalsIgnoreCase(message.msgType) && pendingTextTask.cell.message.webLinkModel != null) {
                    pendingTextTask.linkPreview.stop();
                }

                if (getAdapterPosition(viewHolder) > -1)
                    SmsApp.backgroundExecutor.execute(new DetachCacheTask(this, 1));
            } catch (Exception ignored) {
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * POSTING runs this on the poster's thread, so view changes go through runOnUi. uploadId is
     * parsed as an int and compared with downloadId. A parse failure is swallowed and the event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(UploadEvent uploadEvent) {
        int type = uploadEvent.type;
        // Type 0 is progress. The display only moves forward: with 0.4 stored, an event of 0.3
        // posts nothing. The stored value still becomes 0.3.
        if (type == 0) {
            try {
                if (message.downloadId == Integer.parseInt(uploadEvent.uploadId)) {
                    float progress = uploadEvent.progress;
                    if (progress > message.progress) {
                        AndroidUtilities.runOnUi(new UploadProgressTask(this, progress));
                    }
                    message.progress = uploadEvent.progress;
                }
            } catch (Exception ignored) {
            }
        } else if (type == 1) {
            try {
                // Types 1 and 3 show the upload button again; type 2 means the upload finished and
                // shows play.
                if (message.downloadId == Integer.parseInt(uploadEvent.uploadId)) {
                    showUploadButton();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        } else if (type == 2) {
            try {
                if (message.downloadId == Integer.parseInt(uploadEvent.uploadId)) {
                    showPlayButton();
                }
            } catch (Exception e) {
                e.getMessage();
                getAdapterPosition(viewHolder);
            }
        } else {
            try {
                if (type == 3 && message.downloadId == Integer.parseInt(uploadEvent.uploadId)) {
                    showUploadButton();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent downloadEvent) {

        // Matches either by a positive downloadId or by serverId for a message with state above 0.
        // Events for messages without a download url (uRL) are ignored.
        if ((message.downloadId > 0 && downloadEvent.downloadId == message.downloadId)
                || (downloadEvent.serverId == message.serverId && message.state > 0)) {

            // The state decides which control appears and which body is refreshed.
            if (!TextUtils.isEmpty(message.uRL)) {
                switch (downloadEvent.state) {
                    case connected:
                        int id = message.downloadId;
                        break;
                    // "downloaded" and "completed" both switch to play and refresh the body.
                    // "completed" also covers audio, voice and gif.
                    case downloaded:
                        showPlayButton();
                        if ("msgImage".equals(message.msgType)) {
                            AndroidUtilities.runOnUi(new ImageRefreshTask(mediaTask));
                        } else if ("msgVideo".equals(message.msgType)) {
                            if (videoDownloadTask != null)
                                AndroidUtilities.runOnUi(new VideoRefreshTask(videoDownloadTask, 4));
                        } else if ("msgGif".equals(message.msgType)) {
                        }
                        break;


                    case completed:
                        showPlayButton();
                        if ("msgAudio".equals(message.msgType)) {
                            updateAudioIcon();
                        } else if ("msgVoice".equals(message.msgType)) {
                            voiceTask.refresh();
                        } else if ("msgVideo".equals(message.msgType)) {
                            AndroidUtilities.runOnUi(new VideoRefreshTask(videoDownloadTask, 4));
                        } else if ("msgImage".equals(message.msgType)) {
                            AndroidUtilities.runOnUi(new ImageRefreshTask(mediaTask));
                        } else if ("msgGif".equals(message.msgType)) {
                            gifTask.bind();
                        }
                        break;


                    // The progress is stored on the model before updateDownloadState, which may
                    // post the progress view, and before the progress task is posted.
                    case progress:
                        message.progress = downloadEvent.progress;
                        updateDownloadState();
                        float progress = message.progress;
                        AndroidUtilities.runOnUi(new DownloadProgressTask(this, progress));
                        long sId = message.serverId;
                        break;


                    // Both states fall back to the download button, which showDownloadButton skips
                    // for downloaded media.
                    case paused:
                        showDownloadButton();
                        break;


                    case notDownloaded:
                        showDownloadButton();
                        break;


                    // "pending" and "started" clear isDownloaded, so updateDownloadState shows
                    // progress instead of play.
                    case pending:
                        int pId = message.downloadId;
                        if (message.isDownloaded) {
                            message.isDownloaded = false;
                        }
                        updateDownloadState();
                        break;


                    case started:
                        if (message.isDownloaded) {
                            message.isDownloaded = false;
                        }
                        updateDownloadState();
                        break;


                    case error:
                        // Errors are shown only for events matched by downloadId, not for those
                        // matched through serverId.
                        if (downloadEvent.downloadId == message.downloadId) {
                            showDownloadButton();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaPlayEvent playEvent) {
        onMediaEvent("OnMediaPlay");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaPauseEvent pauseEvent) {
        onMediaEvent("OnMediaPause");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaStopEvent stopEvent) {
        onMediaEvent("OnMediaStop");
    }

    /**
     * Zero counts as no download id, so two messages without downloads never match each other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaStateEvent stateEvent) {
        // if new message id is different than current message id
        if (message.downloadId == 0 || stateEvent.downloadId == 0
                || stateEvent.downloadId != message.downloadId) {
            return;
        }
        updateAudioIcon();
    }

    /**
     * When a voice message finishes playing, its duration label and waveform reset, as long as the
     * cell is still in the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaCompleteEvent completeEvent) {
        // if new message id is different than current message id
        if (message.downloadId == 0 || completeEvent.downloadId == 0
                || completeEvent.downloadId != message.downloadId
                || !"msgVoice".equals(message.msgType)
                || getAdapterPosition(viewHolder) <= -1) {
            return;
        }
        ((BaseCell) getViewHolder().itemView).voiceTask.durationView
                .setFutureText(AndroidUtilities.formatDuration(message.mediaDuration));
        ((BaseCell) getViewHolder().itemView).voiceTask.waveformView.setProgress(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaTrackChangeEvent trackChangedEvent) {
        onMediaEvent("OnMediaTrackChange");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaBeforeTrackChangeEvent beforeTrackChangeEvent) {
        onMediaEvent("OnMediaBeforeTrackChanged");
    }

    /**
     * Progress ticks for the playing message, matched by a non-zero serverId and the player's
     * local id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaProgressEvent audioTrackUpdatedEvent) {
        if (audioTrackUpdatedEvent.serverId == 0
                || audioTrackUpdatedEvent.serverId != message.serverId
                || MediaPlayerController.getInstance().getPlayingMessage().id != message.id) {
            return;
        }
        // Audio moves the seek bar and shows the elapsed time in the duration label.
        if ("msgAudio".equalsIgnoreCase(message.msgType)) {
            if (((BaseCell) getViewHolder().itemView).audioTask.seekBar != null) {
                ((BaseCell) getViewHolder().itemView).audioTask.seekBar.setProgress(MediaPlayerController.getInstance().getCurrentPosition());
            }

            ((BaseCell) getViewHolder().itemView).audioTask.durationView.setText(
                    AndroidUtilities.formatDuration(MediaPlayerController.getInstance().getCurrentPosition()));

        } else {
            float progress = MediaPlayerController.getInstance().getProgress();
            // Voice only lets the waveform grow, so a late tick with a smaller value does not pull
            // it back.
            if (progress > ((BaseCell) getViewHolder().itemView).voiceTask.waveformView.getProgress()) {
                ((BaseCell) getViewHolder().itemView).voiceTask.waveformView.setProgress(progress);
            }
            ((BaseCell) getViewHolder().itemView).voiceTask.durationView.setText(
                    AndroidUtilities.formatDuration(MediaPlayerController.getInstance().getCurrentPosition()));
        }
    }

    /**
     * POSTING: runs on the poster's thread. Matched by chat and local message id.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(MessageReadEvent event) {

        if (ChatController.getInstance(accountId).chatId != event.chatId) {
            return;
        }

        if (message == null || event.messageId != message.id) {
            return;
        }

        // With auto-seen enabled, the first read event for a model sets seenCounted and notifies
        // the adapter. Later ones do not.
        if (FontHolder.getInstance(accountId).preferences.isAutoSeenEnabled()) {
            if (!message.seenCounted) {
                message.seenCounted = true;
                chatMode.stateNotifier.notifyUpdate();
            }
        }

        AndroidUtilities.runOnUi(new LikeEventTask(5, this, event));
    }

    /**
     * The same seenCounted rule as the read event, matched by serverId. The pin task then runs on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(MessageViewedEvent viewedEvent) {

        if (message == null || viewedEvent.serverId != message.serverId) {
            return;
        }

        if (FontHolder.getInstance(accountId).preferences.isAutoSeenEnabled()) {
            if (!message.seenCounted) {
                message.seenCounted = true;
                chatMode.stateNotifier.notifyUpdate();
            }
        }
        AndroidUtilities.runOnUi(new PinEventTask(0, this));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ChatUpdateEvent event) {
        // Any update to this chat with a positive serverId refreshes an attached, bound cell.
        if (ChatController.getInstance(accountId).chatId == event.chatId && message != null && event.serverId > 0) {
            AndroidUtilities.runOnUi(new CellUiTask(0, this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEditEvent updateEvent) throws FileNotFoundException {

        // Only sent messages (state > 0) in the current chat with the same serverId react to
        // edits.
        if (message.state > 0 && updateEvent.chatId == ChatController.getInstance(accountId).chatId &&
                updateEvent.serverId == message.serverId) {
            // These types are rebuilt completely.
            if ("msgCall".equalsIgnoreCase(message.msgType)
                    || "msgGroupCall".equalsIgnoreCase(message.msgType)
                    || "msgLive".equalsIgnoreCase(message.msgType)
                    || "msgLocation".equalsIgnoreCase(message.msgType)) {
                bindMessage(message);
            } else if ("msgText".equalsIgnoreCase(message.msgType)) {
                // An edit can change whether text is emoji-only, so the bubble is recomputed
                // before the text binder rebinds. For example, "hi" edited to a single emoji loses
                // its background.
                if (message.isSingleEmoji || EmojiProcessor.isEmojiOnly(message.msgData) || "msgSticker".equalsIgnoreCase(this.message.msgType) || "msgVideo".equalsIgnoreCase(this.message.msgType) && this.message.isRoundVideo()) {
                    balloonLayout.setBackground(null);
                } else {
                    if (!chatMode.isCardMode()) {
                        if (isOutgoing()) {
                            setBubbleRight();
                        } else {
                            setBubbleLeft();
                        }
                    } else {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setCornerRadius(cornerRadius);
                        shape.setColor(Theme.getColor("cardviewBackground"));
                        balloonLayout.setBackground(shape);
                    }
                }
                pendingTextTask.bind();
            } else {
                // Other types only re-render their caption, then every matched edit refreshes the
                // reactions.
                updateCaptionText();
            }
            updateReactions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageStateEvent sendEvent) {
        if (ChatController.getInstance(accountId).chatId != sendEvent.chatId) {
            return;
        }
        if (message.id != sendEvent.messageId) {
            return;
        }

        int st = sendEvent.state;
        // Only a change to state -2 or -1 triggers a full rebind. For example, a message going
        // from 1 to -1 is rebound, and addResendButton then shows the resend icon. Other states
        // are ignored here.
        if (message.state != st) {
            switch (st) {
                case -2:
                    try {
                        bindMessage(message);
                        updateReactions();
                    } catch (Exception e) {
                        if (AndroidUtilities.logger != null) {

                        }
                    }
                    break;
                case -1:
                    try {
                        bindMessage(message);
                        updateReactions();
                    } catch (Exception e2) {
                        if (AndroidUtilities.logger != null) {

                        }
                    }
                    break;
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread. Matched by chat (to) and serverId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(MessageDeletedEvent deletedEvent) {

        // if new message's channel id is different than current group id
        if (deletedEvent.message.to != message.to) {
            return;
        }

        // if new message id is different than current message id
        if (deletedEvent.message.serverId != message.serverId) {
            return;
        }

        // Only sent messages still in the adapter are removed.
        if (message.state > 0 && getViewHolder().getAbsoluteAdapterPosition() > -1) {
            int futureSize = ChatMessageManager.getInstance(accountId).messages.size();
            String oldMessageStr = message.msgData;
            int pos = getViewHolder().getAbsoluteAdapterPosition();
            chatMode.removeMessage(pos, message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContactNameEvent event) {
        if (event.userId == message.from.userId) {
            if (senderNameView != null) {
                senderNameView.setFutureText(ContactController.getInstance(accountId).getDisplayName(message.from.userId));
            }
        }

        // Refreshes the forward line when the forwarded-from user is renamed.
        if (event.userId == message.forwardUserId) {
            message.forwardName = ContactController.getInstance(accountId).getDisplayName(event.userId);
            forwardTextView.setFutureText(LocaleController.getString(R.string.forward_msg_from) +
                    " " +
                    message.forwardName);
        }
    }

    /**
     * When a contact is deleted, sender and forward ids are negated. Lookups then resolve to the
     * deleted state, and the same event cannot match again: user 42 becomes -42.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContactEvent event) {
        if ("deleted".equalsIgnoreCase(event.action)) {
            if (event.userId == message.from.userId) {
                message.from.userId = -event.userId;
                // The colour is regenerated from the negative id, so the avatar colour changes as
                // well.
                message.avatarColor = AndroidUtilities.getAvatarColor(message.from.userId);
                if (senderNameView != null) {
                    senderNameView.setFutureText(ContactController.getInstance(accountId).getDisplayName(message.from.userId));
                }

                if (avatarView != null) {
                    setAvatarColor(message.avatarColor);
                }
            }

            if (event.userId == message.forwardUserId) {
                // The forward line switches to the localized deleted-contact name.
                message.forwardUserId *= -1;
                message.forwardName = LocaleController.getString(R.string.deleted_contact);
                forwardTextView.setFutureText(LocaleController.getString(R.string.forward_msg_from) +
                        " " +
                        message.forwardName);
            }
        }
    }

    /**
     * Reloads the avatar image for this sender with its existing colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvatarUpdateEvent event) {
        if (event.userId == message.from.userId && avatarView != null)
            setAvatarColor(message.avatarColor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(DateDividerEvent dateEvent) {
        // The cell at the announced position discards its cached divider decision and recomputes
        // it.
        if (getAdapterPosition(viewHolder) != -1 && dateEvent.position == getAdapterPosition(viewHolder)) {
            message.sameDay = null;
            updateDateDivider();
        }
    }

    public final void updateAvatar() {
        if (avatarView != null)
            setAvatarColor(message.avatarColor);
    }

    /**
     * Loads the sender's photo circle-cropped. Until it arrives, a letter drawable with the
     * display name's initials is shown as the placeholder.
     */
    public final void setAvatarColor(final String avatarColor) {
        LetterDrawable drawable;
        // Colours longer than one character are parsed, such as "#3366CC". Shorter strings use the
        // theme's primary colour.
        if (avatarColor.length() > 1) {
            drawable = LetterDrawable.builder().build(Color.parseColor(avatarColor), AndroidUtilities.extractInitials(ContactController.getInstance(accountId).getDisplayName(message.from.userId)));
        } else {
            drawable = LetterDrawable.builder().build(Theme.getColor("primaryColor"), AndroidUtilities.extractInitials(ContactController.getInstance(accountId).getDisplayName(message.from.userId)));
        }

        ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forView(avatarView);
        request.load(ContactController.getInstance(accountId).getPhotoUrl(message.from.userId), null);
        request.placeholder(drawable);
        request.circleCrop();
        ImageLoader.enqueue(request.build());
    }

    /**
     * Posted to the UI thread. Downloaded media keeps its current control.
     */
    public final void showDownloadButton() {
        if (!message.isDownloaded) {
            AndroidUtilities.runOnUi(new DownloadButtonTask(this, 3));
        }
    }

    /**
     * Switches the control to upload on the UI thread, hiding any progress. Exceptions, such as
     * from a cell without a download button, are swallowed.
     */
    public final void showUploadButton() {
        AndroidUtilities.runOnUi(() -> {
            try {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                setIcon(isDownloadAction ? BubbleResources.upload : (isOutgoing() ? BubbleResources.uploadRight : BubbleResources.uploadLeft));
                downloadButtonHolder.setTag("upload");
            } catch (Exception e) {
            }
        });
    }

    /**
     * Drops the resend icon and narrows the balloon's right margin to 7dp. States below -1 are set
     * to -2 and the reactions are refreshed.
     */
    public final void removeResendPadding() {
        if (indexOfChild(resendView) > 0) {
            removeView(resendView);
            LayoutParams fram1 = (LayoutParams) balloonLayout.getLayoutParams();
            fram1.rightMargin = AndroidUtilities.dp(7);

            if (message.state < -1) {
                message.setState(-2);
                updateReactions();
            }
        }
    }

    /**
     * Matched by the serverId of the message that holds the reply; the strip is refilled from its
     * current replyModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReplyUpdateEvent event) {
        if (event.serverId == message.serverId) {
            setReplyInfo(message);
        }
    }

    /**
     * Last top margin written by updateDateDivider, including the divider's 30dp when shown.
     */
    public int getCurrentBallonTopMargin() {
        return ballonTopMargin;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * A tap on the message: toggles it while messages are being selected, otherwise opens its
     * options.
     */
    public final void onClickCell() {
        ComposeFragment.onMessageSelect(chatMode.fragment, false, message, getViewHolder());
    }

    /** A long press on the message starts selecting messages with this one. */
    public final void onLongClickCell() {
        ComposeFragment.onMessageSelect(chatMode.fragment, true, message, getViewHolder());
    }

    /**
     * Marks the message being edited with the selection colour, as updateHighlight does for a
     * selected one; the next bind clears it.
     */
    public final void setEditMode() {
        setBackgroundColor(ColorUtils.setAlphaComponent(Theme.getColor("balloonSelectedBackground"), 130));
    }

    /**
     * Reads the bound message, so it needs bindMessage to have run.
     */
    public String getMsgType() {
        return message.msgType;
    }

    /**
     * Used after a sender update. Messages that keep a background always get the incoming bubble,
     * because SenderUpdateEvent skips the account's own user id.
     */
    public final void setBubbleBackground() {
        if (message.isSingleEmoji || EmojiProcessor.isEmojiOnly(message.msgData) || "msgSticker".equalsIgnoreCase(this.message.msgType) || "msgVideo".equalsIgnoreCase(this.message.msgType) && this.message.isRoundVideo()) {
            balloonLayout.setBackground(null);
        } else {
            setBubbleLeft();
        }
    }

    public TextView getTvLike() {
        return likeCountView;
    }


    /**
     * The event only acts when enabled is true. The global setting then decides whether this
     * cell's gif starts or stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GifAutoPlayEvent event) {
        if (gifTask != null && event.enabled) {
            if (FontHolder.isGifAutoPlayEnabled()) {
                gifTask.startAutoPlay();
            } else {
                gifTask.stopAutoPlay();
            }
        }
    }

    /**
     * Another round video started playing, so this one stops; one round video plays at a time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoundVideoPlayEvent event) {
        if (event.id != message.id && "msgVideo".equalsIgnoreCase(this.message.msgType) && this.message.isRoundVideo()) {
            videoPlayer.stop();
        }
    }


    /**
     * POSTING: matched on the poster's thread, and views change inside runOnUi.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ReactionCountEvent event) {
        if (ChatController.getInstance(accountId).chatId != event.chatId) {
            return;
        }
        if (message == null || event.serverId != message.serverId || message.state <= 0) {
            return;
        }
        try {
            // A positive view count refreshes reactions. A likeCount of -1 leaves the like label
            // unchanged, 0 clears it, and a positive count is formatted.
            AndroidUtilities.runOnUi(() -> {
                if (likeCountView != null) {
                    if (event.viewCount > 0) {
                        updateReactions();
                    }

                    if (event.likeCount != -1) {
                        if (event.likeCount > 0) {
                            likeCountView.setText(AndroidUtilities.formatCount(event.likeCount));
                        } else {
                            likeCountView.setText("");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Stores the like flag on the model right away, then swaps the heart icon on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(LikeEvent event) {
        if (ChatController.getInstance(accountId).chatId != event.chatId) {
            return;
        }
        if (message == null || event.serverId != message.serverId) {
            return;
        }
        if (event.liked) {
            message.like = 1;
        } else {
            message.like = 0;
        }

        AndroidUtilities.runOnUi(() -> {
            try {
                if (likeCountView != null) {
                    if (event.liked) {
                        // Outgoing cells put the icon at the start edge; incoming ones at the end
                        // edge. setCompoundDrawablesRelative takes start, top, end, bottom.
                        likeCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(isOutgoing() ? BubbleResources.likedRight : null, null, isOutgoing() ? null : BubbleResources.likedLeft, null);
                    } else {
                        likeCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(isOutgoing() ? BubbleResources.likeRight : null, null, isOutgoing() ? null : BubbleResources.likeLeft, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (AndroidUtilities.logger != null) {

                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PlaybackRequestEvent event) {
        int downloadId = message.downloadId;
        // The cell whose downloaded media was asked for plays it, on the main thread.
        if (downloadId > 0 && event.downloadId == downloadId && message.isDownloaded) {
            // The model is captured now, so the lambda plays the message requested at event time
            // even if the cell is rebound before it runs.
            MessageModel requested = message;
            AndroidUtilities.runOnUi(() -> MediaPlayerController.getInstance().play(requested));
        }
    }

    /**
     * Sent poll messages in this chat take the new poll data and redraw their votes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PollUpdateEvent event) {
        if ("msgPoll".equalsIgnoreCase(message.msgType) && message.state > 0 && event.chatId == ChatController.getInstance(accountId).chatId
                && message.serverId == event.serverId) {
            message.poll = event.poll;

            if (pollCell != null) {
                pollCell.refreshVotes(true);
            }
        }
    }

    /**
     * Copies the secret flag from the stored chat settings into the shared settings and this cell,
     * then refreshes the cell. Every attached cell of the chat repeats the same assignment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SecretChatEvent event) {
        if (event.chatId == ChatController.getInstance(accountId).chatId) {
            ChatController.getInstance(accountId).settings.secret = ChatController.getInstance(accountId).getChatSettings(event.chatId).secret;
            isSecret = ChatController.getInstance(accountId).settings.secret;
            AndroidUtilities.runOnUi(new CellRefreshTask(this, 4));
        }
    }

    /**
     * Runs on the poster's thread. The secret flag is refreshed even when no message is bound.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(SecretMessageEvent event) {
        if (event.chatId == ChatController.getInstance(accountId).chatId) {
            ChatController.getInstance(accountId).settings.secret = ChatController.getInstance(accountId).getChatSettings(event.chatId).secret;
            isSecret = ChatController.getInstance(accountId).settings.secret;

            if (message == null) {
                return;
            }

            try {
                // The per-message secret state is set only on a matching sent message.
                if (message.serverId == event.serverId && message.state > 0) {
                    message.secretState = event.value;
                    AndroidUtilities.runOnUi(new CellRefreshTask(this, 4));
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * A full rebind of the matching sent message in the current chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageReloadEvent event) {
        if (event.chatId == ChatController.getInstance(accountId).chatId) {
            if (message == null || event.serverId != message.serverId || message.state <= 0) {
                return;
            }

            try {
                bindMessage(message);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LinkPreviewEvent e) {
        // if new message's channel id is different than current group id
        if (message.state <= 0 || message.to != e.to) {
            return;
        }

        // if new message id is different than current message id
        if (e.serverId != message.serverId) {
            return;
        }

        // The preview model is attached, then the whole message is rebound so the text binder can
        // show it.
        message.webLinkModel = e.preview;
        bindMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SenderUpdateEvent event) {
        // Type 11 messages and updates about the account's own user are ignored. A matching sender
        // gets its avatar, bubble and name refreshed.
        if (11 != message.type && event.userId != AccountManager2.getInstance(accountId).getUserId()) {
            if (event.userId == message.from.userId) {
                updateAvatarView();
                setBubbleBackground();
                if (senderNameView != null)
                    senderNameView.setFutureText(ContactController.getInstance(accountId).getDisplayName(message.from.userId));
            }
        }
    }

}
