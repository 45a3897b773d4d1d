/*
 * Chooses once, at class initialisation, how to test whether an AccessibleObject can be reached
 * from a given object. When Platform reports support and the reflective canAccess method is found,
 * a ReflectiveChecker wrapping that Method is used; otherwise FallbackChecker is used.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public abstract class AccessibleObjectChecker {
    /**
     * Computed a single time and shared; every caller gets the same checker.
     */
    public static final AccessibleObjectChecker CAN_ACCESS = AccessibleObjectChecker.getCanAccess();

    public abstract boolean canAccess(final Object p0, final AccessibleObject p1);

    private static AccessibleObjectChecker getCanAccess() {
        AccessibleObjectChecker reflectiveChecker;
        if (Platform.supportsCanAccess()) {
            Method declaredMethod = null;
            try {
                declaredMethod = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
                reflectiveChecker = new ReflectiveChecker(declaredMethod);
            } catch (NoSuchMethodException ex) {
                reflectiveChecker = null;
            }
        } else {
            reflectiveChecker = null;
        }
        AccessibleObjectChecker fallbackChecker = reflectiveChecker;

        // Both the unsupported and the not-found paths end here, so the result is never null.
        if (fallbackChecker == null) {
            fallbackChecker = new FallbackChecker();
        }
        return fallbackChecker;
    }

}
