/*
 * Live stream payload: stream_id and status are required on decode; desc defaults to null when
 * absent.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRequestData(
    @SerialName("stream_id")
    val streamId: String,
    @SerialName("status")
    val status: Boolean,
    @SerialName("desc")
    val description: String? = null,
)
