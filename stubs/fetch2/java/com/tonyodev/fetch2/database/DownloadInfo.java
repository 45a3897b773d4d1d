// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2.database;

import android.net.Uri;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Status;

import java.io.File;

/** One download's record, as the library keeps it; listeners get copies (copy()). */
public class DownloadInfo implements Download {
    private int id;
    private String url = "";
    private String file = "";
    private int group;
    private Priority priority = Priority.NORMAL;
    private Status status = Status.NONE;
    private Error error = Error.NONE;
    private long downloaded;
    /** -1 while the server hasn't told the size. */
    private long total = -1L;
    private long identifier;
    private String tag;
    private EnqueueAction enqueueAction = EnqueueAction.REPLACE_EXISTING;
    private int autoRetryMaxAttempts;
    private int autoRetryAttempts;
    private long created = System.currentTimeMillis();

    public DownloadInfo() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /** A bare path is read as a file; anything else as the uri it is. */
    @Override
    public Uri getFileUri() {
        return file.startsWith("/") ? Uri.fromFile(new File(file)) : Uri.parse(file);
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public int getProgress() {
        // A completed download reports 100 here even while its total is unknown. Fetch2 works
        // progress out from downloaded and total alone: it gives -1 for an unknown total and 100
        // once downloaded reaches the total. This stub does not cap the result at 100.
        if (status == Status.COMPLETED) {
            return 100;
        }
        if (total <= 0L) {
            return -1;
        }
        return (int) (downloaded * 100L / total);
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public EnqueueAction getEnqueueAction() {
        return enqueueAction;
    }

    public void setEnqueueAction(EnqueueAction enqueueAction) {
        this.enqueueAction = enqueueAction;
    }

    public int getAutoRetryMaxAttempts() {
        return autoRetryMaxAttempts;
    }

    public void setAutoRetryMaxAttempts(int autoRetryMaxAttempts) {
        this.autoRetryMaxAttempts = autoRetryMaxAttempts;
    }

    /** Restarts after failures so far; back to 0 when the download is queued anew. */
    public int getAutoRetryAttempts() {
        return autoRetryAttempts;
    }

    public void setAutoRetryAttempts(int autoRetryAttempts) {
        this.autoRetryAttempts = autoRetryAttempts;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    /** A snapshot for a listener: later changes to this record don't reach it. */
    public DownloadInfo copy() {
        DownloadInfo copy = new DownloadInfo();
        copy.id = id;
        copy.url = url;
        copy.file = file;
        copy.group = group;
        copy.priority = priority;
        copy.status = status;
        copy.error = error;
        copy.downloaded = downloaded;
        copy.total = total;
        copy.identifier = identifier;
        copy.tag = tag;
        copy.enqueueAction = enqueueAction;
        copy.autoRetryMaxAttempts = autoRetryMaxAttempts;
        copy.autoRetryAttempts = autoRetryAttempts;
        copy.created = created;
        return copy;
    }

    @Override
    public String toString() {
        return "DownloadInfo(id=" + id + ", url=" + url + ", file=" + file + ", status=" + status
                + ", error=" + error + ", downloaded=" + downloaded + ", total=" + total + ")";
    }
}
