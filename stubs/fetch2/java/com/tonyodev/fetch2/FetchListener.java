// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.DownloadBlockInfo;

import java.util.List;

/**
 * Hears every change of every download of its Fetch, on the main thread. The stand-in sends
 * onAdded, onQueued, onStarted, onProgress, onCompleted, onError and onDeleted; it has no
 * network watch, no pause or resume and no parts, so the other calls never come from it.
 */
public interface FetchListener {
    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onWaitingNetwork(Download download);

    void onStarted(Download download, List<DownloadBlock> downloadBlocks, int totalBlocks);

    void onDownloadBlockUpdated(DownloadInfo download, DownloadBlockInfo downloadBlock, int totalBlocks);

    /** eta: milliseconds left, -1 while unknown; speed: bytes per second. */
    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
