/*
 * Decodes a chatroom tag from JSON, reading its identifier from the "_id" key.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are required, with no defaults.
 */
@Serializable
data class ChatroomTagResponse(
    @SerialName("_id")
    val id: String,
    val title: String,
)
