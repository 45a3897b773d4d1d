/*
 * Supplies a value on demand through a single untyped get method.
 */
package unnamed;

public interface ValueProvider {
    Object get();
}
