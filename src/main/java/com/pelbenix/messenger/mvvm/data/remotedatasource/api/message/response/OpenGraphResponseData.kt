/*
 * Open Graph page metadata decoded from a message API response with kotlinx.serialization.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable; the image, video and favicon fields read JSON keys ending in uppercase
 * URL.
 */
@Serializable
data class OpenGraphResponseData(
    val title: String?,
    val type: String?,
    val url: String?,
    val siteName: String?,
    val description: String?,
    val locale: String?,
    @SerialName("imageURL")
    val imageUrl: String?,
    @SerialName("videoURL")
    val videoUrl: String?,
    @SerialName("faviconURL")
    val favIconUrl: String?
)
