/*
 * Holds a raw ArrayList together with a separate Object named lock.
 */
package unnamed;

import java.util.ArrayList;

public final class LockedList {
    public final Object lock = new Object();
    public final ArrayList items = new ArrayList<>();
}
