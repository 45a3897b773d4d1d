package com.pelbenix.messenger.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.adapter.MessageAdapter;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.UserController;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.MessageToSub;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.nasimrezvan.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.AttachmentHelper;
import unnamed.BaseFragment;
import unnamed.ChatActionListener;
import unnamed.ChatListener;
import unnamed.DispatchHelper;
import unnamed.FragmentComposeBinding;
import unnamed.MessageResult;
import unnamed.MessageStatus;
import unnamed.OpenGraphRunnable;
import unnamed.RecordPauseEvent;
import unnamed.ScrollHelper;
import unnamed.SelectionHelper;
import unnamed.SubMessage;
import unnamed.TextPreviewCallback;
import unnamed.TypefaceProvider;

public class ComposeFragment extends BaseFragment
		implements ChatActionListener, ChatEventHandler.ChatEventListener, ChatListener  {

	// Blinking dot shown while a voice message is being recorded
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
			// The paint takes the alpha from the previous frame, before this frame's step is
			// applied.
			dotPaint.setAlpha((int) (255 * alpha));
			// lastFrameTime starts at 0, so the first frame sees a huge dt and alpha jumps
			// straight to a bound. After that, alpha moves 1/400 per elapsed millisecond, so a
			// full fade takes 400 ms. At 16 ms per frame that is 0.04 per frame.
			long dt = System.currentTimeMillis() - lastFrameTime;
			if (!fadingOut) {
				alpha -= dt / 400f;
				if (alpha <= 0) {
					alpha = 0;
					fadingOut = true;
				}
			} else {
				alpha += dt / 400f;
				if (alpha >= 1) {
					alpha = 1;
					fadingOut = false;
				}
			}
			lastFrameTime = System.currentTimeMillis();
			canvas.drawCircle(AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5),
					dotPaint);
			// Invalidating on every draw keeps the blink animating for as long as the view is
			// attached.
			invalidate();

		}

	}

	public CountDownTimer recordTimer;
	public boolean isScrolling;
	public boolean hasPendingUpdate;
	public int pendingCount;
	public boolean hasDraft;
	public boolean editing=false;
	/**
	 * A random id for each fragment instance, fixed for the instance's lifetime.
	 */
	public final String instanceId=UUID.randomUUID().toString();
	public long lastTypingTime=0;

	public void showForwardPanel(boolean show, List<MessageModel> list) {
		try{
			// Without a view the binding is not usable, so nothing is changed.
			if (getView() == null)
				return;
			if (show){
				if (list == null || list.size() == 0)
					return;
				setChatStatus(MessageStatus.sendStatus);
				ChatroomModel item=ChatController.getInstance(accountIndex).getChatroom(list.get(0).chatId);
				// For a chatroom with updateTime 0, the type and name are taken from the first
				// message's forwardInfo. getString throws if a key is absent, and the outer catch
				// ends the method.
				if(list.get(0).chatId>0&&
						item.updateTime==0&&
						!TextUtils.isEmpty(list.get(0).forwardInfo)
				)
				{
					JSONObject additionalData=new JSONObject(list.get(0).forwardInfo);
					item.isChannel="channel".equalsIgnoreCase(additionalData.getString("type"));
					item.setName(additionalData.getString("name"));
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
							if(!TextUtils.isEmpty(list.get(0).forwardTitle))
								title=list.get(0).forwardTitle;
							else
								title=item.getTitle(accountIndex);
						}else {
							if (!TextUtils.isEmpty(list.get(0).forwardInfo)) {
								// A parse failure here leaves title empty, so the user lookup
								// below is tried next.
								try {
									additional_data = new JSONObject(list.get(0).forwardInfo);
									if (additional_data.has("type") && additional_data.getString("type") != null) {
										if ("channel".equalsIgnoreCase(additional_data.getString("type"))) {
											title= additional_data.getString("name");
										}
									}
								} catch (Exception e) {
								}
							}
							if(title.isEmpty()) {
								if(!TextUtils.isEmpty(list.get(0).forwardInfo)){
									additional_data = new JSONObject(list.get(0).forwardInfo);
									// Stays 0 when forwardInfo has no user_id or the type is not
									// "user".
									int user_id=0;
									if (additional_data.has("type") && !TextUtils.isEmpty(additional_data.getString("type"))) {
										if("user".equalsIgnoreCase(additional_data.getString("type"))){
											if(additional_data.has("user_id"))
												user_id= additional_data.getInt("user_id");
										}
									}
									title=UserController.getInstance(accountIndex).getName(user_id);
									if(TextUtils.isEmpty(title)&&additional_data.has("name")&&!TextUtils.isEmpty(additional_data.getString("name")))
										title=additional_data.getString("name");
								}else {
									// Without forwardInfo, a chatroom with updateTime 0 uses
									// forwardTitle. Any other chatroom uses the sender's name.
									if (item.updateTime == 0) {
										title = list.get(0).forwardTitle;
									} else {
										title =
												UserController.getInstance(accountIndex).getName(list.get(0).sender.id);
									}
								}
							}
						}
					}
					binding.forwardPanelContent.titleText.setFutureText(title);
					if ("msgText".equalsIgnoreCase(list.get(0).getMessageType())) {
						String messageTmp = list.get(0).getText();
						// The preview is cut to 150 characters and newlines become spaces, so a
						// 400-character message shows only its first 150 characters.
						if (messageTmp.length() > 150){
							messageTmp = messageTmp.substring(0, 150);
						}
						messageTmp = messageTmp.replace("\n", " ");
						binding.forwardPanelContent.subtitleText.setFutureText(messageTmp, false,
								new TextPreviewCallback(this, messageTmp, 2));
					}else if ("msgSticker".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.STICKER));
					} else if ("msgImage".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.IMAGE_FILE));
					} else if ("msgVideo".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.VIDEO_FILE));
					} else if ("msgVoice".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.VOICE_FILE));
					} else if ("msgAudio".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.AUDIO_FILE));
					} else if ("msgContact".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.CONTACT));
					} else if ("msgLocation".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.LOCATION));
					} else if ("msgFile".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.FILE));
					} else if ("msgCall".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.call));
					} else if ("msgPoll".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.poll));
					} else if ("msgLive".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.live_streaming));
					} else if ("msgGif".equalsIgnoreCase(list.get(0).getMessageType())) {
						binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.GIF));
					} else {
						if (3 == list.get(0).chatType) {
							binding.forwardPanelContent.subtitleText.setText(ChatMessageManager
									.getInstance(accountIndex)
									.findMessage(list.get(0).chatId, lastTypingTime)
									.getSummary());
						} else {
							binding.forwardPanelContent.subtitleText.setText(SmsApp.context.getString(R.string.unkownTypeMessage));
						}
					}
					// Opening the forward panel leaves edit mode and clears the selection.
					if (editing) {
						editing = false;
						messageAdapter2.clearSelection();
						binding.editPanel.getRoot().setVisibility(View.INVISIBLE);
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
							if (list.get(i).forwardInfo != null && !list.get(i).forwardInfo.isEmpty()) {
								additional_data = new JSONObject(list.get(i).forwardInfo);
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

								if (ChatController.getInstance(accountIndex).getChatroom(list.get(i).chatId).isChannel) {
									if(!groupIds.contains(list.get(i).chatId)) {
										groupIds.add(list.get(i).chatId);
										chatTitles.add(item.getTitle(accountIndex));
									}
								} else if(!otherUserIds.contains(list.get(i).sender.id)){
									otherUserIds.add(list.get(i).sender.id);
									chatTitles.add(UserController.getInstance(accountIndex).getName(list.get(i).sender.id));
								}
							}
						}
						// Empty titles are skipped. A separator is appended after every entry
						// except the last index.
						for (int i=0;i<chatTitles.size();i++){
							if (chatTitles.get(i)!=null&&!chatTitles.get(i).isEmpty()){
								if(list.get(i).forwardTitle!=null&&!TextUtils.isEmpty(list.get(i).forwardTitle))
									title+=list.get(i).forwardTitle;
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
	public ScrollHelper actionMode;

	public boolean isAdLoaded;

	public RecordingDot recordDot;

	public TextView subtitleView;

	public AlertDialog alertDialog;

	public AlertDialog alertDialog3;

	public Set<String> mentionedUsers=new HashSet<>();

	public RecyclerView messageList;

	public WrapLinearLayoutManager layoutManager2;

	public boolean isAtBottom=false;

	public LinearLayout bottomBar;

	public LinearLayout attachLayout;

	public ImageView attachButton4;

	public int unreadCount;

	public MessageAdapter messageAdapter;

	public MainActivity mainActivity;

	public AttachmentHelper attachmentHelper;

	public ActionBarMenuItem searchMenuItem;

	public ActionBarMenuItem actionBarMenuItem;

	public FragmentComposeBinding binding;



	public WrapLinearLayoutManager layoutManager;

	public TextView muteMenuText;

	public boolean isForeground=false;

	public SparseArray<Handler> handlerArray;

	public boolean isKeyboardOpen;

	public SelectionHelper messageAdapter2;

	public long lastActionTime2=0;

	public final Handler handler=new Handler();

	public ObjectAnimator fadeAnimator;

	public Handler groupHandler = new Handler();

	public boolean forwardEnabled;

	public List<Integer> selectedPositions;

	public String searchQuery2;

	public String draftText;

	public SubMessage chatInfo;

	public float touchY;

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
					messageToSub = new MessageToSub(msg.messageId, isFirstIndex(msg.index));
				} else if (holder.itemView instanceof BotCell) {
					MessageModel msg = ((BotCell) holder.itemView).message;
					messageToSub = new MessageToSub(msg.messageId,
							isFirstIndex(msg.index));
				} else if (holder instanceof SelectionHelper.MessageViewHolder) {
					MessageModel msg =
							((SelectionHelper.MessageViewHolder) holder).message;
					messageToSub = new MessageToSub(msg.messageId, isFirstIndex(msg.index));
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
					binding.botKeyboardButton.setImageDrawable(AndroidUtilities.getDrawable(mainActivity, R.drawable.custome_keyboard));
					if(binding.emojiButton!=null)
						binding.emojiButton.setImageDrawable(AndroidUtilities.getDrawable(mainActivity,R.drawable.ic_smiles));
				} else {
					try {
						ChatMessageManager.getInstance(accountIndex).loadLastMessage(new ChatMessageManager.MessageListener() {
							@Override
							public void onMessageReady(MessageModel msg) {
								// The loaded message is posted to the UI thread with no delay
								// before any views are touched.
								AndroidUtilities.runOnUiThread(new OpenGraphRunnable(this, msg), 0L);
							}

							@Override
							public void onError(MessageResult info) {
								DispatchHelper.handleError(this, info);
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
				binding.botKeyboardButton.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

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

	public void hideOptionalView(){
		// Checked for null before use, so layouts without this container are skipped.
		if (binding.optionalContainer != null) {
			binding.optionalContainer.setVisibility(View.GONE);
		}
	}


}
