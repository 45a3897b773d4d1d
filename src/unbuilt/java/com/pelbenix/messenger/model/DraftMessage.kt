package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.e54
import unnamed.lw8

class DraftMessage() : Parcelable {


    @lw8("DraftText")
    @e54
    var draftText: String = ""


    @lw8("DraftTime")
    @e54
    var draftTime: Long = 0


    @lw8("DraftRefrence")
    @e54
    var draftReference: Long = 0


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The draft text, time and reference are not parcelled. An unparcelled draft has empty
        // text and zero time and reference.
        parcel.writeInt(1) // Only a marker value is written
    }

    companion object CREATOR : Parcelable.Creator<DraftMessage> {
        override fun createFromParcel(parcel: Parcel): DraftMessage {
            parcel.readInt() // Read the marker value
            return DraftMessage()
        }

        override fun newArray(size: Int): Array<DraftMessage?> {
            return arrayOfNulls(size)
        }
    }
}
