/*
 * Serializable reply envelope whose fields all default to null, so missing keys still decode, and
 * the JSON key "data" fills serverTimeResponse.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerTimeResponse (
    val status: String? = null,
    val code: Int? = null,
    val message: String? = null,
    @SerialName("data") val serverTimeResponse: ServerTimeDataResponse? = null
)
