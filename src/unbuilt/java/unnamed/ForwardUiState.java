/*
 * Immutable UI state value holding a user, chat categories, chats per category, chats with an
 * in-progress message, pinned chatrooms, a contact list, online user ids and a font size. equals
 * and hashCode cover all eight fields, so two states with the same contents compare equal and hash
 * alike, and toString lists every field.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ForwardUiState implements UiState {
    public final List categories;
    public final Map chatsPerCategory;
    public final Map chatsWithInProgressMessage;
    public final int fontSize;
    public final ContactList gapContacts;
    public final List onlineUserIds;
    public final List pinnedChatrooms;
    public final UserInfo user;

    public ForwardUiState(UserInfo user, List list, Map map, Map map2, List list2, ContactList contactList, List list3, int i) {
        // Each getClass call throws NullPointerException on a null argument, so all collections
        // and the contact list are required; only user may be null.
        list.getClass();
        map.getClass();
        map2.getClass();
        list2.getClass();
        contactList.getClass();
        list3.getClass();
        this.user = user;
        this.categories = list;
        this.chatsPerCategory = map;
        this.chatsWithInProgressMessage = map2;
        this.pinnedChatrooms = list2;
        this.gapContacts = contactList;
        this.onlineUserIds = list3;
        this.fontSize = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForwardUiState)) {
            return false;
        }
        ForwardUiState forwardUiState = (ForwardUiState) obj;
        // Fields are compared in declaration order and the first mismatch returns false; fontSize,
        // a primitive, is compared last with ==.
        if (!CoroutineLaunchers.areEqual(this.user, forwardUiState.user)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.categories, forwardUiState.categories)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.chatsPerCategory, forwardUiState.chatsPerCategory)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.chatsWithInProgressMessage, forwardUiState.chatsWithInProgressMessage)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.pinnedChatrooms, forwardUiState.pinnedChatrooms)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.gapContacts, forwardUiState.gapContacts)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.onlineUserIds, forwardUiState.onlineUserIds)) {
            return false;
        }
        return this.fontSize == forwardUiState.fontSize;
    }

    public int hashCode() {
        UserInfo userInfo = this.user;
        // Only user gets a null check, because the constructor rejects null for every other
        // reference field.
        int hash = HashCodes.mix((userInfo == null ? 0 : userInfo.hashCode()) * 31, 31, this.categories);
        int hash1 = FlowBuilders.mixMap(this.chatsPerCategory, hash, 31);
        int hash2 = HashCodes.mix(FlowBuilders.mixMap(this.chatsWithInProgressMessage, hash1, 31), 31, this.pinnedChatrooms);
        // The helpers fold the remaining fields in one by one, passing 31 each time; fontSize is
        // added at the end with no further multiply.
        return HashCodes.mix((this.gapContacts.hashCode() + hash2) * 31, 31, this.onlineUserIds) + this.fontSize;
    }

    public String toString() {
        return "ForwardUiState(user=" + this.user + ", categories=" + this.categories + ", chatsPerCategory=" + this.chatsPerCategory + ", chatsWithInProgressMessage=" + this.chatsWithInProgressMessage + ", pinnedChatrooms=" + this.pinnedChatrooms + ", gapContacts=" + this.gapContacts + ", onlineUserIds=" + this.onlineUserIds + ", fontSize=" + this.fontSize + ")";
    }
}
