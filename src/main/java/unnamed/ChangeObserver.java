package unnamed;

/**
 * Registered with a ChangeNotifier; told which item (by index or id, as the notifier's owner
 * chooses) changed.
 */
public interface ChangeObserver {
    void onChanged(int i);
}
