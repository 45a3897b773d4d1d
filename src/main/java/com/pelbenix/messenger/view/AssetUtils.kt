package com.pelbenix.messenger.view

import android.net.Uri
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.model.AssetDownloadDataModel
import kotlinx.serialization.Serializable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * The downloadable asset archives (chat wallpapers, camera masks). Their records are stored as
 * JSON, so both enums are serializable by constant name.
 *
 * An archive's record goes from PENDING (fetch it) to COMPLETED_DOWNLOAD (unpack it) to
 * EXTRACTED_ZIP; the main screen's start moves each one on (ResourcePreloadTask).
 */
class AssetUtils {

    @Serializable
    enum class TypeAssetUtils {
        Wallpapers,
        Masks
    }

    /** An archive is queued, then downloaded, then unpacked. */
    @Serializable
    enum class StatusAssetUtils {
        PENDING,
        COMPLETED_DOWNLOAD,
        EXTRACTED_ZIP
    }

    /** The archives' home in the app's private files: each unpacks into a folder of its name. */
    val assetDirectory: File
        get() = File(SmsApp.context.filesDir, "assets").apply { mkdirs() }

    /** The unpacked folder of the archive, or null while it is missing or empty. */
    fun findAsset(type: TypeAssetUtils): File? {
        val folder = File(assetDirectory, fileName(type))
        return if (folder.list()?.isNotEmpty() == true) folder else null
    }

    /** Fetches the record's archive (PENDING) into the assets folder: then COMPLETED_DOWNLOAD. */
    @Throws(IOException::class)
    fun download(model: AssetDownloadDataModel) {
        val target = File(assetDirectory, fileName(model.typeFile) + ".zip")
        val partial = File(target.path + ".part")
        val request = Request.Builder().url(model.urlDownload).get().build()
        client.newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                throw IOException("HTTP ${response.code} for ${model.urlDownload}")
            }
            partial.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
        if (!partial.renameTo(target)) throw IOException("cannot write $target")
        model.uriDownloaded = Uri.fromFile(target).toString()
        model.status = StatusAssetUtils.COMPLETED_DOWNLOAD
    }

    /**
     * Unpacks a downloaded archive into its folder, replacing what was there, and drops the
     * archive: then EXTRACTED_ZIP. A record whose archive is gone goes back to PENDING.
     */
    @Throws(IOException::class)
    fun extract(model: AssetDownloadDataModel) {
        val archive = model.uriDownloaded?.let { Uri.parse(it).path }?.let { File(it) }
        if (archive == null || !archive.exists()) {
            // The download is gone: fetch it again.
            model.status = StatusAssetUtils.PENDING
            return
        }
        val folder = File(assetDirectory, fileName(model.typeFile))
        folder.deleteRecursively()
        folder.mkdirs()
        val root = folder.canonicalPath + File.separator
        ZipInputStream(archive.inputStream().buffered()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(folder, entry.name)
                // An entry naming a path outside the folder ("../x") is not written.
                if (!out.canonicalPath.startsWith(root)) continue
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
            }
        }
        archive.delete()
        model.status = StatusAssetUtils.EXTRACTED_ZIP
    }

    companion object {
        private val client = OkHttpClient()
        private val shared by lazy { AssetUtils() }

        @JvmStatic
        fun getInstance(): AssetUtils = shared

        /** The archive's name: its record's key, its folder and its file. */
        @JvmStatic
        fun fileName(type: TypeAssetUtils): String = type.name.lowercase()
    }
}
