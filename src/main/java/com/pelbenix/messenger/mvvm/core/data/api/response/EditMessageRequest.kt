/*
 * Edit-message envelope with the same fields as the base request, plus an Open Graph link and
 * mentioned message ids, serialized under the keys opengraph and mention.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditMessageRequest<T>(
    val type: String,
    @SerialName("id") val serverMessageId: Long? = null,
    @SerialName("to") val chatroomId: Long? = null,
    val topic: String? = null,
    @SerialName("participateUserID") val receiverId: Int? = null,
    val data: T? = null,
    @SerialName("opengraph")
    val selectedLinkForOpenGraph: String? = null,
    @SerialName("mention")
    val mentionedMessageIds: List<Long>? = null
) {
    /**
     * Shortcut for edits that fixes type to "edit" and leaves chatroomId and receiverId null, so
     * callers give only the message id, topic, payload, link and mentions; the ArrayList is stored
     * as the List field.
     */
    constructor(
        serverMessageId: Long?,
        topic: String?,
        data: T?,
        selectedLinkForOpenGraph: String?,
        mentionedMessageIds: ArrayList<Long>?
    ) : this("edit", serverMessageId, null, topic, null, data, selectedLinkForOpenGraph, mentionedMessageIds)
}
