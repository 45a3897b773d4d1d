// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2core;

/** Receives the answer of a lookup, on the main thread. */
public interface Func<R> {
    void call(R result);
}
