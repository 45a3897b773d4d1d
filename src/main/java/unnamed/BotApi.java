package unnamed;

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.BotButtonRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.BotFormRequest;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The calls a bot message makes: a submitted form and a pressed callback button. Each gives a
 * cold flow of the request in its wire shape ({data, message_id}). The app's code names no server
 * endpoint for either call, so none is called: the request stays on the device and the flow hands
 * it to the collector as sent.
 */
public final class BotApi {
    public static final Companion Companion = new Companion();
    private static final BotApi service = new BotApi();

    private BotApi() {
    }

    /**
     * @param messageData the form's "name=value&" pairs
     * @param messageId   server id of the form's message
     * @param account     the account that answers the bot
     * @param chatId      the bot's chat
     */
    public final Flow<BotFormRequest> submitForm(String messageData, long messageId, int account, long chatId) {
        return FlowKt.flowOf(new BotFormRequest(messageData, messageId));
    }

    /** A callback button's data, for the message that carries the keyboard. */
    public final Flow<BotButtonRequest> triggerButton(String callbackData, long messageId, int account, long chatId) {
        return FlowKt.flowOf(new BotButtonRequest(callbackData, messageId));
    }

    public static final class Companion {
        private Companion() {
        }

        public final BotApi getService() {
            return service;
        }
    }
}
