package unnamed;

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.BotButtonRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.BotFormRequest;

import com.pelbenix.messenger.controller.ChatApi;

import kotlinx.coroutines.flow.Flow;

/**
 * The calls a bot message makes: a submitted form and a pressed callback button. Each gives a
 * cold flow that sends the request in its wire shape ({data, message_id}) to the server, which
 * hands it to the bot, and gives what the bot was handed (null when the server refused it).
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
        return ChatApi.botForm(account, new BotFormRequest(messageData, messageId));
    }

    /** A callback button's data, for the message that carries the keyboard. */
    public final Flow<BotButtonRequest> triggerButton(String callbackData, long messageId, int account, long chatId) {
        return ChatApi.botButton(account, new BotButtonRequest(callbackData, messageId));
    }

    public static final class Companion {
        private Companion() {
        }

        public final BotApi getService() {
            return service;
        }
    }
}
