/*
 * Plain holder for a count, a timestamp and a tag, plus optional expiry and last-seen times.
 */
package unnamed;

public final class TimedValue {
    public int count;
    public long timestamp;
    public String tag;
    public Long expiresAt;
    public Long lastSeen;

    public TimedValue() {
    }

    /**
     * Sets both expiresAt and lastSeen to -1; the no-argument constructor leaves tag and both Long
     * fields null.
     */
    public TimedValue(long j, int i) {
        this.tag = "";
        this.expiresAt = this.lastSeen = -1L;
        this.timestamp = j;
        this.count = i;
    }

    public TimedValue(int i, long j, Long l) {
        this.tag = "";
        this.expiresAt = -1L;
        this.timestamp = j;
        this.count = i;
        this.lastSeen = l;
    }
}
