/*
 * Wraps a user id read from key "userID", which may decode to null.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MxbUserIdResponseData(
    @SerialName("userID") val userId: Long?
)
