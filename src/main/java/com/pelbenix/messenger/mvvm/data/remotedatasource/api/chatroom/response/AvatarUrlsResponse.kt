/*
 * Maps a JSON object of avatar URLs, keyed by width strings such as "64" or "512", onto named
 * properties.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any absent key decodes to null, so partial size sets are accepted.
 */
@Serializable
data class AvatarUrlsResponse(
    @SerialName("256")
    val width256: String? = null,
    @SerialName("512")
    val width512: String? = null,
    @SerialName("64")
    val width64: String? = null,
    @SerialName("128")
    val width128: String? = null,
)
