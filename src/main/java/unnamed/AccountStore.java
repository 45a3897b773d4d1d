package unnamed;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's chat list by section, as the chat pickers page through it. Section 2 holds the
 * account's chats (its chat store's, the most recently active first); a section the store has no
 * chats for is empty.
 */
public final class AccountStore {
    /** The section of the account's chats. */
    public static final long SECTION_CHATS = 2L;

    private static final AccountStore[] instances = new AccountStore[AccountManager2.MAX_ACCOUNTS];

    private final int account;

    private AccountStore(int account) {
        this.account = account;
    }

    public static synchronized AccountStore getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new AccountStore(account);
        }
        return instances[account];
    }

    public Section getSection(long id) {
        return new Section(id == SECTION_CHATS ? ChatController.getInstance(account).getChatrooms() : new ArrayList<>());
    }

    /** A section's chats, read when the section is asked for. */
    public static final class Section {
        public final List<ChatroomModel> items;

        public Section(List<ChatroomModel> items) {
            this.items = items;
        }
    }
}
