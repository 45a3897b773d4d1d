package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable

import unnamed.e54
import unnamed.lw8

class PackageStickerModel(
    @field:e54 @field:lw8("data") val items: ArrayList<PackageNameModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items follow. Items are written
        // inline with no type marker, so reading must go through PackageNameModel's creator.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PackageStickerModel> {
        override fun createFromParcel(parcel: Parcel): PackageStickerModel {
            val size = parcel.readInt()
            val items = ArrayList<PackageNameModel>(size)
            for (i in 0 until size) {
                items.add(PackageNameModel.CREATOR.createFromParcel(parcel))
            }
            return PackageStickerModel(items)
        }

        override fun newArray(size: Int): Array<PackageStickerModel?> {
            return arrayOfNulls(size)
        }
    }

}
