/*
 * Decodes a call participant from JSON, where the userID and avatarSID keys map to these Kotlin
 * names.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload without isDeleted decodes as false.
 */
@Serializable
data class ParticipantResponse(
    @SerialName("userID")
    val userId : Int,
    val nickname : String,
    @SerialName("avatarSID")
    val avatarSid : String?,
    val username : String ?,
    val uuid : String,
    val isDeleted : Boolean = false,
)
