package unnamed;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.HttpRequester;

/**
 * The answer to taking back a poll vote (/polls/retractVote.json). Once the server has taken it,
 * the poll's message is handed to the chat's listeners as changed, so its cell draws the votes
 * again; then the screen's callback closes its progress and shows the server's message.
 */
public final class RetractVoteRequest implements HttpRequester.RequestCallback {
    public final ChatMessageManager manager;
    public final MessageModel message;
    public final HttpRequester.RequestCallback callback;

    public RetractVoteRequest(ChatMessageManager manager, MessageModel message, HttpRequester.RequestCallback callback) {
        this.manager = manager;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        manager.updateMessage(message, true);
        callback.onSuccess(response);
    }

    @Override
    public final void onFailure(HttpResponse response) {
        callback.onFailure(response);
    }
}
