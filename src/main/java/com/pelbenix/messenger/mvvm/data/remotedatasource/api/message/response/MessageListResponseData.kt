/*
 * Wraps the message list that the server sends under the JSON key messages, with each entry
 * decoded as a BaseMessageResponse typed on String.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.response

import com.pelbenix.messenger.mvvm.core.data.api.response.BaseMessageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageListResponseData(
    @SerialName("messages") val messageList: List<BaseMessageResponse<String>>
)
