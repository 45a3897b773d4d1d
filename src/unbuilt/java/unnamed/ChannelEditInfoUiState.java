/*
 * Immutable snapshot of a channel edit-info screen: avatar, name and description fields, an
 * optional category, hashtags and four flags. Every field is set once in the constructor, which
 * rejects null for each reference except category. Equality and hashing cover all nine fields, so
 * two snapshots built from equal parts compare equal and hash alike. toString lists the fields in
 * declaration order.
 */
package unnamed;

import java.util.List;

public final class ChannelEditInfoUiState implements UiState {
    public final AvatarData avatarData;
    public final FieldState nameTextFieldData;
    public final FieldState descriptionTextFieldData;
    public final ServerUser category;
    public final List hashtags;
    public final boolean isUserOwner;
    public final boolean isLoading;
    public final boolean isDataChanged;
    public final boolean isAvatarSet;

    public ChannelEditInfoUiState(AvatarData avatarData, FieldState nameTextFieldData, FieldState descriptionTextFieldData, ServerUser category, List hashtags, boolean isUserOwner, boolean isLoading, boolean isDataChanged, boolean isAvatarSet) {
        // Calling getClass on each required reference throws NullPointerException at construction
        // when it is null; category is left unchecked, so it may be null.
        avatarData.getClass();
        nameTextFieldData.getClass();
        descriptionTextFieldData.getClass();
        hashtags.getClass();
        this.avatarData = avatarData;
        this.nameTextFieldData = nameTextFieldData;
        this.descriptionTextFieldData = descriptionTextFieldData;
        this.category = category;
        this.hashtags = hashtags;
        this.isUserOwner = isUserOwner;
        this.isLoading = isLoading;
        this.isDataChanged = isDataChanged;
        this.isAvatarSet = isAvatarSet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelEditInfoUiState)) {
            return false;
        }
        ChannelEditInfoUiState other = (ChannelEditInfoUiState) o;
        // Fields are compared in declaration order and the first mismatch returns false; each
        // reference field goes through CoroutineLaunchers.areEqual, while the four flags are
        // compared directly.
        if (!CoroutineLaunchers.areEqual(avatarData, other.avatarData)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(nameTextFieldData, other.nameTextFieldData)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(descriptionTextFieldData, other.descriptionTextFieldData)) {
            return false;
        }
        // Category is compared by value, so a separate but equal ServerUser keeps the states equal.
        if (!CoroutineLaunchers.areEqual(category, other.category)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(hashtags, other.hashtags)) {
            return false;
        }
        if (isUserOwner != other.isUserOwner) {
            return false;
        }
        if (isLoading != other.isLoading) {
            return false;
        }
        if (isDataChanged != other.isDataChanged) {
            return false;
        }
        return isAvatarSet == other.isAvatarSet;
    }

    @Override
    public int hashCode() {
        // The running total starts from the avatar hash times 31, and each later field is folded
        // in with the same multiplier 31, over the same fields that equals compares.
        int h0 = avatarData.hashCode() * 31;
        int h1 = HashUtils.combine(nameTextFieldData, h0, 31);
        int h2 = HashUtils.combine(descriptionTextFieldData, h1, 31);
        // A null category adds 0, matching equals, which accepts a null category.
        ServerUser c = this.category;
        // Each flag adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses,
        // before the next multiply by 31.
        return (((AnimatedEntryScope.hashWith((h2 + (c == null ? 0 : c.hashCode())) * 31, 31, hashtags) + (isUserOwner ? 1231 : 1237)) * 31 + (isLoading ? 1231 : 1237))
                * 31 + (isDataChanged ? 1231 : 1237)) * 31 + (this.isAvatarSet ? 1231 : 1237);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChannelEditInfoUiState(avatarData=");
        builder.append(avatarData);
        builder.append(", nameTextFieldData=");
        builder.append(nameTextFieldData);
        builder.append(", descriptionTextFieldData=");
        builder.append(descriptionTextFieldData);
        builder.append(", category=");
        builder.append(category);
        builder.append(", hashtags=");
        builder.append(hashtags);
        builder.append(", isUserOwner=");
        builder.append(isUserOwner);
        builder.append(", isLoading=");
        StringHelper.appendFields(builder, isLoading, ", isDataChanged=", isDataChanged, ", isAvatarSet=");
        return CommonHelpers.appendEnd(builder, isAvatarSet, ")");
    }
}
