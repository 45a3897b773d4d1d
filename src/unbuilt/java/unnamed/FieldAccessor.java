/*
 * Declares copy, clear and List-read operations on a field at a raw offset, with shared unsafe and
 * safe implementations.
 */
package unnamed;

import java.util.List;

public abstract class FieldAccessor {
    public static final UnsafeFieldAccessor unsafeAccessor = new UnsafeFieldAccessor();
    public static final SafeFieldAccessor safeAccessor = new SafeFieldAccessor();

    public abstract void copyField(Object obj, Object obj2, long offset);

    public abstract void clearField(Object obj, long offset);

    public abstract List getList(Object obj, long offset);
}
