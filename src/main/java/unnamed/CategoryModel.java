/*
 * Immutable value holding one category's id, title, unread badge count, active flag and sort
 * order, with equality, hashing and a text form built over all five fields.
 */
package unnamed;

public final class CategoryModel {
    public final long categoryId;
    public final String title;
    public final int totalUnreadBadge;
    public final boolean isActive;
    public final long order;

    /**
     * Arguments come in a different order from the fields: badge count first, then id, order,
     * title and the active flag.
     */
    public CategoryModel(int totalUnreadBadge, long categoryId, long order, String title, boolean isActive) {
        this.categoryId = categoryId;
        this.title = title;
        this.totalUnreadBadge = totalUnreadBadge;
        this.isActive = isActive;
        this.order = order;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CategoryModel) {
                CategoryModel other2 = (CategoryModel) other;
                // title is compared with equals, so it must not be null here; the other four
                // fields compare by plain value.
                if (this.categoryId == other2.categoryId && this.title.equals(other2.title)) {
                    if (this.totalUnreadBadge == other2.totalUnreadBadge && this.isActive == other2.isActive && this.order == other2.order) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the multiply-by-31 step, so any two models
        // equal under equals get the same hash.
        int result = (((Long.hashCode(this.categoryId) * 31) + this.title.hashCode()) * 31 + this.totalUnreadBadge) * 31;
        int result2 = (Boolean.hashCode(this.isActive) + result) * 31;
        return Long.hashCode(this.order) + result2;
    }

    @Override
    public final String toString() {
        return "CategoryModel(categoryId=" + this.categoryId + ", title=" + this.title
                + ", totalUnreadBadge=" + this.totalUnreadBadge
                + ", isActive=" + this.isActive + ", order=" + this.order + ")";
    }
}
