/*
 * Request body that names a chatroom and a server message id, plus the sId string, written under
 * the JSON keys groupID, messageID and SID.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoiceTextRequest(
    @SerialName("groupID") val chatroomId: Long,
    @SerialName("messageID") val serverMessageId: Long,
    @SerialName("SID") val sId: String
)
