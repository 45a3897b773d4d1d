/*
 * Describes one message search hit as decoded from JSON: the message's server id, text and time,
 * plus details of its chatroom and sender, with several keys mapped to differently named
 * properties.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageSearchResponse(
    @SerialName("msgID") val serverMessageId: Long,
    @SerialName("text") val text: String,
    @SerialName("time") val time: Long,
    @SerialName("avatar") val avatar: String,
    @SerialName("conversationName") val conversationName: String?,
    @SerialName("groupType") val type: String,
    @SerialName("groupID") val chatroomId : Long,
    @SerialName("senderName") val senderName: String,
    @SerialName("messageType") val messageType: String,
    @SerialName("senderUser") val senderUserId: Int,
)
