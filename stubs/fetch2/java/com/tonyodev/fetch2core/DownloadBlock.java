// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2core;

/**
 * A part of a download fetched on its own. The stand-in fetches each file in one piece, so
 * FetchListener.onStarted reports no blocks.
 */
public interface DownloadBlock {
}
