/*
 * Serializable request body for fetching user details; the single-argument constructor fixes type
 * to "userDetails" and sends the ids as participateUserIDs.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDetailsRequestModel(
    val type: String,
    @SerialName("participateUserIDs")
    val userIds: List<Int>
) {
    constructor(userIds: List<Int>) : this(
        type = "userDetails",
        userIds = userIds
    )
}
