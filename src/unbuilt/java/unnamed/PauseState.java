/*
 * Playback state for a paused message: its local id and the position in seconds, with value
 * equality and a progress text formatted from whole seconds.
 */
package unnamed;

public final class PauseState implements MessageReplySelection {
    public final long localMessageId;
    public final float progressInSeconds;

    public PauseState(final long localMessageId, final float progressInSeconds) {
        this.localMessageId = localMessageId;
        this.progressInSeconds = progressInSeconds;
    }

    @Override
    public final long getLocalMessageId() {
        return this.localMessageId;
    }

    @Override
    public final String getProgressText() {
        final TimeFormatterCompanion companion = TimeFormatter.Companion;
        // The cast drops the fraction, so 65.9 seconds is formatted as 65.
        return TimeFormatter.formatSeconds((int)progressInSeconds);
    }

    @Override
    public final float getProgressInSeconds() {
        return this.progressInSeconds;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PauseState)) return false;
        final PauseState other = (PauseState)o;

        if (this.localMessageId != other.localMessageId) {
            return false;
        }
        // Float.compare, like floatToIntBits in hashCode, treats NaN as equal to NaN and 0.0 as
        // different from -0.0, so equal states hash alike.
        return Float.compare(this.progressInSeconds, other.progressInSeconds) == 0;
    }

    @Override
    public final int hashCode() {
        // The id is folded to an int the way Long.hashCode does, then combined with the float's
        // bits.
        return (int)(this.localMessageId ^ this.localMessageId >>> 32) * 31 + Float.floatToIntBits(this.progressInSeconds);
    }

    @Override
    public final String toString() {
        return "Pause(localMessageId=" + this.localMessageId + ", progressInSeconds=" + this.progressInSeconds + ")";
    }
}
