package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.LiveStreamingController;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.StickerItem;
import com.pelbenix.messenger.model.StickerPackModel;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * A click on one of the chat screen's bars, by kind: 0 the link preview's close (that link is not
 * previewed again in this message); 1 the forward panel's close; 2 the keyboard icon (the newest
 * bot keyboard in place of the soft keyboard, or back); 3 the live bar (back to this device's own
 * stream, else watch the chat's newest running live); 4 the sticker preview's picture (its pack,
 * or the sticker store when no installed pack holds it).
 */
public final class ComposeBarClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeBarClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (!TextUtils.isEmpty(fragment.searchQuery)) {
                    fragment.pendingPaths.add(fragment.searchQuery);
                }
                fragment.searchQuery = "";
                fragment.setLinkPanel(false, false);
                break;
            case 1:
                SmsApp.forwardList.clear();
                fragment.showForwardPanel(false, null);
                break;
            case 2:
                toggleBotKeyboard();
                break;
            case 3:
                openLive();
                break;
            case 4:
                openStickerPack();
                break;
        }
    }

    private void toggleBotKeyboard() {
        FragmentComposeBinding binding = fragment.binding;
        if (fragment.isAtBottom) {
            fragment.isAtBottom = false;
            binding.keyboardContainer.removeAllViews();
            fragment.inputHelper.setKeyboardVisible(binding.messageInput, true);
            return;
        }
        reopen();
    }

    /** Lays the chat's newest bot keyboard out under the input, in place of the soft keyboard. */
    public void reopen() {
        FragmentComposeBinding binding = fragment.binding;
        ChatMessageManager.getInstance(BaseFragment.currentAccount).findKeyboardMessage(new ChatMessageManager.MessageCallback() {
            @Override
            public void onLoaded(MessageModel message) {
                if (binding.keyboardContainer.setKeyboard(message.replyKeyboard, fragment)) {
                    fragment.isAtBottom = true;
                    AndroidUtilities.hideKeyboard(binding.messageInput);
                }
            }

            @Override
            public void onCached(MessageModel message) {
                // The held messages are the ones looked through.
            }
        });
    }

    private void openLive() {
        int account = BaseFragment.currentAccount;
        long chatId = ChatController.getInstance(account).chatId;
        LiveStreamingController live = LiveStreamingController.getInstance();
        if (live.isStreaming() && live.groupId == chatId) {
            fragment.startActivity(new Intent(fragment.mainActivity, LiveStreamActivity.class)
                    .putExtra("currentAccount", account).putExtra("chatroomID", chatId).putExtra("REBUILD", true));
            return;
        }
        ChatMessageManager manager = ChatMessageManager.getInstance(account);
        synchronized (manager.messages) {
            for (int i = manager.messages.size() - 1; i >= 0; i--) {
                MessageModel message = manager.messages.get(i);
                if ("msgLive".equalsIgnoreCase(message.msgType)) {
                    LiveCellBinder.watch(fragment, message);
                    return;
                }
            }
        }
    }

    private void openStickerPack() {
        fragment.binding.stickerPreview.getRoot().setVisibility(View.GONE);
        StickerItem sticker = SmsApp.getJsonParser().parse(StickerItem.class, (String) fragment.binding.stickerPreview.getRoot().getTag());
        StickerPackManager manager = StickerPackManager.instances[BaseFragment.currentAccount];
        if (sticker != null && manager != null) {
            for (Object pack : manager.packsById.values()) {
                for (StickerItem item : ((StickerPackModel) pack).getStickerItems()) {
                    if (TextUtils.equals(item.getId(), sticker.getId())) {
                        fragment.openStickerPack(((StickerPackModel) pack).getName());
                        return;
                    }
                }
            }
        }
        fragment.showStickerStore();
    }
}
