/*
 * Holds a chat's unsent draft text, its time and a reference id, mapped by Gson from the
 * DraftText, DraftTime and DraftRefrence keys.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DraftMessage() : Parcelable {


    @SerializedName("DraftText")
    @Expose
    var draftText: String = ""


    @SerializedName("DraftTime")
    @Expose
    var draftTime: Long = 0


    @SerializedName("DraftRefrence")
    @Expose
    var draftReference: Long = 0


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The receiver always gets a draft with empty text and zero time and reference, whatever this
     * one held.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // Only a marker value is written
    }

    companion object CREATOR : Parcelable.Creator<DraftMessage> {
        override fun createFromParcel(parcel: Parcel): DraftMessage {
            // Reading the marker keeps the parcel position in step with writeToParcel.
            parcel.readInt() // Read the marker value
            return DraftMessage()
        }

        override fun newArray(size: Int): Array<DraftMessage?> {
            return arrayOfNulls(size)
        }
    }
}
