// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

/** Queued downloads start in this order (then oldest first). */
public enum Priority {
    NORMAL,
    HIGH
}
