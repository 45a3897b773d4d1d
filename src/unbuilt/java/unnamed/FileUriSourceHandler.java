package unnamed;

import android.net.Uri;

import com.pelbenix.messenger.util.AndroidUtilities;

import java.io.File;

public final class FileUriSourceHandler extends MediaSourceHandler {
    public final SourceListener listener;

    public FileUriSourceHandler(SourceListener sourceListener) {
        this.listener = sourceListener;
    }

    @Override // unnamed.MediaSourceHandler
    public final boolean canHandle(RawSource source) {
        var uri = UriExtensions.toUri(source.uri);
        var outer = uri.toString();
        var decodedPath = UriExtensions.toUri(StringUtils.removePrefix(outer,"file://"));

        String fullUri = uri.toString();

        // Short-circuits: non-file URIs return true without touching the filesystem, while file
        // URIs also require the path to be readable.
        return !StringMatcher.startsWith(fullUri, "file://", false) || new File(AndroidUtilities.toPath(decodedPath)).canRead();
    }

    @Override // unnamed.MediaSourceHandler
    public final void handle(RawSource rawSource) {
        Uri uri;
        String rawUri = rawSource.uri;

        String ifStarts = null;
        if (StringMatcher.startsWith(rawUri, "content://", false))
            ifStarts = rawUri;
        if (ifStarts == null) rawUri = Uri.decode(rawUri);
        uri = Uri.parse(rawUri);
        String path;


        try {
            if (StringMatcher.startsWith(uri.toString(), "content://", false)) {path = uri.toString();} else {path = AndroidUtilities.toPath(uri);}
        } catch (Exception unused) {path = uri.getPath();}

        // A null path ends the call without notifying the listener.
        if (path == null) return;
        MediaSource mediaSource = new MediaSource(path, SourceType.FILE, rawSource.extras);
        this.listener.submit(mediaSource);
    }
}
