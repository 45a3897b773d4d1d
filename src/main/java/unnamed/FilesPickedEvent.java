package unnamed;

import java.util.List;

/** Posted with the files picked for the open chat; each is sent as a file message. */
public final class FilesPickedEvent {
    /** Paths on this device. */
    public final List<String> paths;

    public FilesPickedEvent(List<String> paths) {
        this.paths = paths;
    }
}
