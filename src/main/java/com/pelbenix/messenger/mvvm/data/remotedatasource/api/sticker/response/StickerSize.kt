/*
 * Holds a sticker's two renditions, read from the JSON keys "128" and "256"; decoding fails if
 * either key is missing.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StickerSize(
    @SerialName("128") val _128: StickerType,
    @SerialName("256") val _256: StickerType
)
