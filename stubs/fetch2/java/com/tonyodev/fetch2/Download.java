// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

import android.net.Uri;

/** A download as the library reports it: a snapshot, taken when the event was sent. */
public interface Download {

    /** Made from the url and the file, so one request always gets the same id. */
    int getId();

    String getUrl();

    /** Where the file goes, as the request gave it (a path, a file:// or a content:// uri). */
    String getFile();

    Uri getFileUri();

    Status getStatus();

    Error getError();

    /** Percent done, 0 to 100; -1 while the size is unknown. */
    int getProgress();

    /** The caller's number for the download (the library doesn't read it). */
    long getIdentifier();

    /** The caller's text for the download (the library doesn't read it). */
    String getTag();
}
