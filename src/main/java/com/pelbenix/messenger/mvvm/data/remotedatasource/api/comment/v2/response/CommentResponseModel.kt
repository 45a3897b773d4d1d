package com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v2.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One comment on a post: its writer and text. */
@Serializable
data class CommentResponseModel(
    @SerialName("id") val id: Long,
    @SerialName("user_id") val userId: Int,
    @SerialName("content") val content: String
)
