/*
 * Caches the map's hash code so it is computed once and reused until the contents change. Every
 * overridden mutator clears the cache before delegating to ArrayMap.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachingArrayMap extends ArrayMap {
   // Cached hash code; 0 means it must be recomputed.
   public int cachedHashCode;

   public final void clear() {
      this.cachedHashCode = 0;
      super.clear();
   }

   public final int hashCode() {
      // A map whose real hash is 0 is recomputed on every call, because 0 also marks the cache as
      // empty.
      if (this.cachedHashCode == 0) {
         this.cachedHashCode = super.hashCode();
      }

      return this.cachedHashCode;
   }

   public final Object put(Object key, Object value) {
      this.cachedHashCode = 0;
      return super.put(key, value);
   }

   public final void putAll(SimpleArrayMap map) {
      this.cachedHashCode = 0;
      super.putAll(map);
   }

   public final Object removeAt(int index) {
      this.cachedHashCode = 0;
      return super.removeAt(index);
   }

   public final Object setValueAt(int index, Object value) {
      this.cachedHashCode = 0;
      return super.setValueAt(index, value);
   }
}
