/*
 * Flattens a MapBasedMultimap by walking its backing map's entries and, for each key, the values
 * in that key's collection, yielding bare values or KeyValueEntry pairs; remove deletes the last
 * value returned, drops the map entry once its collection is empty and keeps the multimap's
 * totalSize in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultimapEntryIterator implements Iterator {
   public final Iterator entryIterator;
   public Object currentKey;
   public Collection currentCollection;
   public Iterator valueIterator;
   public final MapBasedMultimap multimap;
   // 0 yields the values, anything else yields key/value entries.
   public final int iteratorType;

   public MultimapEntryIterator(MapBasedMultimap multimap, int iteratorType) {
      this.iteratorType = iteratorType;
      this.multimap = multimap;
      this.entryIterator = multimap.map.entrySet().iterator();
      this.currentKey = null;
      this.currentCollection = null;
      // Starting with an empty value iterator makes the first next() fetch the first map entry.
      this.valueIterator = EmptyIterator.INSTANCE;
   }

   @Override
   public final boolean hasNext() {
      return this.entryIterator.hasNext() || this.valueIterator.hasNext();
   }

   @Override
   public final Object next() {
      // For a map {a=[1,2], b=[3]} the values come out as 1, 2, 3 with type 0, or as (a,1), (a,2),
      // (b,3) with any other type.
      if (!this.valueIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)this.entryIterator.next();
         this.currentKey = entry.getKey();
         this.currentCollection = (Collection)entry.getValue();
         this.valueIterator = this.currentCollection.iterator();
      }

      Object key = this.currentKey;
      Object value = this.valueIterator.next();
      int type = this.iteratorType;
      Object result = value;
      switch (type) {
         case 0:
            break;
         default:
            result = new KeyValueEntry(key, value);
      }

      return result;
   }

   @Override
   public final void remove() {
      // remove must follow next(): it removes from the current collection, which is still null
      // before the first next().
      this.valueIterator.remove();
      Collection collection = this.currentCollection;
      Objects.requireNonNull(collection);
      if (((Collection)collection).isEmpty()) {
         this.entryIterator.remove();
      }

      this.multimap.totalSize--;
   }
}
