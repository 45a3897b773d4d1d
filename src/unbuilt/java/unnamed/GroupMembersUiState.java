/*
 * Immutable UI state for a group member screen: the member list, the current search text and three
 * permission flags. Equality compares all five values, hashCode combines them in the same order,
 * and toString prints them through two appending helpers.
 */
package unnamed;

public final class GroupMembersUiState {

    public GroupMembersUiState(MemberList memberList, String searchPhrase, boolean allowToAddMember, boolean allowToDeleteAllMember, boolean allowToDeleteNonAdminMember) {
        // getClass throws NullPointerException for a null list or phrase, so neither field can be
        // null, and hashCode can call members.hashCode without a check.
        memberList.getClass();
        searchPhrase.getClass();
        this.members = memberList;
        this.searchPhrase = searchPhrase;
        this.allowToAddMember = allowToAddMember;
        this.allowToDeleteAllMember = allowToDeleteAllMember;
        this.allowToDeleteNonAdminMember = allowToDeleteNonAdminMember;
        return;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupMembersUiState)) {
            return false;
        }
        GroupMembersUiState other = (GroupMembersUiState) o;
        if (!CoroutineLaunchers.equal(members, other.members)) {
            return false;
        }
        if (!CoroutineLaunchers.equal(searchPhrase, other.searchPhrase)) {
            return false;
        }
        if (allowToAddMember != other.allowToAddMember) {
            return false;
        }
        if (allowToDeleteAllMember != other.allowToDeleteAllMember) {
            return false;
        }
        if (allowToDeleteNonAdminMember != other.allowToDeleteNonAdminMember) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses; the running total is multiplied by 31 before each later flag is added.
        return ((SuspendCheck.combine(members.hashCode() * 31, 31, searchPhrase) + (allowToAddMember ? 1231 : 1237)) * 31 + (allowToDeleteAllMember ? 1231 : 1237)) * 31 + (allowToDeleteNonAdminMember ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupMembersUiState(members=");
        sb.append(members);
        sb.append(", searchPhrase=");
        sb.append(searchPhrase);
        sb.append(", isAllowToAddMember=");
        // The printed labels add an "is" prefix to the three flags, so the text does not match the
        // field names exactly.
        StringBuilderHelper.appendFields(sb, allowToAddMember, ", isAllowToDeleteAllMember=", allowToDeleteAllMember, ", isAllowToDeleteNonAdminMember=");
        return BooleanAppender.appendLast(sb, allowToDeleteNonAdminMember, ")");
    }

    public final MemberList members;
    public final String searchPhrase;
    public final boolean allowToAddMember;
    public final boolean allowToDeleteAllMember;
    public final boolean allowToDeleteNonAdminMember;
}
