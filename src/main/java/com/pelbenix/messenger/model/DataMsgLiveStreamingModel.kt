/*
 * Holds a live stream's DASH and HLS addresses and an on/off status, filled by Gson from the
 * matching JSON keys and passed between Android components as a Parcelable. The status can only go
 * from on to off, through markEnded.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DataMsgLiveStreamingModel(
    @SerializedName("dash_url") @Expose private val dash_url: String,
    @SerializedName("hls_url") @Expose private val hls_url: String,
    @SerializedName("status") @Expose private var status: Boolean) : Parcelable {

    fun getHlsUrl(): String {
        return hls_url
    }

    fun getStatus(): Boolean {
        return status
    }

    /**
     * Since status is a data class constructor property, ending the stream also changes this
     * object's equals and hashCode results.
     */
    fun markEnded() {
        status = false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes both addresses and then the status as 1 or 0; createFromParcel reads them back in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dash_url)
        parcel.writeString(hls_url)
        parcel.writeInt(if (status) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DataMsgLiveStreamingModel> {
        override fun createFromParcel(parcel: Parcel): DataMsgLiveStreamingModel {
            return DataMsgLiveStreamingModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DataMsgLiveStreamingModel?> {
            return arrayOfNulls(size)
        }
    }

}
