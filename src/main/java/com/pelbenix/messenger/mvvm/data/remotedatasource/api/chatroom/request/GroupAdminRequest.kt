/*
 * Serializable body pairing a list of user Ints with one flag sent as "admin".
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupAdminRequest(
    val users: List<Int>,
    @SerialName(value = "admin")
    val isAdmin: Boolean
)
