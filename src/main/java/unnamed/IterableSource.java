/*
 * A single-method contract for anything that can hand out a raw, untyped Iterator.
 */
package unnamed;

import java.util.Iterator;

public interface IterableSource {
    Iterator iterator();
}
