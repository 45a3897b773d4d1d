package unnamed;

/** Posted after the selected chat folder changed, so that the chat lists reload. */
public final class FolderUpdateEvent {
    /**
     * The folder that changed, or null when the selection changed and subscribers read it from
     * FolderManager.
     */
    public final Object folder;

    public FolderUpdateEvent(Object folder) {
        this.folder = folder;
    }
}
