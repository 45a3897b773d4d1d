package unnamed;

/**
 * A MIME type as the media picker takes it: the type itself and the kind of media it names, which
 * decides what the picker shows (e.g. "image/*" shows pictures, "video/mp4" videos).
 */
public final class MimeTypeInfo {
    public enum Kind {
        IMAGE,
        VIDEO,
        AUDIO,
        /** Anything else, and a mixed or unknown type (all types). */
        FILE
    }

    public final String mimeType;
    public final Kind kind;

    public MimeTypeInfo(String mimeType, Kind kind) {
        this.mimeType = mimeType;
        this.kind = kind;
    }
}
