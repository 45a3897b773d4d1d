package unnamed;

/** Hears a tap on a row of a list (FolderListAdapter), by the row's position. */
public interface ItemListener {
    void onItemClick(int position);
}
