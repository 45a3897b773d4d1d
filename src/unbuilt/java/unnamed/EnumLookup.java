/*
 * Maps a string key to an ActionType entry by scanning the entries.
 */
package unnamed;

import java.util.Iterator;

public final class EnumLookup {

    // Returns the entry with the given key, or STOP when none matches
    public final static ActionType findByKey(String key) {
        // A null key throws NullPointerException here. Entries are scanned in order, and the first
        // one with an equal key wins.
        key.getClass();
        Iterator it = ActionType.getEntries().iterator();
        Object item;
        do {
            if (!it.hasNext()) {
                item = null;
                break;
            }
            item = it.next();
        } while (!CoroutineLaunchers.areEqual(((ActionType) item).getKey(), key));
        ActionType match = (ActionType) item;
        if (match == null) {
            return ActionType.STOP;
        }
        return match;
    }
}
