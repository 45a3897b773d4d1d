package unnamed;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface ItemCountProvider {

    /**
     * Returns the number of items.
     */
    int getItemCount();
}
