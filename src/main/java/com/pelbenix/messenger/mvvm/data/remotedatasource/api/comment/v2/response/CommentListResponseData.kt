package com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v2.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of a post's comments, newest first. */
@Serializable
data class CommentListResponseData(
    @SerialName("comments") val comments: List<CommentResponseModel>
)
