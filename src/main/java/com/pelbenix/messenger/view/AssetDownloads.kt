package com.pelbenix.messenger.view

import com.pelbenix.messenger.model.AssetDownloadDataModel
import kotlinx.serialization.json.Json
import java.io.IOException
import unnamed.AppPreferences

/*
 * AssetUtils' side of DownloadManager: an asset archive fetched through the download manager
 * (identifier 3) moves its stored record on, as ResourcePreloadTask's own fetch does. It waits
 * here, beside DownloadItem, until the download manager builds.
 */

/**
 * Finds the archive record whose download this is: a finished download makes it
 * COMPLETED_DOWNLOAD (and unpacks it now when extract is true; otherwise the next start does), a
 * failed or removed one sends it back to PENDING. Other states leave it as it is.
 */
fun AssetUtils.onDownloadChanged(item: DownloadItem, extract: Boolean) {
    for (type in AssetUtils.TypeAssetUtils.values()) {
        val key = AssetUtils.fileName(type)
        val stored = AppPreferences.getInstance().preferences.getString(key, null) ?: continue
        val model = Json.decodeFromString(AssetDownloadDataModel.serializer(), stored)
        if (model.downloadId != item.id) continue
        when (item.status) {
            DownloadItem.State.SUCCESSFUL -> {
                model.uriDownloaded = item.fileUri.toString()
                model.status = AssetUtils.StatusAssetUtils.COMPLETED_DOWNLOAD
                if (extract) {
                    try {
                        extract(model)
                    } catch (e: IOException) {
                        // The record stays COMPLETED_DOWNLOAD: the next start unpacks it again.
                    }
                }
            }
            DownloadItem.State.FAILED, DownloadItem.State.REMOVED -> {
                model.downloadId = -1
                model.status = AssetUtils.StatusAssetUtils.PENDING
            }
            else -> return
        }
        AppPreferences.put(Json.encodeToString(AssetDownloadDataModel.serializer(), model), key)
        return
    }
}
