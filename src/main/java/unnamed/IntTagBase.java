/*
 * Abstract base holding one integer kind, set once at construction.
 */
package unnamed;

public abstract class IntTagBase {
    public final int kind;

    public IntTagBase(int i) {
        this.kind = i;
    }
}
