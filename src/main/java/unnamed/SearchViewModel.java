package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.MessageApi;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomSearchResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.response.MessageSearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The search screen's query and what it finds: what the account holds on the device, its chats (by
 * name or username, and on the main search by their last message) and its contacts; on the main
 * search the server's answers follow, the public groups and channels it finds and the messages of
 * all the account's chats, which take the last messages' place. The query lives in the saved
 * state, so it starts as the fragment's "query" argument and survives the activity being recreated.
 */
public final class SearchViewModel extends ViewModel {
    private static final String KEY_QUERY = "query";

    /** One found row: a chat, a chat's last message, or a contact. */
    public static final class Row {
        public final ItemGroupMode group;
        /** A chat id in CHATS, a user id in CONTACTS. */
        public final long id;
        public final String title;
        /** The line under the title; null for none. */
        public final String subtitle;
        /** The server id of the chat's message that matched; 0 when the chat matched by its name. */
        public final long messageId;

        public Row(ItemGroupMode group, long id, String title, String subtitle, long messageId) {
            this.group = group;
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.messageId = messageId;
        }
    }

    private final SavedStateHandle state;
    private final MutableStateFlow<String> query;
    private final MutableStateFlow<List<Row>> results;
    /** The server's public chats and messages for the query; null until they come. */
    private List<Row> foundChats;
    private List<Row> foundMessages;

    public SearchViewModel(SavedStateHandle state) {
        this.state = state;
        String saved = state.get(KEY_QUERY);
        query = StateFlowKt.MutableStateFlow(saved == null ? "" : saved);
        results = StateFlowKt.MutableStateFlow(Collections.emptyList());
    }

    public StateFlow<String> getQuery() {
        return query;
    }

    public StateFlow<List<Row>> getResults() {
        return results;
    }

    /** Takes the typed text and lists what the account's stores hold for it, then what the server finds. */
    public void search(String text, SearchType type, int account) {
        query.setValue(text);
        state.set(KEY_QUERY, text);
        foundChats = null;
        foundMessages = null;
        results.setValue(find(text, type, account));
        String needle = text.trim();
        if (type != SearchType.Main || needle.isEmpty()) {
            return;
        }
        ChatApi.search(account, needle, (hits, code) -> {
            if (hits != null && text.equals(query.getValue())) {
                List<Row> rows = new ArrayList<>();
                for (ChatroomSearchResponse hit : hits) {
                    ChatroomModel chat = GroupDetailParser.found(account, hit);
                    rows.add(new Row(ItemGroupMode.CHATS, chat.id, ForwardFragment.chatTitle(chat, account), "@" + hit.getIdentifier(), 0L));
                }
                foundChats = rows;
                results.setValue(find(text, type, account));
            }
        });
        MessageApi.search(account, Collections.singletonMap("text", needle), (hits, code) -> {
            if (hits != null && text.equals(query.getValue())) {
                List<Row> rows = new ArrayList<>();
                for (MessageSearchResponse hit : hits) {
                    ChatroomModel chat = ChatController.getInstance(account).getChatroom(hit.getChatroomId());
                    rows.add(new Row(ItemGroupMode.CHATS, chat.id, ForwardFragment.chatTitle(chat, account), hit.getText(), hit.getServerMessageId()));
                }
                foundMessages = rows;
                results.setValue(find(text, type, account));
            }
        });
    }

    /**
     * Chats whose name matches come first (the server's public ones after the account's), then
     * (main search only: a forward goes to a chat, not to a message) the messages that match, then
     * contacts; a contact whose one-to-one chat is listed already is left out.
     */
    private List<Row> find(String text, SearchType type, int account) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return Collections.emptyList();
        }
        List<Row> chats = new ArrayList<>();
        List<Row> messages = new ArrayList<>();
        Set<Integer> listedPeers = new HashSet<>();
        for (ChatroomModel chat : ChatController.getInstance(account).getChatrooms()) {
            String title = ForwardFragment.chatTitle(chat, account);
            if (contains(title, needle) || contains(chat.username, needle)) {
                chats.add(new Row(ItemGroupMode.CHATS, chat.id, title, chat.lastMessage, 0L));
                if (!chat.isGroup && !chat.isChannel) {
                    listedPeers.add(chat.peerId);
                }
            } else if (type == SearchType.Main && chat.lastReceivedId > 0 && contains(chat.lastMessage, needle)) {
                messages.add(new Row(ItemGroupMode.CHATS, chat.id, title, chat.lastMessage, chat.lastReceivedId));
            }
        }
        List<Row> rows = new ArrayList<>(chats);
        if (foundChats != null) {
            for (Row row : foundChats) {
                if (rows.stream().noneMatch(listed -> listed.id == row.id)) {
                    rows.add(row);
                }
            }
        }
        rows.addAll(foundMessages != null ? foundMessages : messages);
        for (Map.Entry<Integer, ContactUser> entry : ContactController.getInstance(account).findUsers(needle).entrySet()) {
            if (listedPeers.contains(entry.getKey())) {
                continue;
            }
            ContactUser user = entry.getValue();
            String username = user.getUsername();
            rows.add(new Row(ItemGroupMode.CONTACTS, entry.getKey(), user.getDisplayName(),
                    TextUtils.isEmpty(username) ? null : "@" + username, 0L));
        }
        return rows;
    }

    private static boolean contains(String value, String needle) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(needle);
    }
}
