/*
 * Handles a finished task by removing its key from PendingTaskRegistry.pendingTasks, setting the
 * shared done flag, and calling onAllTasksDone when the map becomes empty. Both kinds run the same
 * steps; kind 0 only casts the result to LoadedAsset first.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RemoveEntryCallback implements ResultListener {
    public final int kind;
    public final String key;
    public final AtomicBoolean done;

    public RemoveEntryCallback(String str, AtomicBoolean atomicBoolean, int i) {
        this.kind = i;
        this.key = str;
        this.done = atomicBoolean;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.kind;
        AtomicBoolean atomicBoolean = this.done;
        String str = this.key;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if the result is not a LoadedAsset; null
                // passes through the cast.
                LoadedAsset asset = (LoadedAsset) obj;
                HashMap map = PendingTaskRegistry.pendingTasks;
                // Removing before the size check lets the last finishing task see size 0. A key
                // that is already gone changes nothing, but done is still set and onAllTasksDone
                // still runs if the map is empty.
                map.remove(str);
                atomicBoolean.set(true);
                if (map.size() == 0) {
                    PendingTaskRegistry.onAllTasksDone();
                }
                break;
            default:
                HashMap map2 = PendingTaskRegistry.pendingTasks;
                map2.remove(str);
                atomicBoolean.set(true);
                if (map2.size() == 0) {
                    PendingTaskRegistry.onAllTasksDone();
                }
                break;
        }
    }
}
