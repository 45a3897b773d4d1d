package com.pelbenix.messenger.view

import kotlinx.serialization.Serializable

/**
 * The downloadable asset archives (chat wallpapers, camera masks). Their records are stored as
 * JSON, so both enums are serializable by constant name.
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
}
