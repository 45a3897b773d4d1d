/*
 * Wraps the sticker packs Gson reads from the stickers key, and parcels them as a count followed
 * by each pack's own parcel data.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DataSticker(
    @SerializedName("stickers")
    @Expose
    val stickers: ArrayList<StickerPackModel>,

    ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The count goes first so the reader knows how many packs follow; each pack writes itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stickers.size)
        stickers.forEach {
            it.writeToParcel(dest,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DataSticker> {
        override fun createFromParcel(parcel: Parcel): DataSticker {
            // With a count of 3, the loop below makes three StickerPackModel reads from the same
            // parcel, in order.
            val size = parcel.readInt()
            val list = ArrayList<StickerPackModel>(size)
            repeat(size) {
                list.add(StickerPackModel.CREATOR.createFromParcel(parcel))
            }
            return DataSticker(stickers = list)
        }

        override fun newArray(size: Int): Array<DataSticker?> {
            return arrayOfNulls(size)
        }
    }

}
