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
 * Work the chat screen schedules, chosen by kind.
 * <ul>
 * <li>1 (MessagesChangedEvent): the message list is drawn again from the manager's rows.</li>
 * <li>3 (reloadChatroom, on the task scheduler): the open chat's chatroom is fetched again from
 * the server; once it is in, the header and the bottom bar are rebuilt from it, if the same chat
 * is still shown.</li>
 * <li>6 (cleanupLayout, once the list is first laid out, and onMediaSelected): a chat opened from
 * the forward picker (its "forward" argument) shows the messages waiting to be forwarded in its
 * forward panel, once; the send button forwards them.</li>
 * <li>8 (500 ms after the rows changed, onDataChanged): the bot keyboard follows the newest
 * message that carries one (loadKeyboardLayout); its icon shows while there is one, and an open
 * keyboard is laid out again from it.</li>
 * </ul>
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
