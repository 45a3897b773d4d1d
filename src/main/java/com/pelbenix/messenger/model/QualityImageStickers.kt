/*
 * Holds one WebP URL string mapped by Gson from the webp key and parcelled as that single string.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QualityImageStickers(
    @field:Expose @field:SerializedName("webp") val webpUrl: String
) : Parcelable {


    override fun toString(): String {
        return "QualityImageStickers(webp=$webpUrl)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(webpUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QualityImageStickers> {
        override fun createFromParcel(parcel: Parcel): QualityImageStickers {
            // Reads the one string writeToParcel wrote; !! throws if the parcel holds null there,
            // so both sides must stay a single non-null string.
            return QualityImageStickers(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QualityImageStickers?> {
            return arrayOfNulls(size)
        }
    }

}
