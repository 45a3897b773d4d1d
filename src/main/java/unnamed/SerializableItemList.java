/*
 * Serializable wrapper holding a raw, untyped ArrayList of items in one public field.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class SerializableItemList implements Serializable {
    public ArrayList items;
}
