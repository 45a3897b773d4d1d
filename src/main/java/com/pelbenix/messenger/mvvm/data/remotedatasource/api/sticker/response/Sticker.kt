package com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor field is required; animate must be exactly "yes" for isAnimated.
 */
@Serializable
data class Sticker(
    val emoji: String,
    val time: Long,
    val file: StickerFile,
    val animate: String,
    @SerialName("sticker_name")
    val name: String,
    val id: String
) {
    // Kept out of equals/hashCode/toString; defaults to the "animate" flag
    val isAnimated: Boolean = animate == "yes"
}
