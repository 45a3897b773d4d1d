/*
 * Runs the app's file downloads through one Fetch engine and turns every Fetch event into a
 * DownloadItem handled by onDownloadUpdated. Callers describe a download with Builder, and enqueue
 * builds the Request from it and hands it to Fetch. onDownloadUpdated routes each item by the
 * Request identifier. Identifier 2 updates a chat message's progress or stored file, 1 notifies
 * the account and 3 goes to AssetUtils. The Builder setters must run before enqueue, because
 * build2 applies the stored tag and group only at that point.
 */
package com.pelbenix.messenger.view

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.ChatMessageManager
import com.pelbenix.messenger.util.AndroidUtilities
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error as DownloadError
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.DownloadBlockInfo
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2okhttp.OkHttpDownloader

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import androidx.core.math.MathUtils as MathUtils2

import okhttp3.OkHttpClient

import unnamed.AppConstants as Constants
import unnamed.AutoDownloadPreferences
import unnamed.ChatDownloadUpdateTask
import unnamed.DeleteCallback
import unnamed.DownloadUpdateTask
import unnamed.MessageTypes
import unnamed.NotifyMessageUriTask
import unnamed.SaveMessageUriTask
import unnamed.StorageFullEvent
import unnamed.TaskDispatcher

/**
 * Obtain it through getInstance: each constructed instance adds its own listener to the shared
 * Fetch, so every extra instance makes each event pass through onDownloadUpdated one more time.
 */
class DownloadManager {

    /**
     * Every method here goes through this engine; onDownloadUpdated also reaches it through
     * getInstance() to delete a download whose file is missing.
     */
    val fetch: Fetch

    init {
        // These timeouts apply to each OkHttp call the downloader makes; for example, 30 seconds
        // without any bytes read fails that transfer.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
        val appContext: Context = SmsApp.applicationContext.applicationContext
        // Temporary download data goes under the app's private files directory, in
        // _fetchData/temp (the library's own place for it).
        val httpDownloader = OkHttpDownloader(okHttpClient, Downloader.FileDownloaderType.PARALLEL)
        // The namespace string names the database. Every DownloadManager gets the one Fetch of
        // this namespace, so a second instance shares the same download state rather than
        // opening the database again; logging stays disabled.
        val fetchConfiguration = FetchConfiguration.Builder(appContext)
            .setNamespace("DownloadDataBase")
            .setDownloadConcurrentLimit(7)
            .setProgressReportingInterval(10L)
            .setHttpDownloader(httpDownloader)
            .enableLogging(false)
            .build()
        // With the limit of 7, at most seven transfers run at once and the rest wait as QUEUED.
        // Progress is reported every 10 ms, so onProgress, and with it onDownloadUpdated, can fire
        // very often.
        fetch = Fetch.Impl.getInstance(fetchConfiguration)
        // Each callback forwards to onDownloadUpdated, which looks only at the download's current
        // status and not at which event fired.
        fetch.addListener(object : FetchListener {
            override fun onDownloadBlockUpdated(download: DownloadInfo, downloadBlock: DownloadBlockInfo, totalBlocks: Int) {
                onDownloadUpdated(download)
            }

            override fun onStarted(download: Download, list: List<DownloadBlock>?, totalBlocks: Int) {
                onDownloadUpdated(download)
            }

            // onAdded, onCancelled and onDeleted may be passed null; onDownloadUpdated returns
            // early in that case.
            override fun onAdded(download: Download?) {
                onDownloadUpdated(download)
            }

            override fun onCompleted(download: Download) {
                onDownloadUpdated(download)
            }

            override fun onCancelled(download: Download?) {
                onDownloadUpdated(download)
            }

            override fun onError(download: Download, error: DownloadError, throwable: Throwable?) {
                // StorageFullEvent is posted only for an IOException with Fetch's NO_STORAGE_SPACE
                // error. The download is still passed on afterwards, where its FAILED status maps
                // to FAILED.
                if (throwable is IOException && error.name == "NO_STORAGE_SPACE") {
                    SmsApp.getBus().post(StorageFullEvent())
                }
                onDownloadUpdated(download)
            }

            override fun onDeleted(download: Download?) {
                onDownloadUpdated(download)
            }

            override fun onProgress(download: Download, eta: Long, speed: Long) {
                onDownloadUpdated(download)
            }

            override fun onPaused(download: Download) {
                onDownloadUpdated(download)
            }

            override fun onRemoved(download: Download) {
                onDownloadUpdated(download)
            }

            override fun onResumed(download: Download) {
                onDownloadUpdated(download)
            }

            override fun onWaitingNetwork(download: Download) {
                onDownloadUpdated(download)
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                onDownloadUpdated(download)
            }
        })
    }

    /**
     * The lookup runs as a task on Fetch's handler thread, and the result arrives later through
     * resultListener, ordered with other work on that handler. An unknown id reports nothing.
     */
    fun requestWithCallback(idDownload: Int, resultListener: ResultListener) {
        fetch.getDownload(idDownload) { download -> toDownloadItem(download)?.let(resultListener::onResult) }
    }

    /**
     * The request id is returned right away, while Fetch stores the request in the background.
     * Fetch derives the id from the url and the file, so the same pair gives the same id. With
     * UPDATE_ACCORDINGLY, that updates the existing download instead of adding a second one.
     */
    fun enqueue(requestBuilder: Builder): Int {
        val request = requestBuilder.build2()
        fetch.enqueue(request)
        return request.id
    }

    /**
     * Holds one Request and edits it in place; dataTag and groupId are kept aside until build2
     * applies them.
     */
    class Builder {
        val request: Request
        private var dataTag: DataTAGDownloadManager? = null
        /**
         * A value of -1 means no group, and build2 then leaves Fetch's default group on the
         * request.
         */
        private var groupId = -1

        /**
         * The destination becomes a file URI string built from the File.
         */
        internal constructor(url: String, file: File?) {
            request = Request(url, Uri.fromFile(file).toString())
        }

        /**
         * The destination string is passed to Fetch unchanged, and the download joins group
         * idGroup.
         */
        constructor(idGroup: Int, url: String, uriString: String) {
            groupId = idGroup
            request = Request(url, uriString)
        }

        /**
         * Identifier 3 sends this download's updates to AssetUtils.onDownloadChanged in
         * onDownloadUpdated.
         */
        fun setDeleteFlag() {
            request.identifier = 3L
        }

        /**
         * build2 stores the ids as JSON in the request tag, and onDownloadUpdated reads them back
         * through parseDataTag to find the message; idGalleryProfile stays null.
         */
        fun setDataTag(groupIdMessage: Long, idMessage: Long, idLocalMessage: Long) {
            dataTag = DataTAGDownloadManager(groupIdMessage, idMessage, idLocalMessage, null)
            // Marks the download as a message attachment
            request.identifier = 2L
        }

        /**
         * Fetch retries a failed download on its own up to five times before it reports a final
         * error.
         */
        fun setRetry() {
            request.autoRetryMaxAttempts = 5
        }

        /**
         * HIGH priority puts this request ahead of normal-priority ones when one of the seven
         * slots frees up.
         */
        fun setHighPriority() {
            request.priority = Priority.HIGH
        }

        /**
         * The tag is set only if setDataTag was called, and the group only if it is not -1. Each
         * call serialises the tag again onto the same Request object.
         */
        fun build2(): Request {
            if (dataTag != null) request.tag = SmsApp.getJsonConverter().toJson(dataTag!!)
            if (groupId != -1) request.groupId = groupId
            request.enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
            return request
        }

        /**
         * Names the chat message a download belongs to; it travels as JSON in the Fetch tag and
         * can also be parcelled.
         */
        class DataTAGDownloadManager(
            val groupIdMessage: Long,
            val idMessage: Long,
            val idLocalMessage: Long,
            val idGalleryProfile: String?
        ) : Parcelable {

            /**
             * Compares all four fields; hashCode combines the same four, so equal tags give equal
             * hashes.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DataTAGDownloadManager) return false
                if (idGalleryProfile != other.idGalleryProfile) return false
                if (groupIdMessage != other.groupIdMessage) return false
                if (idMessage != other.idMessage) return false
                return idLocalMessage == other.idLocalMessage
            }

            override fun hashCode(): Int {
                var result = idGalleryProfile?.hashCode() ?: 0
                result = 31 * result + groupIdMessage.hashCode()
                result = 31 * result + idMessage.hashCode()
                result = 31 * result + idLocalMessage.hashCode()
                return result
            }

            override fun toString(): String {
                return "DataTAGDownloadManager(idGalleryProfile=$idGalleryProfile, groupIdMessage=$groupIdMessage, idMessage=$idMessage, idLocalMessage=$idLocalMessage)"
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The field order written here, the string followed by the three longs, is the order
             * createFromParcel must read back.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(idGalleryProfile)
                out.writeLong(groupIdMessage)
                out.writeLong(idMessage)
                out.writeLong(idLocalMessage)
            }

            class DataTagCreator : Parcelable.Creator<DataTAGDownloadManager> {
                override fun createFromParcel(source: Parcel): DataTAGDownloadManager {
                    // The string is read first because writeToParcel wrote it first, even though
                    // it is the last constructor argument; reading it later would shift every
                    // value by one field.
                    val idGallery = source.readString()
                    return DataTAGDownloadManager(
                        source.readLong(),
                        source.readLong(),
                        source.readLong(),
                        idGallery
                    )
                }

                override fun newArray(size: Int): Array<DataTAGDownloadManager?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DataTAGDownloadManager> = DataTagCreator()
            }
        }
    }

    /**
     * As a fun interface it can be given as a lambda or method reference, as in
     * requestWithCallback.
     */
    fun interface ResultListener {
        fun onResult(item: DownloadItem)
    }

    companion object {
        /**
         * lazy is synchronized by default: the first getInstance call on any thread builds the
         * instance, and concurrent callers wait and get that same one.
         */
        private val lazyInstance: Lazy<DownloadManager> = lazy { DownloadManager() }

        fun getInstance(): DownloadManager {
            return lazyInstance.value
        }
    }

    /**
     * Returns null only for null input. Fetch's nine statuses fold into five states. Progress is
     * clamped to 1..100, so -1 and 0 both read as 1 and 100 stays 100.
     */
    fun toDownloadItem(download: Download?): DownloadItem? {
        if (download == null) {
            return null
        }
        // The when has no else branch, so every Status value must be listed here for this to
        // compile.
        val status: DownloadItem.State = when (download.status) {
            Status.NONE, Status.ADDED, Status.QUEUED -> DownloadItem.State.PENDING

            Status.COMPLETED -> DownloadItem.State.SUCCESSFUL
            Status.PAUSED -> DownloadItem.State.PAUSED
            Status.DOWNLOADING -> DownloadItem.State.RUNNING
            Status.FAILED, Status.CANCELLED -> DownloadItem.State.FAILED
            Status.REMOVED, Status.DELETED -> DownloadItem.State.REMOVED
        }
        val item = DownloadItem(
            download.id,
            status,
            download.tag,
            download.url,
            MathUtils2.clamp(download.progress, 1, 100),
            download.identifier
        )
        // Any error other than NONE attaches an Exception whose message is "Code -> " followed by
        // the error's numeric value.
        if (download.error !== DownloadError.NONE) {
            item.error = Exception("Code -> " + download.error.value)
        }
        // Both the path string and the URI are copied; the SUCCESSFUL branch below uses fileUri to
        // check the file and file to store it.
        item.file = download.file
        item.fileUri = download.fileUri
        return item
    }

    /**
     * Routes by identifier: 2 for message attachments, 1 for account updates, 3 for AssetUtils.
     * Any other identifier, such as a request built without a setter, is ignored.
     */
    fun onDownloadUpdated(download: Download?) {
        if (download == null) {
            return
        }
        val dwLog = toDownloadItem(download)
        if (dwLog != null) {
            when {
                dwLog.identifier == 2L -> {
                    val dialogController = ChatMessageManager.getInstance(dwLog.accountId)
                    // The message is looked up by the three ids that Builder.setDataTag stored in
                    // the tag.
                    val message =
                        dialogController.getMessage(
                            dwLog.parseDataTag().groupIdMessage,
                            dwLog.parseDataTag().idMessage,
                            dwLog.parseDataTag().idLocalMessage
                        ) ?: return // the message's chat is not open: nothing to show it in
                    when (dwLog.status) {
                        DownloadItem.State.PENDING -> {}
                        DownloadItem.State.RUNNING -> message.progress = dwLog.progress.toFloat()
                        DownloadItem.State.SUCCESSFUL -> {
                            // An empty file is treated like a missing one.
                            val file = File(dwLog.fileUri.path)
                            if (!file.exists() || file.length() == 0L) {
                                // The file is gone: drop the old download and fetch it again if auto download allows it
                                getInstance().fetch.delete(DeleteCallback(), listOf(message.downloadId))
                                // This must be read before downloadId is reset to 0 below, because
                                // the exclusion check needs the old id.
                                val oldDownloadId = message.downloadId
                                message.uri = ""
                                message.downloadId = 0
                                dialogController.refreshMessage(message.id)
                                // Nothing is downloaded again if either the message id or the old
                                // download id is in the app's exclusion sets.
                                if (!SmsApp.downloadState.excludedMessageIds.contains(message.id) && !SmsApp.downloadState.excludedDownloadIds.contains(
                                            oldDownloadId
                                        )
                                ) {
                                    if (!TextUtils.isEmpty(
                                            message.uRL
                                        )
                                    ) {
                                        // Wi-Fi is checked first, then roaming, then mobile data,
                                        // and NOT_ACCESS when there is no connection. Only WIFI
                                        // and MOBILE_DATA can start autoDownload, so roaming and
                                        // offline never download again.
                                        when (if (AndroidUtilities.isNetworkConnected(dialogController.account)) {
                                            if (AndroidUtilities.isWifiConnected()) Constants.NetworkState.WIFI
                                            else if (AndroidUtilities.isRoaming()) Constants.NetworkState.ROAMING
                                            else Constants.NetworkState.MOBILE_DATA
                                        } else Constants.NetworkState.NOT_ACCESS) {
                                            // The Wi-Fi setting is checked for this message's
                                            // type.
                                            Constants.NetworkState.WIFI -> if (AutoDownloadPreferences.getInstance(
                                                        dialogController.account
                                                    ).isWifiAutoDownloadEnabled(
                                                        MessageTypes.WifiAutoDownload.valueOf(
                                                            message.msgType
                                                        ).getAutoDownloadWifiType()
                                                    )
                                                ) {
                                                dialogController.autoDownload(message)
                                            }
                                            // The mobile-data setting is checked for this
                                            // message's type.
                                            Constants.NetworkState.MOBILE_DATA -> if (AutoDownloadPreferences.getInstance(
                                                        dialogController.account
                                                    ).isDataAutoDownloadEnabled(
                                                        MessageTypes.DataAutoDownload.valueOf(
                                                            message.msgType
                                                        ).getAutoDownloadDataType()
                                                    )
                                                ) {
                                                dialogController.autoDownload(message)
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                                // Returning here skips the chat notification below, so a missing
                                // file sends no ChatDownloadUpdateTask.
                                return
                            } else if (TextUtils.isEmpty(message.uri)) {
                                // Only a SUCCESSFUL event that finds the message uri empty stores
                                // the file. Later events find the uri set and do nothing, so the
                                // two tasks below run once per completed file.
                                message.uri = dwLog.file
                                val idDownload: Int = message.downloadId
                                // The save goes to the storage queue and the notification to the
                                // message queue, each with the download id and path captured here.
                                TaskDispatcher.storageQueue.postRunnable(
                                    SaveMessageUriTask(
                                        idDownload,
                                        message.to,
                                        dialogController,
                                        dwLog.file
                                    )
                                )
                                TaskDispatcher.messageQueue.execute(
                                    NotifyMessageUriTask(
                                        idDownload,
                                        dialogController,
                                        dwLog.file
                                    )
                                )
                            }
                        }
                        DownloadItem.State.REMOVED -> {}
                        DownloadItem.State.FAILED -> {}
                        DownloadItem.State.PAUSED -> {}
                    }
                    // A chat update is sent only when the open chat's id equals the tag's group
                    // id; for other chats the message changes in memory with no UI task.
                    if (ChatController.getInstance(dialogController.account).chatId == dwLog.parseDataTag().groupIdMessage) SmsApp.notifyAccount(
                        dialogController.account,
                        ChatDownloadUpdateTask(dwLog)
                    )
                }
                // Identifier 1 sends a DownloadUpdateTask to the download's account.
                dwLog.identifier == 1L -> SmsApp.notifyAccount(dwLog.accountId, DownloadUpdateTask(dwLog))
                // Identifier 3 hands the item to AssetUtils with false as the second argument.
                dwLog.identifier == 3L -> AssetUtils.getInstance().onDownloadChanged(dwLog, false)
            }
        }
    }
}
