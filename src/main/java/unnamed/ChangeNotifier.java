/*
 * Broadcasts an integer change code to each registered ChangeObserver, visiting the observer list
 * from its last entry to its first.
 */
package unnamed;

import android.database.Observable;

public final class ChangeNotifier extends Observable<ChangeObserver> {

    public final void dispatchChanged(int i) {
        // Walking backwards means an observer that removes itself during onChanged only shifts
        // entries already visited.
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            mObservers.get(size).onChanged(i);
        }
    }
}
