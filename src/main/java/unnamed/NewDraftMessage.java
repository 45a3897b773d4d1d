/*
 * Immutable value holding a draft's time, text and reference id, with equals, hashCode and
 * toString built from all three fields. Two instances are equal exactly when both longs match and
 * the texts are equal or both null.
 */
package unnamed;

public final class NewDraftMessage {
    public final long draftTime;
    public final String draftText;
    public final long draftReferenceId;


    /**
     * The constructor takes the reference id before the text, which differs from the field order,
     * so callers must pass the arguments in this order.
     */
    public NewDraftMessage(long draftTime, long draftReferenceId, String draftText) {
        this.draftTime = draftTime;
        this.draftText = draftText;
        this.draftReferenceId = draftReferenceId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NewDraftMessage)) return false;
        NewDraftMessage other = (NewDraftMessage) obj;
        if ((long) this.draftTime != (long) other.draftTime) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.draftText, other.draftText)) return false;
        if ((long) this.draftReferenceId != (long) other.draftReferenceId) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (hash(draftTime) * 31 + hash(text)) * 31 + hash(draftReferenceId), with a
        // null text counting as 0, so it uses the same fields that equals compares.
        int result = Long.hashCode(this.draftTime) * 31;
        String draftText = this.draftText;
        result = (result + (draftText == null ? 0 : draftText.hashCode())) * 31;
        return Long.hashCode(this.draftReferenceId) + result;
    }

    @Override
    public final String toString() {
        return "NewDraftMessage(draftTime=" + this.draftTime + ", draftText=" + this.draftText + ", draftReferenceId=" + this.draftReferenceId + ")";
    }
}
