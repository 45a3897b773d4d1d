/*
 * Generic serializable call event with a UUID, a type string and an optional payload of any
 * CallData subtype, which may be null.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.CallData

@Serializable
data class CallEventResponse <T : CallData>(
    @SerialName("callUUID") val callUuid: String,
    val type: String,
    @SerialName("callData") val data: T?
)
