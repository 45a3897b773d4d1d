/*
 * Listener implementation with an empty body; it adds no behaviour.
 */
package unnamed;

public final class NoOpCallback implements Listener {}
