/*
 * Decodes one chatroom search result from JSON, renaming the groupID, serviceID, isOfficial and
 * groupType keys to chatroom-style property names.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only serviceId has a default; decoding fails if any other field is missing.
 */
@Serializable
data class ChatroomSearchResponse(
    @SerialName("groupID")
    val chatroomId: Long,
    val name: String,
    val identifier: String,
    val avatar: String,
    val memberCount: Int,
    @SerialName("serviceID")
    val serviceId: Int? = null,
    @SerialName("isOfficial")
    val official: Boolean,
    val serviceType: String,
    @SerialName("groupType")
    val chatroomType: String
)
