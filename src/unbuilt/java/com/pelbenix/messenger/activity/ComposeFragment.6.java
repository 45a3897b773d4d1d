package com.pelbenix.messenger.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.ima.NativeBannerTemplate;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.nasimrezvan.R;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.BaseFragment;
import unnamed.ChatActionListener;
import unnamed.ChatListener;
import unnamed.ComposeClickListener;
import unnamed.ComposeDialogListener;
import unnamed.CoroutineHelper;
import unnamed.DismissTask;
import unnamed.FeatureFlagRequest;
import unnamed.FragmentComposeBinding;
import unnamed.Interpolators;
import unnamed.PostrollErrorCallback;
import unnamed.PostrollSuccessCallback;
import unnamed.ReplyTextCallback;
import unnamed.ReplyViewUpdater;
import unnamed.SelectionHelper;
import unnamed.LocaleController;
import unnamed.TypefaceProvider;
import unnamed.UserSession;
import unnamed.hp1;
import unnamed.wr0;

public class ComposeFragment extends BaseFragment
	implements ChatActionListener, ChatEventHandler.ChatEventListener,
	ChatListener
{
	public int                   chatType;
	public long                  chatRoomId;
	public Handler handler = new Handler();
	public Runnable emptyTask = new Runnable()
	{
		@Override
		public void run()
		{

		}
	};
    public final Runnable dismissRunnable = DismissTask.INSTANCE;
	public FragmentComposeBinding binding;
	public ActionBarMenuItem actionBarMenuItem;
	public ObjectAnimator        fadeAnimator;
	public Animation             iconFadeOutAnim;
	public Animation             iconFadeInAnim;
	public MainActivity mainActivity;

    public boolean hasPendingUpdate;
    public boolean hasPendingSend;
	public long lastActivityTime = 0;
	public long lastTypingTime = 0;
	public long lastActionTime2 = 0;

	/**
	 * Posts a ReplyViewUpdater carrying these arguments to the UI thread with no delay.
	 */
	public void scheduleReplyUpdate(boolean x, MessageModel y)
	{
		Object logTag = com.pelbenix.messenger.util.AndroidUtilities.logTag;
		com.pelbenix.messenger.util.AndroidUtilities
				.runOnUIThread(new ReplyViewUpdater(this,  x,  y), 0L);
	}
	public long lastUpdateTime;
	public List<Integer> selectedPositions;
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
	public boolean editing = false;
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
					toggleForwardBar(false, null);
				}
				binding.replyLayout.replyIcon
						.setImageResource(R.drawable.reply_icon);

				// The replied message's id is kept here until the reply is hidden, where it is
				// reset to 0. The kind 3 lookup below reads it back.
				lastTypingTime = item.id;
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
				if (!com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.isBroadcast
						&& com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.channelId <= 0)
				{
					name = com.pelbenix.messenger.controller.ContactController.getInstance(BaseFragment.currentAccount)
							.getDisplayName(item.sender.id);
				}
				else
				{
					name = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.getTitle(BaseFragment.currentAccount);
				}
				binding.replyLayout.titleText
						.setFutureText(name.trim());
				if ("msgText"
						.equalsIgnoreCase(item.msgType))
				{
					String text = item.text;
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
						JSONObject object = new JSONObject(item.text);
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
								.getMessageType()))
				{
					binding.replyLayout.messageText
							.setText(SmsApp.context
									.getString(
											R.string.poll));
				}
				else if ("msgLive"
						.equalsIgnoreCase(item
								.getMessageType()))
				{
					binding.replyLayout.messageText
							.setText(SmsApp.context
									.getString(
											R.string.live_streaming));
				}
				else if ("msgGif"
						.equalsIgnoreCase(item.getMessageType()))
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
					if (3 == item.kind)
					{
						binding.replyLayout.messageText
								.setFutureText(
										com.pelbenix.messenger.controller.ChatMessageManager.getInstance(BaseFragment.currentAccount)
												.findMessage(
														item.chatroomId,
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
					messageAdapter2.reset();
					binding.searchLayout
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
									Interpolators.DEFAULT)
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
	public String draftText;
	public class RecordingDot extends View
	{
		public float alpha;
		public long lastFrameTime;
		public boolean fadingOut;

		public RecordingDot(Context context)
		{
			super(context);
			dotPaint.setColor(Theme.getColor("chat_recordedVoiceDot"));
		}

		@Override
		public void onDraw(Canvas canvas)
		{
			// The paint takes the alpha computed on the previous frame, so the drawn value lags
			// the update below by one frame.
			dotPaint.setAlpha((int) (alpha  * 255));
			// Each frame moves alpha by the elapsed time over 400 ms, so one full sweep between 0
			// and 1 takes about 400 ms whatever the frame rate. At 16 ms per frame that is a step
			// of 0.04. On the very first draw lastFrameTime is still 0, so dt is the whole clock
			// value and alpha clamps straight to 0.
			long dt = System.currentTimeMillis() - lastFrameTime;
			// fadingOut false means alpha is falling and true means it is rising. The flag flips
			// only at the clamped ends 0 and 1.
			if (!fadingOut)
			{
				alpha -= (float) dt / 400;
				if (alpha <= 0.0f)
				{
					alpha = 0.0f;
					fadingOut = true;
				}
			}
			else
			{
				alpha += (float) dt / 400;
				if (alpha >= 1.0f)
				{
					alpha = 1.0f;
					fadingOut = false;
				}
			}
			lastFrameTime = System.currentTimeMillis();
			// The circle is centred at (5dp, 5dp) with radius 5dp, so it exactly fills a 10dp
			// square at the view's top-left.
			canvas.drawCircle(com.pelbenix.messenger.util.AndroidUtilities.dpToPx(5.0f), com.pelbenix.messenger.util.AndroidUtilities.dpToPx(5.0f), com.pelbenix.messenger.util.AndroidUtilities.dpToPx(5.0f), dotPaint);
			// Invalidating from onDraw keeps the dot redrawing every frame for as long as it is
			// attached.
			invalidate();
		}
	}
	public CountDownTimer recordTimer;
	public final void setupPostrollTimer()
	{
		// Post-roll applies only to channels whose channelInfo.type is 1, or to broadcasts. Every
		// other chat hides the container and creates no timer.
		if ((com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.channelId > 0 && com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.channelInfo.type == 1)
				|| com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.isBroadcast)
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
							PostrollSuccessCallback success = new PostrollSuccessCallback(this);
							PostrollErrorCallback error = new PostrollErrorCallback(this);
							hp1.e(activity, "context");
							CoroutineHelper.launch(CoroutineHelper.createScope(wr0.b), null, null, new FeatureFlagRequest("postrollVideoInPublicChannels", error, activity, success, null), 3, null);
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
	public long lastClickTime = 0;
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
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).isChatOnTop = true;
            } else {
                Object logTag = com.pelbenix.messenger.util.AndroidUtilities.logTag;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).isChatOnTop = false;
            }
            // Cached messages and the target message are cleared before the new chat is resolved,
            // so nothing from the previous chat carries over.
            com.pelbenix.messenger.controller.ChatMessageManager.getInstance(BaseFragment.currentAccount).clear();
            com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).setTargetMessageId(0L);
            if (!TextUtils.isEmpty(getArguments().getString("playerAction"))) {
                chatRoomId = com.pelbenix.messenger.util.MediaPlayerController.getInstance().getPlayingMessage().chatroomId;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId = chatRoomId;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
            } else if (getArguments().getLong("chatRoomId") != 0) {
                chatRoomId = getArguments().getLong("chatRoomId");
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId = chatRoomId;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
            } else if (getArguments().getInt("identifier", 0) != 0) {
                chatType = getArguments().getInt("identifier");
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier = chatType;
            } else if (getArguments().containsKey("chat")) {
                chatRoomId = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).addChatroom((ChatroomModel) getArguments().getParcelable("chat"), UserSession.getInstance(BaseFragment.currentAccount).getUserId());
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId = chatRoomId;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId).isTemporary = true;
            }
            if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId != 0) {
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId);
            } else if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier != 0) {
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroomByIdentifier(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier);
            }
            // A chat with no id and no positive identifier stops here. Draft text, the message to
            // show and the read state are then left untouched.
            if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.id == 0) {
                if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier <= 0) {
                    return;
                }
                chatRoomId = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).findChatroomByIdentifier(com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier).id;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId = chatRoomId;
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
                // For a positive identifier with no stored chat, a chatroom is created for the
                // current user and that identifier.
                com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).createChatroom(com.pelbenix.messenger.controller.ChatController.currentUser.userId, com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier);
            }
            // The draft defaults to an empty string and the message to show defaults to 0 when the
            // arguments omit them.
            draftText = getArguments().getString("parent", "");
            lastActivityTime = getArguments().getLong("messageToShow", 0L);
            // Temporary chats skip the user refresh and the mark-as-read step.
            if (!com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.isTemporary) {
                if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId != 0) {
                    if (!com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.isGroup) {
                        // For a non-group chat, the chat's identifier becomes both the controller
                        // identifier and chatType.
                        chatType = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).identifier = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.identifier;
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
                    chatRoomId = com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.id;
                    com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId = chatRoomId;
                    com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).getChatroom(chatRoomId);
                }
                // The chat is marked read only when it has unread messages.
                if (com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).currentChat.unreadCount > 0) {
                    com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).markAsRead(1L, com.pelbenix.messenger.controller.ChatController.getInstance(BaseFragment.currentAccount).chatroomId);
                }
            }
        } catch (Exception e) {
            Object logTag = com.pelbenix.messenger.util.AndroidUtilities.logTag;
        }
    }
	public WrapLinearLayoutManager layoutManager2;
    public SelectionHelper messageAdapter2;
    public TextView subtitleView;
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
    public boolean forwardEnabled = false;
	public boolean isLoading;
	public boolean isSelectionMode;
	public String searchQuery2;
	public boolean forceSearch = false;
    public int selectedIndex = -1;
    public RecyclerView messageList;
    public NativeBannerTemplate nativeBanner;

    /**
     * Saves the scroll state of the current chat: the id of the last visible message and the last
     * fully visible position.
     */
    public final void reportVisibleRange() {
        int lastPosition = layoutManager2.findLastVisibleItemPosition();
        long chatRoomId = com.pelbenix.messenger.controller.ChatController
                .getInstance(BaseFragment.currentAccount).chatroomId;
        MessageModel m = com.pelbenix.messenger.controller
                .ChatMessageManager.getInstance(BaseFragment.currentAccount)
                .getMessageAt(lastPosition);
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
                sendMessage("msgText", key, new MessageModel());
                break;

		}
		// Every pending callback and message on the handler is dropped after any bot button,
		// whichever branch ran.
		handler.removeCallbacksAndMessages(null);
	}

}
