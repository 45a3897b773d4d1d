/*
 * Holds a decoded user registration reply, whose two required strings keep their JSON key names.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class RegisterUserResponseData(
    val nextState: String,
    val verifiedToken: String
)
