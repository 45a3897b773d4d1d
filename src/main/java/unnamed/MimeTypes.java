package unnamed;

import java.util.Locale;

/** Reads the MIME type another app sent with its files. */
public final class MimeTypes {
    private MimeTypes() {
    }

    /**
     * The type's kind by its top-level part; a missing type (a sender may leave it out) counts as
     * any file.
     */
    public static MimeTypeInfo fromType(String type) {
        if (type == null || type.isEmpty()) {
            return new MimeTypeInfo("*/*", MimeTypeInfo.Kind.FILE);
        }
        String lower = type.toLowerCase(Locale.ROOT);
        MimeTypeInfo.Kind kind;
        if (lower.startsWith("image/")) {
            kind = MimeTypeInfo.Kind.IMAGE;
        } else if (lower.startsWith("video/")) {
            kind = MimeTypeInfo.Kind.VIDEO;
        } else if (lower.startsWith("audio/")) {
            kind = MimeTypeInfo.Kind.AUDIO;
        } else {
            kind = MimeTypeInfo.Kind.FILE;
        }
        return new MimeTypeInfo(lower, kind);
    }
}
