/*
 * Base set whose mutating methods are allowed or refused by an integer mode fixed at construction.
 * Refused calls throw UnsupportedOperationException, and allowed ones go to AbstractSet.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;

public abstract class GuardedSet extends AbstractSet<Object> {
    public final int mode;

    public GuardedSet(int mode) {
        this.mode = mode;
    }

    public boolean add(final Object element) {
        // Mode 1 refuses add, addAll, clear and remove, and any other mode delegates them.
        switch(this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                // super.add is AbstractCollection's, which throws UnsupportedOperationException
                // too, so add succeeds only when a subclass overrides it.
                return super.add(element);
        }
    }

    public boolean addAll(final Collection<?> elements) {
        switch(this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                // AbstractCollection.addAll calls add for each element, so every element goes back
                // through the mode check in add.
                return super.addAll(elements);
        }
    }

    public void clear() {
        switch(this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                super.clear();
        }
    }

    public boolean remove(final Object element) {
        switch(this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.remove(element);
        }
    }

    public boolean removeAll(final Collection<?> elements) {
        // Only mode 0 permits removeAll and retainAll. With mode 2, remove is delegated but
        // removeAll throws.
        switch(this.mode) {
            case 0:
                return super.removeAll(elements);
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean retainAll(final Collection<?> elements) {
        switch(this.mode) {
            case 0:
                return super.retainAll(elements);
            default:
                throw new UnsupportedOperationException();
        }
    }
}
