/*
 * Serializable chatroom settings body; its two flags go out under the wire keys "ads" and
 * "comment".
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatroomConfigRequest(
    @SerialName("ads")
    val hasAds: Boolean,
    @SerialName("comment")
    val doesSupportComment: Boolean
)
