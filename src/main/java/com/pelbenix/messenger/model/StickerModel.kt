/*
 * Wraps a DataSticker that Gson reads from the key "data", and parcels it by delegation.
 * writeToParcel lets the DataSticker write itself, and the creator rebuilds it with
 * DataSticker.CREATOR, so both sides depend on the same layout.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StickerModel(
    @SerializedName("data") @Expose
    val data: DataSticker
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    class StickerModelCreator : Parcelable.Creator<StickerModel> {
        override fun createFromParcel(parcel: Parcel): StickerModel {
            return StickerModel(DataSticker.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(i: Int): Array<StickerModel?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerModel> = StickerModelCreator()
    }
}
