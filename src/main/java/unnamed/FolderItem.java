package unnamed;

/** A row of FolderListAdapter: a folder, or a chat to put in one (id is the folder's or the chat's). */
public final class FolderItem {
    public final long id;
    public final String name;
    /** Shown under the name, its digits in the app's language. */
    public final String detail;
    public boolean checked;

    public FolderItem(long id, String name, String detail, boolean checked) {
        this.id = id;
        this.name = name;
        this.detail = detail;
        this.checked = checked;
    }
}
