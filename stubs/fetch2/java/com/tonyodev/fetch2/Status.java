// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

/** Where a download stands. */
public enum Status {
    NONE,
    /** Known to the database, not yet in the queue. */
    ADDED,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    /** Dropped from the database, its file kept. */
    REMOVED,
    /** Dropped from the database together with its file. */
    DELETED
}
