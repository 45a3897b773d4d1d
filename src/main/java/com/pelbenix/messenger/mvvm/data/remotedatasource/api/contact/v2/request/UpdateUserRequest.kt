package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request

import kotlinx.serialization.Serializable

/** The profile fields to change; a field left null is not sent, and the server keeps it. */
@Serializable
data class UpdateUserRequest(
    val username: String? = null,
    val nickname: String? = null,
    val description: String? = null
)
