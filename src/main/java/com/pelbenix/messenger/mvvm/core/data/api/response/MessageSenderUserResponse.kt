/*
 * Deserializable model of a message's sender; JSON keys user, id and avatarSID map to renamed
 * properties, and only uuid is required.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageSenderUserResponse(

    val name: String? = null,
    @SerialName("user")
    val username: String? = null,

    @SerialName("id")
    val userId: Int? = null,

    @SerialName("avatarSID")
    val avatarSid: String? = null,
    val uuid: String,
    val isDeleted: Boolean = false
)
