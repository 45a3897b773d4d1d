/*
 * Iterator over an ArraySet that walks its backing array by index and fails fast. It snapshots the
 * set's modCount and reports concurrent modification through Logger whenever the counts differ.
 * remove deletes the last returned element through the set and adjusts its own snapshot and index
 * so iteration can go on.
 */
package unnamed;

import java.util.Iterator;

public final class SetIterator implements Iterator {

    public final ArraySet set;

    /**
     * Must equal set.modCount for next and remove to proceed.
     */
    public int expectedModCount;

    /**
     * Index of the element next returns; -1 means exhausted, including for an empty set.
     */
    public int nextIndex;

    /**
     * -1 means there is no element that remove may delete.
     */
    public int lastReturned = -1;

    public SetIterator(ArraySet set) {
        this.set = set;
        expectedModCount = set.modCount;
        nextIndex = set.isEmpty() ? -1 : 0;
    }

    public final boolean hasNext() {
        return nextIndex >= 0;
    }

    @Override
    public final Object next() {
        ArraySet set = this.set;
        if (set.modCount == expectedModCount) {
            if (!hasNext()) {
                // Reports the exhausted state; null is returned only if the logger call returns
                // normally.
                Logger.noSuchElement();
                return null;
            }
            lastReturned = nextIndex;

            Object t = set.elements()[nextIndex];
            int i = nextIndex;
            int i2 = i + 1;
            // With size 3, returning index 2 makes the next index 3, which is stored as -1 so
            // hasNext turns false.
            if (i2 >= set.size) {
                i2 = -1;
            }
            nextIndex = i2;
            return t;
        }
        Logger.concurrentModification();
        return null;
    }

    @Override
    public final void remove() {
        ArraySet set = this.set;
        if (set.modCount == expectedModCount) {
            Checks.checkState(lastReturned >= 0, "no calls to next() since the last call to remove()");
            // The snapshot must rise by the same amount ArraySet.remove adds to modCount, or the
            // following next call reports concurrent modification.
            expectedModCount += 32;
            set.remove(set.elements()[lastReturned]);
            // Steps back one so the next call reads the slot the removed element held; an
            // exhausted -1 becomes -2, which hasNext still reads as exhausted.
            nextIndex--;
            // Reset so a second remove without an intervening next fails the state check.
            lastReturned = -1;
            return;
        }
        Logger.concurrentModification();
    }
}
