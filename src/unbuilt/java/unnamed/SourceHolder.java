/*
 * Wraps one ContentSource, and getClass() rejects a null source.
 */
package unnamed;

public final class SourceHolder {
    public final ContentSource source;

    public SourceHolder(ContentSource source) {
        source.getClass();
        this.source = source;
    }
}
