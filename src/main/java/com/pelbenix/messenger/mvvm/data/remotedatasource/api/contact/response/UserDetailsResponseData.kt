/*
 * Holds one user's decoded profile and maps several keys to other property names, such as
 * "description" to bio and "messengerID" to messengerId.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "deleted" and "isDeleted" keys are kept as two separate flags, and no field has a default.
 */
@Serializable
data class UserDetailsResponseData(
    @SerialName("id") val userId: Int,
    @SerialName("nickname") val nickname: String,
    @SerialName("username") val username: String,
    @SerialName("description") val bio: String,
    @SerialName("avatar") val avatar: String,
    @SerialName("last_activity") val lastActivity: Long,
    @SerialName("online") val online: Boolean,
    @SerialName("deleted") val deleted: Boolean,
    @SerialName("messengerID") val messengerId: Long,
    @SerialName("uuid") val uuid: String,
    @SerialName("isDeleted") val isDeleted: Boolean
)
