/*
 * Reuses holder objects from a shared, unbounded deque guarded by its own lock: obtain polls a
 * holder or creates one and sets its value, and recycle offers it back.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledValue {
    public static final ArrayDeque POOL = new ArrayDeque(0);
    public Object value;

    public static PooledValue obtain(Object obj) {
        PooledValue pooledValue;
        ArrayDeque arrayDeque = POOL;
        synchronized (arrayDeque) {
            pooledValue = (PooledValue) arrayDeque.poll();
        }
        if (pooledValue == null) {
            pooledValue = new PooledValue();
        }
        // A recycled holder keeps its old value until this overwrite.
        pooledValue.value = obj;
        return pooledValue;
    }

    public final void recycle() {
        ArrayDeque arrayDeque = POOL;
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PooledValue)) {
            return false;
        }
        // Equality and hash follow value alone, which must be non-null here.
        return this.value.equals(((PooledValue) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
