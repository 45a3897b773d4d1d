/*
 * Generic kotlinx-serializable message envelope with a payload of type T; the SerialName fields
 * map to the wire keys id, to and participateUserID, and omitted fields default to null.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BaseMessageRequest<T>(
    val type: String,
    @SerialName("id") val serverMessageId: Long? = null,
    @SerialName("to") val chatroomId: Long? = null,
    val topic: String? = null,
    @SerialName("participateUserID") val receiverId: Int? = null,
    val data: T? = null,
)
