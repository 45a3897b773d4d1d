package com.pelbenix.messenger.view

import android.net.Uri
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.AccountManager2
import unnamed.DownloadEvent

/**
 * The app's view of one download (DownloadManager.toDownloadItem): its state folded into the few
 * the app tells apart, and the progress the cells show.
 */
class DownloadItem(
    val id: Int,
    val status: State,
    /** The request's tag: the JSON of a DataTAGDownloadManager for a message attachment. */
    val tag: String?,
    val url: String,
    val progress: Int,
    /** What the download is for (see DownloadManager.Builder): 2 a message attachment, 3 an asset. */
    val identifier: Long
) {
    var error: Exception? = null
    var file: String = ""
    var fileUri: Uri = Uri.EMPTY

    /** Downloads are not kept per account, so an update concerns the account in use. */
    val accountId: Int = AccountManager2.currentAccount

    enum class State {
        PENDING,
        RUNNING,
        SUCCESSFUL,
        PAUSED,
        FAILED,
        REMOVED
    }

    /** The message this attachment download belongs to, read back from the tag. */
    fun parseDataTag(): DownloadManager.Builder.DataTAGDownloadManager =
        SmsApp.getJsonParser().parse(DownloadManager.Builder.DataTAGDownloadManager::class.java, tag)

    /** The event the open chat's cells follow a message's download by. */
    fun toDownloadEvent(): DownloadEvent {
        val state = when (status) {
            State.PENDING -> DownloadEvent.State.pending
            State.RUNNING -> DownloadEvent.State.progress
            State.SUCCESSFUL -> DownloadEvent.State.completed
            State.PAUSED -> DownloadEvent.State.paused
            State.FAILED -> DownloadEvent.State.error
            State.REMOVED -> DownloadEvent.State.notDownloaded
        }
        return DownloadEvent(id, parseDataTag().idMessage, state, progress.toFloat())
    }
}
