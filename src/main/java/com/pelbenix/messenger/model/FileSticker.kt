/*
 * Describes a sticker's image files: a required static image and an optional animated one, filled
 * by Gson from the static and animate keys.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// data class، هست که شامل داده‌های مدل می‌شود
data class FileSticker(

    @SerializedName("static")
    @Expose
    val static: SizeImageStickers,

) : Parcelable {

    /**
     * The setter is private, so outside this class only Gson's reflective field access fills it.
     */
    @SerializedName("animate")
    @Expose
    var animatedImage: SizeImageStickers? = null
        private set

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the static image is parcelled, so a copy from createFromParcel always has a null
     * animatedImage.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        static.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FileSticker> {
        override fun createFromParcel(parcel: Parcel): FileSticker {
            val image = SizeImageStickers.CREATOR.createFromParcel(parcel)
            return FileSticker(static = image)
        }

        override fun newArray(size: Int): Array<FileSticker?> {
            return arrayOfNulls(size)
        }
    }
}
