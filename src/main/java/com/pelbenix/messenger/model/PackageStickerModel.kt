/*
 * Wraps the Gson-mapped data list of PackageNameModel entries and parcels it as a count followed
 * by each entry's fields in sequence.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PackageStickerModel(
    @field:Expose @field:SerializedName("data") val items: ArrayList<PackageNameModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many entries to read; an empty list writes
        // just 0.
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
                // Each call consumes one entry's id, name and last update, leaving the parcel
                // positioned at the next entry.
                items.add(PackageNameModel.CREATOR.createFromParcel(parcel))
            }
            return PackageStickerModel(items)
        }

        override fun newArray(size: Int): Array<PackageStickerModel?> {
            return arrayOfNulls(size)
        }
    }

}
