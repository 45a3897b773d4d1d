package unnamed

import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.view.DownloadItem

/** Tells the subscribers of downloads how one goes: posts the download. */
class DownloadUpdateTask(private val item: DownloadItem) : Runnable {
    override fun run() = SmsApp.getEventBus().post(item)
}

/** Tells the open chat's cells how a message's download goes: posts its DownloadEvent. */
class ChatDownloadUpdateTask(private val item: DownloadItem) : Runnable {
    override fun run() = SmsApp.getEventBus().post(item.toDownloadEvent())
}
