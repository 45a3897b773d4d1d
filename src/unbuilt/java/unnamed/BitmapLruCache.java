/*
 * LRU cache that sizes entries by their own size, hands each removed entry to the holder's
 * releaser, and shrinks when asked to trim memory.
 */
package unnamed;

public final class BitmapLruCache extends LruCacheBase {
    public CacheHolder cacheHolder;

    public BitmapLruCache(long v) {
        super(v);
    }

    @Override
    public final int sizeOf(Object obj) {
        SizedEntry entry = (SizedEntry) obj;
        // A null entry still counts as one unit of size.
        if (entry == null) {
            return 1;
        }
        return entry.getSize();
    }

    @Override
    public final void entryRemoved(Object obj, Object obj2) {
        CacheKey key = (CacheKey) obj;
        SizedEntry entry = (SizedEntry) obj2;
        CacheHolder holder = this.cacheHolder;
        if (holder != null && entry != null) {
            holder.releaser.release(entry, true);
        }
    }

    // Level 40 and above empties the cache; 15 and 20..39 halve it.
    public final void onTrimMemory(int i) {
        if (i >= 40) {
            trimToSize(0L);
        } else if (i >= 20 || i == 15) {
            long size;
            synchronized (this) {
                // maxSize is read under the cache's lock; trimToSize then runs outside that block.
                size = this.maxSize;
            }
            trimToSize(size / 2L);
        }
    }
}
