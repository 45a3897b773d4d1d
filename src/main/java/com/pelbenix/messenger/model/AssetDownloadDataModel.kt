/*
 * Describes one downloadable asset by its type, version and URL, and tracks its download: saved
 * URI, download id (-1 until set) and status, which starts PENDING. Equality and hashing use only
 * the three constructor values, so download progress never changes how an instance matches in sets
 * or maps.
 */
package com.pelbenix.messenger.model

import com.pelbenix.messenger.view.AssetUtils.StatusAssetUtils
import com.pelbenix.messenger.view.AssetUtils.TypeAssetUtils
import kotlinx.serialization.Serializable

@Serializable
class AssetDownloadDataModel(
  val typeFile: TypeAssetUtils,
  val version: Byte,
  val urlDownload: String
) {
  var uriDownloaded: String? = null
  var downloadId: Int = -1
  var status: StatusAssetUtils = StatusAssetUtils.PENDING

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AssetDownloadDataModel) return false

    if (typeFile != other.typeFile) return false
    if (version != other.version) return false
    if (urlDownload != other.urlDownload) return false

    return true
  }

  override fun hashCode(): Int {
    var result = typeFile.hashCode()
    // The Byte version widens to Int before it is added.
    result = 31 * result + version
    result = 31 * result + urlDownload.hashCode()
    return result
  }

  override fun toString(): String =
    "AssetDownloadDataModel(typeFile=$typeFile, version=$version, urlDownload=$urlDownload)"
}
