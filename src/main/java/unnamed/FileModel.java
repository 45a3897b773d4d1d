package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * The file attached to a media message: its size and the small preview image shown in the bubble
 * and in reply quotes. The message parcels it with writeSerializable.
 */
public final class FileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private long size;
    private String thumbnailUrl;
    private String name;

    /** Size in bytes. */
    public final long getSize() {
        return size;
    }

    /** The name the file was sent with; null when the server did not tell it. */
    public final String getName() {
        return name;
    }

    /** Null or empty when the file has no preview image. */
    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FileModel)) return false;
        FileModel other = (FileModel) obj;
        return size == other.size && Objects.equals(thumbnailUrl, other.thumbnailUrl);
    }

    @Override
    public final int hashCode() {
        return 31 * Long.hashCode(size) + Objects.hashCode(thumbnailUrl);
    }

    @Override
    public final String toString() {
        return "FileModel(size=" + size + ", thumbnailUrl=" + thumbnailUrl + ")";
    }
}
