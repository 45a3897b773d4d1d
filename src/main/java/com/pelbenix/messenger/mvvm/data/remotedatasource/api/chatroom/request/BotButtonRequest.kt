/*
 * Serializes a bot button's data and message ID to JSON under the keys data and message_id.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BotButtonRequest(
    @SerialName("data")
    val messageData: String,
    @SerialName("message_id")
    val messageId: Long
)
