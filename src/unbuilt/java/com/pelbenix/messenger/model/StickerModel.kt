package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.e54
import unnamed.lw8

class StickerModel(
    @lw8("data") @e54
    val data: DataSticker
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds only the DataSticker layout with no header, so createFromParcel reads
        // it back directly through DataSticker.CREATOR.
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
