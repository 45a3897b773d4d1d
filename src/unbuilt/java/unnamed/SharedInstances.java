/*
 * Eagerly created singletons: getHolder returns the one SharedHolder made when the class loads,
 * the same object on every call.
 */
package unnamed;

public final class SharedInstances {

    public static final SharedInstances INSTANCE = new SharedInstances();
    public static final SharedHolder holder = new SharedHolder();

    public static SharedHolder getHolder() {
        return SharedInstances.holder;
    }

}
