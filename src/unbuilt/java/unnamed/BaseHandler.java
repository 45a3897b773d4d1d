/*
 * Abstract EventSource implementation that declares no members of its own.
 */
package unnamed;

public abstract class BaseHandler implements EventSource {
}
