/*
 * Reads a JSON object with required string values under the keys "64", "128", "256" and "512";
 * decoding matches fields by key, so their order here need not follow the JSON.
 */
package com.pelbenix.messenger.mvvm.data.sse.chatlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScreenshotsRawModel(
    @SerialName("256") val width256: String,
    @SerialName("512") val width512: String,
    @SerialName("64") val width64: String,
    @SerialName("128") val width128: String,
)
