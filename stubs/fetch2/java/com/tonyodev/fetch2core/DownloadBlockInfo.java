// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2core;

/**
 * The state of one part of a download (FetchListener.onDownloadBlockUpdated). The stand-in
 * fetches each file in one piece and reports its progress through onProgress instead.
 */
public class DownloadBlockInfo implements DownloadBlock {
}
