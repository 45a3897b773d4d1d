// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import okhttp3.OkHttpClient;

/** How a Fetch works: made with its Builder, read by Fetch.Impl.getInstance. */
public final class FetchConfiguration {
    private final Context appContext;
    private final String namespace;
    private final int concurrentLimit;
    private final long progressReportingIntervalMillis;
    private final Downloader httpDownloader;
    private final boolean loggingEnabled;

    private FetchConfiguration(Builder builder) {
        this.appContext = builder.appContext;
        this.namespace = builder.namespace;
        this.concurrentLimit = builder.concurrentLimit;
        this.progressReportingIntervalMillis = builder.progressReportingIntervalMillis;
        this.httpDownloader = builder.httpDownloader;
        this.loggingEnabled = builder.loggingEnabled;
    }

    public Context getAppContext() {
        return appContext;
    }

    /** Names the downloads' database: instances of one namespace share their downloads. */
    public String getNamespace() {
        return namespace;
    }

    /** How many downloads run at once. */
    public int getConcurrentLimit() {
        return concurrentLimit;
    }

    /** The least time between two onProgress calls of one download. */
    public long getProgressReportingIntervalMillis() {
        return progressReportingIntervalMillis;
    }

    public Downloader getHttpDownloader() {
        return httpDownloader;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static final class Builder {
        private final Context appContext;
        private String namespace = "fetch2";
        private int concurrentLimit = 1;
        private long progressReportingIntervalMillis = 2000L;
        private Downloader httpDownloader;
        private boolean loggingEnabled;

        public Builder(Context context) {
            this.appContext = context.getApplicationContext();
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setDownloadConcurrentLimit(int concurrentLimit) {
            this.concurrentLimit = Math.max(1, concurrentLimit);
            return this;
        }

        public Builder setProgressReportingInterval(long progressReportingIntervalMillis) {
            this.progressReportingIntervalMillis = Math.max(0L, progressReportingIntervalMillis);
            return this;
        }

        public Builder setHttpDownloader(Downloader httpDownloader) {
            this.httpDownloader = httpDownloader;
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public FetchConfiguration build() {
            if (httpDownloader == null) {
                // When no downloader is set, this stub falls back to an OkHttpDownloader on a new
                // OkHttpClient, unlike Fetch2, whose builder defaults to its own
                // HttpUrlConnectionDownloader.
                httpDownloader = new OkHttpDownloader(new OkHttpClient(), Downloader.FileDownloaderType.PARALLEL);
            }
            return new FetchConfiguration(this);
        }
    }
}
