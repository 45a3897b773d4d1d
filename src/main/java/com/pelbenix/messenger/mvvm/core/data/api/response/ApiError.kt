/*
 * Error details nested in both response envelopes, with the JSON key traceID mapped to traceId.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val message: String? = null,
    val code: String? = null,
    @SerialName("traceID") val traceId: String? = null,
    val type: String? = null
)
