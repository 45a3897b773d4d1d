/*
 * Groups listeners under a kind and a key. addListener appends a new entry pairing target and
 * config without any lookup, so adding the same pair twice keeps both. Each holder creates its own
 * list and pool.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerHolder {
    public final ArrayList listeners;
    public final ListenerKind kind;
    public final Object key;
    public final BufferPool pool;

    public ListenerHolder(ClientContext clientContext, ListenerKind kind, Object key) {
        this.kind = kind;
        this.key = key;
        this.listeners = new ArrayList();
        this.pool = new BufferPool(12);
    }

    public final void addListener(ListenerTarget target, ListenerConfig config) {
        this.listeners.add(new ListenerEntry(target, config));
    }

    public final ListenerKind getKind() {
        return this.kind;
    }

    public final Object getKey() {
        return this.key;
    }
}
