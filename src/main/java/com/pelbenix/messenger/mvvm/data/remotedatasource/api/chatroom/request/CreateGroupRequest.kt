/*
 * Serializable group-creation body; title is sent as "name", and only type, title and access lack
 * defaults.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateGroupRequest(
    val type: String,
    @SerialName(value = "name")
    val title: String,
    val access: String,
    val description: String? = null,
    val identifier: String? = null,
    val users: List<Int> = emptyList(),
)
