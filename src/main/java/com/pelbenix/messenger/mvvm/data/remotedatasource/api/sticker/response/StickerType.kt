/*
 * Holds one sticker rendition, whose single field webp must be present as a JSON string.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.response

import kotlinx.serialization.Serializable

@Serializable
data class StickerType(
    val webp: String
)
