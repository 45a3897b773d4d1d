// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

/** What enqueueing a request does when a download of the same id (url and file) is known. */
public enum EnqueueAction {
    /** The known download is dropped and fetched again from the start. */
    REPLACE_EXISTING,
    /**
     * The known download takes the request's settings; it keeps a finished file whose file is
     * still there, and is queued again otherwise.
     */
    UPDATE_ACCORDINGLY
}
