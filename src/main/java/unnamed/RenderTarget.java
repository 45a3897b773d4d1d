/*
 * Contract for a drawing target that can be prepared, checked for validity, made current and
 * released.
 */
package unnamed;

public interface RenderTarget {
    void prepare();

    boolean isValid();

    void makeCurrent();

    void release();
}
