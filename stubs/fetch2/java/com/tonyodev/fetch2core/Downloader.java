// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2core;

import java.io.IOException;

import okhttp3.Response;

/** Opens the HTTP request of a download; the library reads the body into the file. */
public interface Downloader {

    /**
     * How a file is fetched. The stand-in always reads it in one stream from the start, whatever
     * the type.
     */
    enum FileDownloaderType {
        PARALLEL
    }

    /** Sends a GET for the url; the caller closes the response. */
    Response execute(String url) throws IOException;
}
