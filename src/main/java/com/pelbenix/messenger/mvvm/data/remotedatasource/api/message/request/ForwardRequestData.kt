/*
 * Forward payload; both ids lack defaults, so decoding fails if group_id or id is missing.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForwardRequestData(
    @SerialName("group_id")
    val chatroomId: Long,
    @SerialName("id")
    val serverMessageId: Long,
)
