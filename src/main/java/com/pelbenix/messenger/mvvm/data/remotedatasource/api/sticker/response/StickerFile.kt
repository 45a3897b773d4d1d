/*
 * Holds a sticker's file sizes as decoded from JSON.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "animate" key yields null, but a missing "static" key makes decoding fail.
 */
@Serializable
data class StickerFile(
  @SerialName("static") val static: StickerSize,
  @SerialName("animate") val animate: StickerSize? = null,
)
