// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

/** What to download to where, and how; enqueued with Fetch.enqueue. */
public class Request {
    private final String url;
    private final String file;
    private final int id;
    private long identifier;
    private String tag;
    private int groupId;
    private Priority priority = Priority.NORMAL;
    private EnqueueAction enqueueAction = EnqueueAction.REPLACE_EXISTING;
    private int autoRetryMaxAttempts;

    /** file: a path, a file:// or a content:// uri. */
    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = idOf(url, file);
    }

    /** The same url and file always make the same id, so the caller knows it before enqueueing. */
    static int idOf(String url, String file) {
        return url.hashCode() * 31 + file.hashCode();
    }

    public final int getId() {
        return id;
    }

    public final String getUrl() {
        return url;
    }

    public final String getFile() {
        return file;
    }

    public final long getIdentifier() {
        return identifier;
    }

    public final void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final int getGroupId() {
        return groupId;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final Priority getPriority() {
        return priority;
    }

    public final void setPriority(Priority priority) {
        this.priority = priority;
    }

    public final EnqueueAction getEnqueueAction() {
        return enqueueAction;
    }

    public final void setEnqueueAction(EnqueueAction enqueueAction) {
        this.enqueueAction = enqueueAction;
    }

    /** How often a failed download is started again before it is reported FAILED. */
    public final int getAutoRetryMaxAttempts() {
        return autoRetryMaxAttempts;
    }

    public final void setAutoRetryMaxAttempts(int autoRetryMaxAttempts) {
        this.autoRetryMaxAttempts = autoRetryMaxAttempts;
    }
}
