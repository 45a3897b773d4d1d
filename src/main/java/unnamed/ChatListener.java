package unnamed;

/**
 * The screen showing the open chat's messages (ChatMessageManager.listener): it hears how the
 * message list changed, so it can move its adapter the same way.
 */
public interface ChatListener {
    /**
     * @param action       what changed (an insert, a removed range, everything...)
     * @param fromPosition the first adapter position concerned, or the count of a range
     * @param toPosition   the position an insert lands at
     * @param isLoad       the change is part of a page load, after which the list moves to its end
     */
    void onDataChanged(ChangeType action, int fromPosition, int toPosition, boolean isLoad);
}
