package com.pelbenix.messenger.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One sticker of a pack, as the server lists it under a pack's "sticker_items" (the same wire
 * form the newer API reads into its Sticker response). Its images are a [FileSticker].
 */
class StickerItem {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("sticker_name")
    @Expose
    var name: String? = null

    @SerializedName("emoji")
    @Expose
    var emoji: String? = null

    @SerializedName("time")
    @Expose
    var time: Long = 0

    // "yes" for an animated sticker, whose file then also has an animated image.
    @SerializedName("animate")
    @Expose
    var animate: String? = null

    @SerializedName("file")
    @Expose
    var file: FileSticker? = null
}
