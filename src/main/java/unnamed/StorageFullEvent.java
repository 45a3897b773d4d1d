package unnamed;

/**
 * Posted on the app's event bus when a download failed because the device has no room left for
 * its file.
 */
public final class StorageFullEvent {
}
