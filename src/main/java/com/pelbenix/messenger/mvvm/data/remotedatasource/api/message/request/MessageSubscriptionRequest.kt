/*
 * Serializable message subscription request, generic over its optional data payload, with the JSON
 * keys id, to and participateUserID replacing the property names.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageSubscriptionRequest<T>(
    val type: String,
    @SerialName("id")
    val serverMessageId: Long? = null,
    @SerialName("to")
    val chatroomId: Long? = null,
    val topic: String? = null,
    @SerialName("participateUserID")
    val receiverId: Int? = null,
    val data: T? = null,
    val messages: List<MessageToSub>,
) {
    /**
     * Sets only the type "message" and the message list, so every nullable field keeps its null
     * default.
     */
    constructor(messages: ArrayList<MessageToSub>) : this(
        type = "message",
        messages = messages
    )
}
