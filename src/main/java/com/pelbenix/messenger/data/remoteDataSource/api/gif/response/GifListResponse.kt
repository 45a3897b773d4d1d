/*
 * Describes a GIF list reply for kotlinx.serialization to decode: the response holds a data
 * object, whose optional list holds GIF entries, each carrying file details, screenshot links and
 * tags.
 */
package com.pelbenix.messenger.data.remoteDataSource.api.gif.response

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GifListResponse(
    val data: Data,
) : BaseResponseModel() {

    /**
     * The gifs list is nullable, so a JSON null decodes to null, and callers must handle that
     * apart from an empty list.
     */
    @Serializable
    data class Data(
        val gifs: List<Gif>?
    ) {

        /**
         * No Gif field has a default value, so under default settings a missing key makes decoding
         * fail.
         */
        @Serializable
        class Gif(
            val duration: Double,
            val extension: String,
            val filename: String,
            val filesize: Int,
            val gifSID: String,
            val height: Int,
            val path: String,
            val screenshots: Screenshots,
            val tags: Tags,
            val thumbnail: String,
            val waveform: String,
            val width: Int
        ) {

            /**
             * The JSON keys are the numbers "64" to "512", which SerialName maps onto these
             * properties because a Kotlin name cannot start with a digit.
             */
            @Serializable
            class Screenshots(
                @SerialName("128")
                val size128: String,
                @SerialName("256")
                val size256: String,
                @SerialName("512")
                val size512: String,
                @SerialName("64")
                val size64: String
            )

            @Serializable
            class Tags(
                val album: String,
                val artist: String,
                val title: String
            )
        }
    }
}
