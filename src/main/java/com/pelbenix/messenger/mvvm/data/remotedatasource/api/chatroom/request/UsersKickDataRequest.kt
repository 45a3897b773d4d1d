/*
 * Request body listing the user ids to kick, serialized under the JSON key "users".
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UsersKickDataRequest(
    @SerialName("users") val usersId: List<Int>,
)
