/*
 * Wraps a single long in an immutable object whose value is set once at construction.
 */
package unnamed;

public final class LongValueHolder {
   public final long value;

   public LongValueHolder(long value) {
      this.value = value;
   }
}
