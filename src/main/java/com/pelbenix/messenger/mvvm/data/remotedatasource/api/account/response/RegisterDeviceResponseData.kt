/*
 * Holds a decoded device registration reply, with the JSON keys clientID and userID read into
 * clientId and userId.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceResponseData(
    val token: String,
    @SerialName("clientID") val clientId: String,
    val uuid: String,
    @SerialName("userID") val userId: Int
)
