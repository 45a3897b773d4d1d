/*
 * Builds a kotlinx-serialized message request whose generic type T sets the shape of data; only
 * type is required, every other field defaults to null.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequest<T>(
    val type: String,
    @SerialName("id")
    val serverMessageId: Long? = null,
    @SerialName("to")
    val chatroomId: Long? = null,
    val topic: String? = null,
    @SerialName("participateUserID")
    val receiverId: Int? = null,
    val data: T? = null,
    val identifier: String? = null,
    @SerialName("reply")
    val serverReplyMessageId: Long? = null,
    @SerialName("mention")
    val mentionedUserIds: List<Int>? = null,
    @SerialName("opengraph")
    val selectedOpengraphLink: String? = null,

)
