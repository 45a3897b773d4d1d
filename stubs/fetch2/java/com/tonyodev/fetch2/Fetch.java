// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP into the files the requests name, keeps the downloads in a database
 * of the namespace's name, and tells the listeners of each change on the main thread. The
 * bookkeeping runs on one thread, the transfers on a pool of the concurrent limit; a download goes
 * ADDED, QUEUED, DOWNLOADING, then COMPLETED or (after its retries) FAILED, or DELETED. Unfinished
 * downloads start again with the first instance of a new process.
 */
public final class Fetch {
    private static final String TAG = "fetch2";

    /** One Fetch per namespace, so that all users of a namespace share its downloads. */
    private static final Map<String, Fetch> instances = new HashMap<>();

    private final FetchConfiguration configuration;
    private final Context context;
    private final DownloadStore store;
    private final Handler handler;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService transfers;
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    /** Running downloads and their stop flags; touched on the Fetch's thread only. */
    private final Map<Integer, AtomicBoolean> running = new HashMap<>();
    /** Partial files live here until they are complete. */
    private final File tempDirectory;

    public static final class Impl {
        private Impl() {
        }

        /**
         * The Fetch of the configuration's namespace: made with this configuration the first time,
         * the same instance (and configuration) afterwards.
         */
        public static Fetch getInstance(FetchConfiguration configuration) {
            synchronized (instances) {
                Fetch fetch = instances.get(configuration.getNamespace());
                if (fetch == null) {
                    fetch = new Fetch(configuration);
                    instances.put(configuration.getNamespace(), fetch);
                }
                return fetch;
            }
        }
    }

    private Fetch(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.context = configuration.getAppContext();
        this.store = new DownloadStore(context, configuration.getNamespace());
        this.tempDirectory = new File(context.getFilesDir(), "_fetchData/temp");
        // Daemon threads: a download in progress doesn't keep the process alive.
        this.transfers = Executors.newFixedThreadPool(configuration.getConcurrentLimit(), runnable -> {
            Thread transfer = new Thread(runnable, "fetch2-transfer");
            transfer.setDaemon(true);
            return transfer;
        });
        HandlerThread thread = new HandlerThread("fetch2-" + configuration.getNamespace());
        thread.setDaemon(true);
        thread.start();
        this.handler = new Handler(thread.getLooper());
        handler.post(this::restartUnfinished);
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    /** Adds the download (or updates a known one, by the request's EnqueueAction) and queues it. */
    public void enqueue(Request request) {
        handler.post(() -> {
            DownloadInfo known = store.get(request.getId());
            if (known != null && request.getEnqueueAction() == EnqueueAction.UPDATE_ACCORDINGLY) {
                update(known, request);
                return;
            }
            if (known != null) {
                stop(known.getId());
                deleteFile(known);
            }
            DownloadInfo info = new DownloadInfo();
            info.setId(request.getId());
            info.setUrl(request.getUrl());
            info.setFile(request.getFile());
            info.setEnqueueAction(request.getEnqueueAction());
            apply(info, request);
            info.setStatus(Status.ADDED);
            store.save(info);
            DownloadInfo added = info.copy();
            post(listener -> listener.onAdded(added));
            queue(info);
        });
    }

    /** The download of that id, or null when there is none, to func on the main thread. */
    public void getDownload(int id, Func<Download> func) {
        handler.post(() -> {
            DownloadInfo info = store.get(id);
            uiHandler.post(() -> func.call(info));
        });
    }

    /** All downloads of the namespace, oldest first, to func on the main thread. */
    public void getDownloads(Func<List<Download>> func) {
        handler.post(() -> {
            List<Download> downloads = Collections.unmodifiableList(new ArrayList<>(store.getAll()));
            uiHandler.post(() -> func.call(downloads));
        });
    }

    /**
     * Stops the downloads, drops them from the database and deletes their files; the downloads
     * it dropped go to func on the main thread.
     */
    public void delete(Func<List<Download>> func, List<Integer> ids) {
        handler.post(() -> {
            List<Download> deleted = new ArrayList<>();
            for (int id : ids) {
                DownloadInfo info = store.get(id);
                if (info == null) {
                    continue;
                }
                stop(id);
                store.delete(id);
                deleteFile(info);
                info.setStatus(Status.DELETED);
                deleted.add(info);
                post(listener -> listener.onDeleted(info));
            }
            uiHandler.post(() -> func.call(deleted));
        });
    }

    // --- the Fetch's thread -------------------------------------------------------------------

    private void restartUnfinished() {
        // A download that was running when the process ended starts over from the queue.
        for (DownloadInfo info : store.getByStatus(Status.DOWNLOADING)) {
            info.setStatus(Status.QUEUED);
            store.save(info);
        }
        startQueued();
    }

    private void apply(DownloadInfo info, Request request) {
        info.setIdentifier(request.getIdentifier());
        info.setTag(request.getTag());
        info.setGroup(request.getGroupId());
        info.setPriority(request.getPriority());
        info.setAutoRetryMaxAttempts(request.getAutoRetryMaxAttempts());
    }

    /** UPDATE_ACCORDINGLY: the known download takes the request's settings and goes on. */
    private void update(DownloadInfo known, Request request) {
        apply(known, request);
        if (known.getStatus() == Status.COMPLETED && fileExists(known)) {
            store.save(known);
            // Told again, so a caller that asks for a file it already has gets it at once.
            DownloadInfo completed = known.copy();
            post(listener -> listener.onCompleted(completed));
        } else if (running.containsKey(known.getId()) || known.getStatus() == Status.QUEUED) {
            store.save(known);
        } else {
            queue(known);
        }
    }

    private void queue(DownloadInfo info) {
        info.setStatus(Status.QUEUED);
        info.setError(Error.NONE);
        info.setDownloaded(0L);
        info.setAutoRetryAttempts(0);
        store.save(info);
        DownloadInfo queued = info.copy();
        post(listener -> listener.onQueued(queued, false));
        startQueued();
    }

    private void startQueued() {
        while (running.size() < configuration.getConcurrentLimit()) {
            DownloadInfo next = store.nextQueued(running.keySet());
            if (next == null) {
                return;
            }
            next.setStatus(Status.DOWNLOADING);
            store.save(next);
            AtomicBoolean stopped = new AtomicBoolean();
            running.put(next.getId(), stopped);
            DownloadInfo started = next.copy();
            post(listener -> listener.onStarted(started, Collections.emptyList(), 1));
            transfers.execute(() -> transfer(next, stopped));
        }
    }

    private void stop(int id) {
        AtomicBoolean stopped = running.remove(id);
        if (stopped != null) {
            stopped.set(true);
        }
        startQueued();
    }

    private void finished(DownloadInfo info, AtomicBoolean stopped, Error error, Throwable throwable) {
        if (stopped.get() || running.get(info.getId()) != stopped) {
            // Deleted or replaced while it ran: whoever stopped it has told the listeners.
            return;
        }
        running.remove(info.getId());
        if (error == Error.NONE) {
            info.setStatus(Status.COMPLETED);
            store.save(info);
            DownloadInfo completed = info.copy();
            post(listener -> listener.onCompleted(completed));
        } else if (info.getAutoRetryAttempts() < info.getAutoRetryMaxAttempts()) {
            info.setAutoRetryAttempts(info.getAutoRetryAttempts() + 1);
            info.setStatus(Status.QUEUED);
            info.setDownloaded(0L);
            store.save(info);
            DownloadInfo queued = info.copy();
            post(listener -> listener.onQueued(queued, false));
        } else {
            if (configuration.isLoggingEnabled()) {
                Log.e(TAG, "download " + info.getId() + " failed: " + error, throwable);
            }
            info.setStatus(Status.FAILED);
            info.setError(error);
            store.save(info);
            DownloadInfo failed = info.copy();
            post(listener -> listener.onError(failed, error, throwable));
        }
        startQueued();
    }

    // --- a transfer thread --------------------------------------------------------------------

    private void transfer(DownloadInfo info, AtomicBoolean stopped) {
        // Named for this run too, so a replaced download's ending run can't touch its successor's file.
        File partial = new File(tempDirectory, info.getId() + "-" + System.nanoTime() + ".tmp");
        Error error = Error.NONE;
        Throwable throwable = null;
        boolean writing = false;
        try (Response response = configuration.getHttpDownloader().execute(info.getUrl())) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + info.getUrl());
            }
            info.setTotal(body.contentLength());
            writing = true;
            tempDirectory.mkdirs();
            if (info.getTotal() > 0L && tempDirectory.getUsableSpace() < info.getTotal()) {
                throw new IOException("No space left for " + info.getTotal() + " bytes");
            }
            writing = false;
            long started = System.currentTimeMillis();
            long lastReport = started;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                int read;
                while (!stopped.get() && (read = in.read(buffer)) != -1) {
                    writing = true;
                    out.write(buffer, 0, read);
                    writing = false;
                    info.setDownloaded(info.getDownloaded() + read);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= configuration.getProgressReportingIntervalMillis()) {
                        lastReport = now;
                        reportProgress(info, now - started);
                    }
                }
            }
            if (!stopped.get()) {
                writing = true;
                moveToTarget(partial, info);
            }
        } catch (IOException e) {
            throwable = e;
            error = !writing ? (isHttpStatus(e) ? Error.REQUEST_NOT_SUCCESSFUL : Error.CONNECTION_FAILED)
                    : isNoSpace(e) ? Error.NO_STORAGE_SPACE : Error.FILE_NOT_WRITABLE;
        } finally {
            partial.delete();
        }
        Error result = error;
        Throwable cause = throwable;
        handler.post(() -> finished(info, stopped, result, cause));
    }

    private void reportProgress(DownloadInfo info, long elapsed) {
        long speed = elapsed > 0L ? info.getDownloaded() * 1000L / elapsed : 0L;
        long eta = info.getTotal() > 0L && speed > 0L ? (info.getTotal() - info.getDownloaded()) * 1000L / speed : -1L;
        DownloadInfo progress = info.copy();
        post(listener -> listener.onProgress(progress, eta, speed));
    }

    private static boolean isHttpStatus(IOException e) {
        return e.getMessage() != null && e.getMessage().startsWith("HTTP ");
    }

    private static boolean isNoSpace(IOException e) {
        String message = String.valueOf(e.getMessage());
        return message.contains("ENOSPC") || message.contains("No space left");
    }

    /** The complete file goes where the request said: a path or file:// uri, or a content:// uri. */
    private void moveToTarget(File partial, DownloadInfo info) throws IOException {
        Uri uri = info.getFileUri();
        if ("file".equals(uri.getScheme())) {
            File target = new File(uri.getPath());
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if (partial.renameTo(target)) {
                return;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                copy(partial, out);
            }
        } else {
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (out == null) {
                    throw new IOException("cannot open " + uri);
                }
                copy(partial, out);
            }
        }
    }

    private static void copy(File from, OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(from)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    // --- helpers ------------------------------------------------------------------------------

    private boolean fileExists(DownloadInfo info) {
        Uri uri = info.getFileUri();
        if (!"file".equals(uri.getScheme())) {
            // A content uri's document is the provider's to keep.
            return true;
        }
        return new File(uri.getPath()).exists();
    }

    private void deleteFile(DownloadInfo info) {
        Uri uri = info.getFileUri();
        if ("file".equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
        }
    }

    private interface ListenerCall {
        void call(FetchListener listener);
    }

    private void post(ListenerCall call) {
        uiHandler.post(() -> {
            for (FetchListener listener : listeners) {
                call.call(listener);
            }
        });
    }
}
