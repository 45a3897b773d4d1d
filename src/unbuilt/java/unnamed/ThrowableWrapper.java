/*
 * Wraps a Throwable by passing it to BaseThrowableWrapper's constructor, and adds nothing else.
 */
package unnamed;

public final class ThrowableWrapper extends BaseThrowableWrapper
{
    public ThrowableWrapper(final Throwable t) {
        super(t);
    }
}
