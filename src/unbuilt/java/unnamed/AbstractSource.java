/*
 * Abstract base that adds nothing to the EventSource contract.
 */
package unnamed;

public abstract class AbstractSource implements EventSource {
}
