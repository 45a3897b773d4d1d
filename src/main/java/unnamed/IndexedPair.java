/*
 * Mutable string key/value pair plus an index, which the two-argument constructor starts at -1.
 */
package unnamed;

public final class IndexedPair {
    public String key;
    public String value;
    public int index;

    public IndexedPair(String key, String value) {
        this.index = -1;
        this.key = key;
        this.value = value;
    }

    public IndexedPair() {
    }
}
