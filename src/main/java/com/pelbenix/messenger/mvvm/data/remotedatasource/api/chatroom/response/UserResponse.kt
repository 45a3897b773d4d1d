/*
 * Holds one user decoded from JSON by kotlinx.serialization, mapping the server's key names, such
 * as "description" and "last_activity", onto the Kotlin property names.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, nickname, username, last_activity or uuid is absent; the other keys fall
 * back to their defaults.
 */
@Serializable
data class UserResponse(
    @SerialName("id")
    val userId: Int,

    @SerialName("nickname")
    val nickname: String,

    @SerialName("contact_nickname")
    val contactNickname: String? = null,

    @SerialName("username")
    val username: String,

    @SerialName("description")
    val bio: String? = null,

    @SerialName("avatars")
    val avatarUrls: AvatarUrlsResponse? = null,

    @SerialName("last_activity")
    val lastActivity: Long,

    @SerialName("admin")
    val isAdmin: Boolean = false,

    @SerialName("uuid")
    val uuid: String,

    @SerialName("isDeleted")
    val isDeleted: Boolean? = false

)
