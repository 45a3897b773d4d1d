// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches downloads with the given OkHttp client (its timeouts and interceptors apply). */
public class OkHttpDownloader implements Downloader {
    private final OkHttpClient client;

    /** The type is taken for the library's form; the stand-in reads each file in one stream. */
    public OkHttpDownloader(OkHttpClient client, FileDownloaderType fileDownloaderType) {
        this.client = client;
    }

    @Override
    public Response execute(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).get().build()).execute();
    }
}
