/*
 * Immutable value pairing an option id with its count, with equality, hashing and the text form
 * all built from those two fields. equals and hashCode agree, so two instances with equal ids and
 * equal counts compare equal and hash alike.
 */
package unnamed;

public final class PollOptionInfoModel {
    public final int count;
    public final String id;

    public PollOptionInfoModel(String id, int count) {
        this.id = id;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PollOptionInfoModel)) {
            return false;
        }
        PollOptionInfoModel pollOptionInfoModel = (PollOptionInfoModel) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, pollOptionInfoModel.id)) {
            return false;
        }
        if (this.count == pollOptionInfoModel.count) {
            return true;
        }
        return false;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        // For id "a" (hash 97) and count 3 this gives 97 * 31 + 3 = 3010.
        return (this.id.hashCode() * 31) + this.count;
    }

    @Override
    public final String toString() {
        return "PollOptionInfoModel(id=" + this.id + ", count=" + this.count + ")";
    }
}
