/*
 * Describes one photo or video from a media bucket, with its path, dimensions, size, orientation,
 * duration, optional caption and video details, and parcels it field by field. writeToParcel and
 * PhotoEntryCreator share a fixed order. Booleans become 0/1 ints, and the nullable
 * VideoInformation is preceded by a presence flag that tells the reader whether to decode it.
 */
package com.pelbenix.messenger.attachment.data.model

import android.os.Parcel
import android.os.Parcelable

data class PhotoEntry @JvmOverloads constructor(
    @field:JvmField val bucketId: Int,
    @field:JvmField val mediaId: Int,
    @field:JvmField val dateTaken: Long,
    @field:JvmField val path: String,
    @field:JvmField val isVideo: Boolean,
    @field:JvmField val isGif: Boolean,
    @field:JvmField val orientation: Int,
    @field:JvmField val duration: Int,
    @field:JvmField val caption: String? = null,
    @field:JvmField var videoInformation: VideoInformation? = null,
    @field:JvmField val width: Int,
    @field:JvmField val height: Int,
    @field:JvmField val size: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bucketId)
        out.writeInt(mediaId)
        out.writeLong(dateTaken)
        out.writeString(path)
        out.writeInt(if (isVideo) 1 else 0)
        out.writeInt(if (isGif) 1 else 0)
        out.writeInt(orientation)
        out.writeInt(duration)
        out.writeString(caption)
        // The local copy lets the compiler smart-cast the mutable property after the null check.
        val videoInformation = videoInformation
        // Writes 0 when the value is absent, or 1 followed by the object's own data.
        // createFromParcel checks this flag before reading.
        if (videoInformation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            videoInformation.writeToParcel(out, flags)
        }
        out.writeInt(width)
        out.writeInt(height)
        out.writeLong(size)
    }

    class PhotoEntryCreator : Parcelable.Creator<PhotoEntry> {
        override fun createFromParcel(`in`: Parcel): PhotoEntry {
            val bucketId = `in`.readInt()
            val mediaId = `in`.readInt()
            val dateTaken = `in`.readLong()
            // Fields are read in the order writeToParcel wrote them. A null path makes the !!
            // throw, while caption may stay null.
            val path = `in`.readString()!!
            val isVideo = `in`.readInt() != 0
            val isGif = `in`.readInt() != 0
            val orientation = `in`.readInt()
            val duration = `in`.readInt()
            val caption = `in`.readString()
            var videoInformation: VideoInformation? = null
            // Any nonzero flag means a VideoInformation follows; otherwise the field stays null.
            if (`in`.readInt() != 0) {
                videoInformation = VideoInformation.CREATOR.createFromParcel(`in`)
            }
            // Width, height and size come after the optional block, so a mismatched flag would
            // shift every later read.
            val width = `in`.readInt()
            val height = `in`.readInt()
            val size = `in`.readLong()
            return PhotoEntry(
                bucketId,
                mediaId,
                dateTaken,
                path,
                isVideo,
                isGif,
                orientation,
                duration,
                caption,
                videoInformation,
                width,
                height,
                size
            )
        }

        override fun newArray(size: Int): Array<PhotoEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoEntry> = PhotoEntryCreator()
    }
}
