/*
 * Holds the SSE server address, read from the serialized field SSEServerAddress.
 */
package com.pelbenix.messenger.sse.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SseConfig(
    @SerialName("SSEServerAddress")
    val address: String
)
