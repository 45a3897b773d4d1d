/*
 * Describes one chatroom as decoded from a server JSON response with kotlinx.serialization. Each
 * @SerialName maps a JSON key to a differently named property, and properties without it, such as
 * deletedTo, users and description, use their own names as keys.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response

import com.pelbenix.messenger.mvvm.core.data.api.response.BaseMessageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys may be absent only for properties with defaults; access, the five flag fields,
 * lastMessageTime, chatroomId, title and type have none, so decoding fails without them. An
 * explicit JSON null for a non-null defaulted field, such as member_count, also fails unless the
 * Json instance coerces input values.
 */
@Serializable
data class ChatroomResponseData(
    val access: String,
    @SerialName("member_count") val memberCount: Int = 0,
    @SerialName("read") val lastReadServerMessageId: Long = 0,
    val deletedTo: Long = 0,
    @SerialName("owner") val ownerUserId: Int? = null,
    val identifier: String?=null,
    @SerialName("badge") val badgeCount: Int = 0,
    @SerialName("category") val categoryJson: String? = null,
    @SerialName("mute") val isMute: Boolean,
    @SerialName("official") val isOfficial: Boolean,
    @SerialName("is_owner") val isOwner: Boolean,
    @SerialName("pin") val isPinned: Boolean,
    val users: List<UserResponse> = listOf(),
    @SerialName("is_admin") val isUserAdmin: Boolean,
    val description: String? = null,
    @SerialName("service_id") val serviceId: Int? = null,
    @SerialName("pinMessage") val pinnedServerMessageId: Long = 0,
    @SerialName("last_message_time") val lastMessageTime: Long,
    @SerialName("msgLiveID") val lastActiveLiveMessageId: Long = 0,
    @SerialName("avatars") val avatarUrls: AvatarUrlsResponse? = null,
    @SerialName("hash") val hashIdentifier: String? = null,
    @SerialName("groupId") val chatroomId: Long,
    @SerialName("name") val title: String,
    val type: String,
    @SerialName("oppositeUUID") val userUuid: String? = null,
    @SerialName("opposite_id") val userId: Int = 0,
    @SerialName("tags") val chatroomTags: List<ChatroomTagResponse> =  listOf(),
    @SerialName("ads") val hasAds: Boolean = false,
    @SerialName("comment") val doesSupportComment: Boolean = false,
    val lastMessage: BaseMessageResponse<String>? = null,
)
