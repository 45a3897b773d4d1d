/*
 * Holds mutable video settings such as duration, file path, dimensions, rotation, bitrate, codec,
 * frame rate and speed. It plugs into PhotoEntry's parceling, but its own parcel form is a single
 * int. The settings therefore stay with the instance that set them.
 */
package com.pelbenix.messenger.attachment.data.model

import android.os.Parcel
import android.os.Parcelable

import java.io.File

import com.pelbenix.messenger.app.SmsApp


class VideoInformation : Parcelable {
    @JvmField var durationMs: Long =0
    @JvmField var filePath: String = ""
    @JvmField var width :Int =0
    @JvmField var height :Int=0
    @JvmField var rotation: Int = -1
    @JvmField val frameTimes: ArrayList<Int> = arrayListOf()
    @JvmField var bitrate: Long=0
    @JvmField var codec : String=""
    @JvmField var audioTrack : Int = -1
    @JvmField val uri :String=""
    @JvmField var frameRate : Float=0f
    @JvmField var speed: Float = 1f

    init {
        // Output path of a sent video inside the app's Video/Sent folder
        lazy {
            val directory: File = File(SmsApp.storagePath + File.separator + "Video" + File.separator + "Sent")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val path: String = directory.path
            path + "/" + System.currentTimeMillis() + ".mp4"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a marker int is written; none of the fields above go into the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class VideoInformationCreator : Parcelable.Creator<VideoInformation> {
        /**
         * Consumes the marker and returns a new instance, so every field holds its declared
         * default after unparceling.
         */
        override fun createFromParcel(`in`: Parcel): VideoInformation {
            `in`.readInt()
            return VideoInformation()
        }

        override fun newArray(size: Int): Array<VideoInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInformation> = VideoInformationCreator()
    }
}
