/*
 * Serializes bot form data and its message ID to JSON under the keys data and message_id.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BotFormRequest(
    @SerialName("data")
    val messageData: String,
    @SerialName("message_id")
    val messageId: Long,
)
