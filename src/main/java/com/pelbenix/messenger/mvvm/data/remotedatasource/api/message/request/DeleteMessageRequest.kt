/*
 * Serializable delete command: topic, message ids and nested delete options, with type fixed to
 * delete.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields are encoded in declaration order, so the JSON keys appear as topic, type, id, data.
 */
@Serializable
data class DeleteMessageRequest(
    @SerialName("topic")
    val topic: String,
    // Always written and required on decode, despite the default
    @Required
    @SerialName("type")
    val type: String = "delete",
    @SerialName("id")
    val messageIds: List<Long>,
    @SerialName("data")
    val deleteMessageDataRequest: DeleteMessageDataRequest,
)
