/*
 * Holds a sticker pack's details, which Gson maps from JSON keys such as _id, last_update and
 * sticker_items. Parcelling writes one marker int, and the creator returns an empty pack, so no
 * field survives a parcel round trip. isEmbedded turns the embed string into a boolean.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StickerPackModel : Parcelable {
    @SerializedName("_id")
    @Expose
    var id = 0

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("embed")
    @Expose
    var embed: String? = null

    @SerializedName("installed")
    @Expose
    var installed = 0

    @SerializedName("currency")
    @Expose
    var currency: String? = null

    @SerializedName("price")
    @Expose
    var price: Long = 0

    @SerializedName("last_update")
    @Expose
    var lastUpdate: Long = 0

    @SerializedName("amount")
    @Expose
    var amount: Long = 0

    @SerializedName("cover")
    @Expose
    var cover: Avatars? = null

    @SerializedName("purchase")
    @Expose
    var purchase = 0

    @SerializedName("has_installed")
    @Expose
    var hasInstalled: String? = null
    var rank = 0

    @SerializedName("sticker_items")
    @Expose
    var stickerItems = ArrayList<StickerItem>()
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is written; the properties are not parcelled.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class StickerPackModelCreator : Parcelable.Creator<StickerPackModel> {
        override fun createFromParcel(parcel: Parcel): StickerPackModel {
            // Reads the marker int so the parcel position matches what writeToParcel advanced.
            parcel.readInt()
            return StickerPackModel()
        }

        override fun newArray(i: Int): Array<StickerPackModel?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * A null or empty embed gives false. Otherwise the value must equal "yes" in any letter case,
     * so "YES" gives true and "no" gives false.
     */
    val isEmbedded: Boolean
        get() = if (!TextUtils.isEmpty(embed) && embed
                .equals("yes", ignoreCase = true)
        ) {
            true
        } else false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerPackModel> = StickerPackModelCreator()
    }
}
