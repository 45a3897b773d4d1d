/*
 * Describes a media album with a cover photo and its entries, kept both in insertion order and
 * indexed by media id, and moves it through a Parcel. addMedia fills the list and the map
 * together. writeToParcel and AlbumEntryCreator must handle fields in the same order, and each
 * PhotoEntry is parceled by its own code.
 */
package com.pelbenix.messenger.attachment.data.model

import android.os.Parcel
import android.os.Parcelable

class AlbumEntry(
    @field:JvmField val bucketId: Int,
    @field:JvmField val bucketName: String,
    @field:JvmField val coverPhoto: PhotoEntry,
    @JvmField val medias: ArrayList<PhotoEntry>,
    @JvmField val mediasByIds: HashMap<Int, PhotoEntry>,
    @field:JvmField val includeVideo: Boolean
) : Parcelable {
    /**
     * Starts with an empty list and map that addMedia fills later. The JVM overloads let Java
     * callers omit includeVideo, which then defaults to false.
     */
    @JvmOverloads
    constructor(
        bucketId: Int,
        bucketName: String,
        coverPhoto: PhotoEntry,
        includeVideo: Boolean = false
    ) : this(bucketId, bucketName, coverPhoto, ArrayList(), HashMap(), includeVideo)

    /**
     * Updates the list and the map together. A repeated mediaId is added to the list again but
     * replaces the map entry, so the two sizes can then differ.
     */
    fun addMedia(entry: PhotoEntry) {
        medias.add(entry)
        mediasByIds[entry.mediaId] = entry
    }

    override fun toString(): String {
        return bucketName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bucketId)
        out.writeString(bucketName)
        coverPhoto.writeToParcel(out, flags)
        out.writeInt(medias.size)
        for (entry in medias) {
            entry.writeToParcel(out, flags)
        }
        // The map is written separately, so each entry is parceled twice: once in the list and
        // once here with its key.
        out.writeInt(mediasByIds.size)
        for ((key, value) in mediasByIds) {
            out.writeInt(key)
            value.writeToParcel(out, flags)
        }
        out.writeInt(if (includeVideo) 1 else 0)
    }

    class AlbumEntryCreator : Parcelable.Creator<AlbumEntry> {
        override fun createFromParcel(`in`: Parcel): AlbumEntry {
            val bucketId = `in`.readInt()
            // Fields are read in the same order writeToParcel wrote them. A null bucket name makes
            // the !! throw.
            val bucketName = `in`.readString()!!
            val coverPhoto =
                PhotoEntry.CREATOR.createFromParcel(`in`)
            val mediasSize = `in`.readInt()
            val medias = ArrayList<PhotoEntry>(mediasSize)
            for (i in 0 until mediasSize) {
                medias.add(PhotoEntry.CREATOR.createFromParcel(`in`))
            }
            val mediasByIdsSize = `in`.readInt()
            val mediasByIds = HashMap<Int, PhotoEntry>(mediasByIdsSize)
            for (i in 0 until mediasByIdsSize) {
                val key = `in`.readInt()
                val value = PhotoEntry.CREATOR.createFromParcel(`in`)
                mediasByIds[key] = value
            }
            val includeVideo = `in`.readInt() != 0
            return AlbumEntry(bucketId, bucketName, coverPhoto, medias, mediasByIds, includeVideo)
        }

        override fun newArray(size: Int): Array<AlbumEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumEntry> = AlbumEntryCreator()
    }
}
