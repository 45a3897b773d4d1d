/*
 * Provides a music item list and raw bytes; also a CoroutineScopeHolder.
 */
package unnamed;

public interface MusicDataSource extends CoroutineScopeHolder {
    ItemList getMusicList();

    byte[] getRawData();
}
