/*
 * Holds one message search hit decoded by kotlinx.serialization, renaming JSON keys such as msgID
 * and groupID to shorter properties.
 */
package com.pelbenix.messenger.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name accepts a null conversationName value.
 */
@Serializable
data class MsgSearchResult(
    @SerialName("msgID") val id: Int,
    val text: String,
    val time: Long,
    @SerialName("senderAvatar") val avatar: String,
    @SerialName("conversationName") val name: String?,
    @SerialName("groupType") val type: String,
    @SerialName("groupID") val groupId: Long,
    val senderName: String,
    @SerialName("messageType") val msgType: String,
    @SerialName("senderUser") val userId: Int,
)
