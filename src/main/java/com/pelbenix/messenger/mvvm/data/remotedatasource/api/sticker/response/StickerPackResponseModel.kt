/*
 * Top-level JSON response whose "stickers" array holds the sticker packs.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An empty "stickers" array decodes to an empty list.
 */
@Serializable
data class StickerPackResponseModel(
  @SerialName("stickers") val packs: List<StickerPack>
)
