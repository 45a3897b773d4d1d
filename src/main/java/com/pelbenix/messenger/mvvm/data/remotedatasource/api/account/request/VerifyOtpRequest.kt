/*
 * Request body that checks a one-time code for a phone; like SendOtpToMobileRequest, it writes
 * phoneNumber under the JSON key mobile.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because EncodeDefault is an experimental API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class VerifyOtpRequest(
    val otp: String,
    val countryCode: String,
    @SerialName(value = "mobile")
    val phoneNumber: String
) {
    // Always sent, but not part of equals/hashCode/toString
    @EncodeDefault
    val subsystem: String = "client"
}
