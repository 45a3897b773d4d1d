/*
 * Models one message object decoded from the server's JSON with kotlinx.serialization, where each
 * @SerialName maps a wire key onto a clearer property name. The generic `data` field carries a
 * type-specific payload, while `file` and `forward` are decoded through JsonStringSerializer into
 * String properties.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.JsonStringSerializer

/**
 * Only `type` lacks a default, so decoding fails when that key is absent. A missing `messageID`,
 * `replies` or `likes` reads as 0 and a missing `liked` reads as false, the same as explicit zero
 * or false values. Decoding needs a serializer for T, e.g.
 * `BaseMessageResponse.serializer(SomePayload.serializer())`.
 */
@Serializable
data class BaseMessageResponse<T>(
    @SerialName("messageID")
    val uniqueMessageId: Long = 0,
    @SerialName("id")
    val serverMessageId: Long? = null,
    @SerialName("to")
    val chatroomId: Long? = null,
    val topic: String? = null,
    val type: String,
    @SerialName("participateUserID")
    val receiverId: Int? = null,
    val time: Long? = null,
    @SerialName("from")
    val senderUser: MessageSenderUserResponse? = null,
    @SerialName("senderClientID")
    val senderClientId: String? = null,
    val data: T? = null,
    @SerialName("file")
    @Serializable(with = JsonStringSerializer::class)
    val fileDataJson: String? = null,
    @SerialName("reply_keyboard")
    val replayKeyboardJson: String? = null,
    @SerialName("inline_keyboard")
    val inlineKeyboardJson: String? = null,
    @SerialName("form")
    val formInfoJson: String? = null,
    @SerialName("forward")
    @Serializable(with = JsonStringSerializer::class)
    val forwardDataJson: String? = null,
    @SerialName("mention")
    val mentionedUserIds: List<Int>? = null,
    @SerialName("reply")
    val replyServerMessageId: Long? = null,
    @SerialName("ads")
    val isAds: Boolean? = null,
    @SerialName("opengraph")
    val selectedOpengraphLink: String? = null,
    @SerialName("poll_id")
    val pollId: String? = null,
    @SerialName("identifier")
    val senderIdentifier: String? = null,
    @SerialName("msgLiveID")
    val chatroomLastActiveLiveMessageId: Long? = null,
    // A public channel's post: its address.
    val link: String? = null,
    @SerialName("replies")
    val replyCount: Int = 0,
    // Its likes, and whether this user liked it.
    val likes: Int = 0,
    val liked: Boolean = false,
)
