package unnamed;

public final class ServerSentEvent {

    public final String data;
    public final String event;
    public final String id;
    public final Long retry;
    public final String comment;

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
        return ((((((hash2 * 31 + hash3) * 31 + hash4) * 31) + hash5) * 31) + hash);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendField(event, "event", sb);
        appendField(data, "data", sb);
        appendField(id, "id", sb);
        appendField(retry, "retry", sb);
        appendField(comment, "", sb);
        return sb.toString();
    }

    /**
     * Writes one "name: value" line per line of the value, each ended by CRLF, as the wire form
     * of server-sent events wants; a null value writes nothing. An empty name makes the lines
     * comments.
     */
    private static void appendField(Object value, String name, StringBuilder sb) {
        if (value == null) {
            return;
        }
        for (String line : value.toString().split("\r\n|\r|\n", -1)) {
            sb.append(name).append(": ").append(line).append("\r\n");
        }
    }

}
