package unnamed;

import android.os.Bundle;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Work the chat screen schedules, by kind: 1 the list is drawn again (MessagesChangedEvent); 3 the
 * open chat is fetched again and, if still shown, its header and bottom bar rebuilt; 6 a chat
 * opened from the forward picker shows the waiting messages in its forward panel, once; 8 the bot
 * keyboard follows the newest message that carries one.
 */
public final class ComposeRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeRunnable(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                fragment.refreshView();
                break;
            case 3:
                reloadChatroom();
                break;
            case 6:
                showPendingForward();
                break;
            case 8:
                if (fragment.getView() != null) {
                    fragment.loadKeyboardLayout(false);
                    if (fragment.unreadCount > 0) {
                        fragment.binding.keyboardIcon.setVisibility(View.VISIBLE);
                        if (fragment.isAtBottom) {
                            new ComposeBarClickListener(fragment, 2).reopen();
                        }
                    }
                }
                break;
        }
    }

    private void showPendingForward() {
        Bundle arguments = fragment.getArguments();
        if (fragment.getView() == null || arguments == null || !arguments.getBoolean("forward")
                || SmsApp.forwardList.isEmpty()) {
            return;
        }
        arguments.putBoolean("forward", false);
        List<MessageModel> messages = new ArrayList<>();
        for (Object message : SmsApp.forwardList) messages.add((MessageModel) message);
        fragment.showForwardPanel(true, messages);
    }

    private void reloadChatroom() {
        int account = BaseFragment.currentAccount;
        long chatId = ChatController.getInstance(account).chatId;
        if (chatId == 0L) {
            return;
        }
        ChatController.getInstance(account).loadChatroom(chatId, new ChatroomCallback() {
            @Override
            public void onChatroomLoaded(ChatroomModel chatroom, boolean updated) {
                AndroidUtilities.runOnUIThread(() -> {
                    if (fragment.getView() != null && ChatController.getInstance(account).chatId == chatId) {
                        fragment.updateSubtitle();
                        fragment.updateBottomBar();
                    }
                });
            }

            @Override
            public void onError(HttpResponse error) {
                // The chat keeps the chatroom it holds; the next open fetches it again.
            }
        });
    }
}
