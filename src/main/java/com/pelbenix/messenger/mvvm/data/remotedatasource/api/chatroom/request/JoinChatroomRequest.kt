/*
 * Three kotlinx-serializable request bodies for joining a chatroom under one sealed type, so the
 * caller picks exactly one way to join.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When encoded as this base type, polymorphic serialization adds a class discriminator field to
 * the JSON.
 */
@Serializable
sealed class JoinChatroomRequest {
    @Serializable
    data class ByHash(@SerialName("hash") val hashIdentifier: String) : JoinChatroomRequest()

    @Serializable
    data class ByIdentifier(val identifier: String) : JoinChatroomRequest()

    @Serializable
    data class ByAdmin(@SerialName("users") val userIds: List<Int>) : JoinChatroomRequest()

}
