package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import unnamed.StickerItem
import unnamed.e54
import unnamed.lw8

class StickerPackModel : Parcelable {
    @lw8("_id")
    @e54
    var id = 0

    @lw8("name")
    @e54
    var name: String? = null

    @lw8("title")
    @e54
    var title: String? = null

    @lw8("description")
    @e54
    var description: String? = null

    @lw8("status")
    @e54
    var status: String? = null

    @lw8("embed")
    @e54
    var embed: String? = null

    @lw8("installed")
    @e54
    var installed = 0

    @lw8("currency")
    @e54
    var currency: String? = null

    @lw8("price")
    @e54
    var price: Long = 0

    @lw8("last_update")
    @e54
    var lastUpdate: Long = 0

    @lw8("amount")
    @e54
    var amount: Long = 0

    @lw8("cover")
    @e54
    var cover: Avatars? = null

    @lw8("purchase")
    @e54
    var purchase = 0

    @lw8("has_installed")
    @e54
    var hasInstalled: String? = null
    var rank = 0

    @lw8("sticker_items")
    @e54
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
            // This consumes the marker int from writeToParcel. The result carries defaults, such
            // as id 0 and an empty stickerItems list.
            parcel.readInt()
            return StickerPackModel()
        }

        override fun newArray(i: Int): Array<StickerPackModel?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * True only when embed is non-empty and equals "yes" ignoring case. So "YES" counts, while
     * null, "" or "y" give false.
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
