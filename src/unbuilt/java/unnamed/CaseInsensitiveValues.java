/*
 * Presents the values of a CaseInsensitiveMap as a collection whose size is read from the map on
 * each call and whose iterator is built from the map with the argument 2. Adding is refused.
 */
package unnamed;

import java.util.Iterator;

public final class CaseInsensitiveValues extends MutableCollectionBase {
    public final CaseInsensitiveMap map;

    public CaseInsensitiveValues(CaseInsensitiveMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        // getClass() throws NullPointerException for null, before the
        // UnsupportedOperationException.
        obj.getClass();
        throw new UnsupportedOperationException("CaseInsensitiveMap.values does not support add");
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final Iterator iterator() {
        return new CaseInsensitiveMapIterator(this.map, 2);
    }
}
