package unnamed;

import com.pelbenix.messenger.controller.AccountManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One account's memory of the open group's members as the chat screen uses it: the members loaded
 * for the group (emptied whenever someone joins, leaves or is kicked, so the next look loads them
 * anew), the ids picked in the members' list, and the chat types registered for a selection. The
 * chat screen empties what belongs to it when it opens or closes.
 */
public final class MembersCache {
    private static final MembersCache[] instances = new MembersCache[AccountManager2.MAX_ACCOUNTS];

    /** User ids of the open group's members. */
    public final Set<Integer> members = ConcurrentHashMap.newKeySet();
    /** Ids picked in the members' list. */
    public final Set<Long> selectedIds = ConcurrentHashMap.newKeySet();
    /** Chat types with a selection registered; a list, so remove(Integer) removes by value. */
    public final List<Integer> registered = Collections.synchronizedList(new ArrayList<>());

    private MembersCache() {
    }

    public static MembersCache getInstance(int account) {
        synchronized (instances) {
            MembersCache cache = instances[account];
            if (cache == null) {
                cache = new MembersCache();
                instances[account] = cache;
            }
            return cache;
        }
    }
}
