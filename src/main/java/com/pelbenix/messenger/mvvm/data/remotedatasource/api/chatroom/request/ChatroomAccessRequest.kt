/*
 * Serializes an access value and an identifier as JSON fields of the same names.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request

import kotlinx.serialization.Serializable

@Serializable
data class ChatroomAccessRequest(
    val access: String,
    val identifier: String
)
