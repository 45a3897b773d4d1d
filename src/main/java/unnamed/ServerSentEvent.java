/*
 * Immutable value for one server-sent event: data, event name, id, retry value and comment, any of
 * which may be null. Equality and hashing cover all five fields with null-safe comparisons, and
 * toString renders the event through SseFormatter rather than listing the fields.
 */
package unnamed;

public final class ServerSentEvent {

    public final String data;
    public final String event;
    public final String id;
    public final Long retry;
    public final String comment;

    /**
     * retry comes first in the parameter list, and the four String parameters can be swapped with
     * one another without a compile error, so check the argument order at call sites.
     */
    public ServerSentEvent(Long retry, String data, String event, String id, String comment) {
        this.data = data;
        this.event = event;
        this.id = id;
        this.retry = retry;
        this.comment = comment;
        return;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServerSentEvent)) {
            return false;
        }
        ServerSentEvent other = (ServerSentEvent) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(event, other.event)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(retry, other.retry)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(comment, other.comment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String s = this.data;
        int hash = 0;
        int hash2 = s == null ? 0 : s.hashCode();
        String s2 = this.event;
        int hash3 = s2 == null ? 0 : s2.hashCode();
        String s3 = this.id;
        int hash4 = s3 == null ? 0 : s3.hashCode();
        Long l = this.retry;
        int hash5 = l == null ? 0 : l.hashCode();
        String s4 = this.comment;
        if (s4 != null) {
            hash = s4.hashCode();
        }
        // Folds with multiplier 31 in the order data, event, id, retry, comment, using 0 for each
        // null; all fields null gives 0, and only data set to "a" (hash 97) gives 97 times 31 to
        // the fourth, which is 89,581,537.
        return ((((((hash2 * 31 + hash3) * 31 + hash4) * 31) + hash5) * 31) + hash);
    }

    @Override
    public final String toString() {
        SseFormatter formatter = SseFormatter.INSTANCE;
        // Fields are emitted in the order event, data, id, retry, comment, which differs from the
        // declaration order; the comment field is passed with its own label argument.
        StringBuilder sb = new StringBuilder();
        SseFormatter.appendField(event, "event", sb);
        SseFormatter.appendField(data, "data", sb);
        SseFormatter.appendField(id, "id", sb);
        SseFormatter.appendField(retry, "retry", sb);
        SseFormatter.appendField(comment, "", sb);
        return sb.toString();
    }

}
