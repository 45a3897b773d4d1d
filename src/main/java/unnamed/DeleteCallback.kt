package unnamed

import android.util.Log
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Func

/** Logs the downloads whose files were lost and that the download library dropped. */
class DeleteCallback : Func<List<Download>> {
    override fun call(result: List<Download>) {
        for (download in result) Log.d("DownloadManager", "dropped download ${download.id}: ${download.file}")
    }
}
