/*
 * Serializable body holding one search string, encoded under the key "text".
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request

import kotlinx.serialization.Serializable

@Serializable
data class ChatroomSearchRequest(
    val text: String
)
