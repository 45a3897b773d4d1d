/*
 * Generic call event envelope; T needs its own serializer, and keys are callUUID, type and
 * callData.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CallEventRequest<T>(
    @SerialName("callUUID")
    val callUuid: String?,
    val type: String,
    @SerialName("callData")
    val data: T?
)
