/*
 * Generic serializable request payload whose JSON keys id, to and participateUserID map to renamed
 * properties; every field but type may be left out, defaulting to null.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Requests
 */
@Serializable
data class SeenMessageRequest<T>(

    val type: String,

    @SerialName("id")
    val serverMessageId: Long? = null,

    @SerialName("to")
    val chatroomId: Long? = null,

    val topic: String? = null,

    @SerialName("participateUserID")
    val receiverId: Int? = null,

    val data: T? = null,

    val readMessagesCount : Int? = null

) {
    /**
     * Secondary constructor fixing type to "seen" and leaving topic, receiverId and data null.
     */
    constructor(
        serverMessageId: Long? = null,
        chatroomId: Long? = null,

        readMessagesCount: Int? = null)
    :this(
        type = "seen",
        serverMessageId = serverMessageId,
        chatroomId = chatroomId,

        readMessagesCount = readMessagesCount,


    )


}
