/*
 * Pairs the 128 and 256 size variants of a sticker image, which Gson reads from the JSON keys
 * "128" and "256", and makes the pair Parcelable. writeToParcel lets image128 and then image256
 * write themselves. The creator reads two QualityImageStickers back in that same order, so the
 * write order and the read order must stay matched.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import com.pelbenix.messenger.app.SmsApp
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SizeImageStickers(_128: QualityImageStickers, _256: QualityImageStickers) : Parcelable {
    @SerializedName("128")
    @Expose
    val image128: QualityImageStickers

    @SerializedName("256")
    @Expose
    val image256: QualityImageStickers

    init {
        image128 = _128
        image256 = _256
    }

    override fun toString(): String {
        // Serializes this object to JSON through the app's shared parser, so the text uses the
        // "128" and "256" keys.
        return SmsApp.getJsonParser().toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeImageStickers) return false

        if (image128 != other.image128) return false
        if (image256 != other.image256) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image128.hashCode()
        result = 31 * result + image256.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        image128.writeToParcel(out, flags)
        image256.writeToParcel(out, flags)
    }

    class SizeImageStickersCreator : Parcelable.Creator<SizeImageStickers> {
        override fun createFromParcel(parcel: Parcel): SizeImageStickers {
            // Kotlin evaluates arguments from left to right, so the first object read becomes
            // image128 and the second becomes image256.
            return SizeImageStickers(
                QualityImageStickers.CREATOR.createFromParcel(parcel),
                QualityImageStickers.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(i: Int): Array<SizeImageStickers?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeImageStickers> = SizeImageStickersCreator()
    }
}
