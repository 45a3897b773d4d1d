/*
 * An id, last-update value and name, mapped by Gson through the Expose and SerializedName keys and
 * parcelled as a Parcelable. writeToParcel and CREATOR must keep the same field order, and
 * PackageStickerModel reads these entries back to back inside its own parcel.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackageNameModel(
    @field:Expose @field:SerializedName("_id") val rowId: Int,
    @field:Expose @field:SerializedName("last_update")
    val lastUpdate: Long,
    @field:Expose @field:SerializedName("name") val name: String
) : Parcelable {

    override fun toString(): String {
        return "PackageNameModel(_id=$rowId, name=$name, last_update=$lastUpdate)"
    }

    /**
     * Folds id, name and last update with multiplier 31; e.g. rowId 1 and lastUpdate 5 give (31 +
     * name.hashCode()) * 31 + 5.
     */
    override fun hashCode(): Int {
        return (rowId * 31 + name.hashCode()) * 31 + lastUpdate.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rowId)
        parcel.writeString(name)
        parcel.writeLong(lastUpdate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageNameModel> {
        override fun createFromParcel(parcel: Parcel): PackageNameModel {
            // Read in the same order as writeToParcel: id, name, last update
            val rowId = parcel.readInt()
            val name = parcel.readString()
            val lastUpdate = parcel.readLong()
            // Constructor order is id, lastUpdate, name, unlike the parcel order; name!! throws if
            // the parcel held a null string.
            return PackageNameModel(
                rowId,
                lastUpdate,
                name!!
            )
        }

        override fun newArray(size: Int): Array<PackageNameModel?> {
            return arrayOfNulls(size)
        }
    }

}
