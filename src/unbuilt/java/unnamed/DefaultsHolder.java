/*
 * Exposes one SharedDefaults instance, created once during class initialization and shared by
 * every reader.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final SharedDefaults DEFAULT = new SharedDefaults();
}
