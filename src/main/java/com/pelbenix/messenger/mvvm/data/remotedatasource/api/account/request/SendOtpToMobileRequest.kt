/*
 * Request body that asks for a one-time code to be sent to a phone; phoneNumber is written under
 * the JSON key mobile.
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
data class SendOtpToMobileRequest(
    @SerialName(value = "mobile")
    val phoneNumber: String,
    val countryCode: String
) {
    // Always sent, but not part of equals/hashCode/toString
    @EncodeDefault
    val subsystem: String = "client"
}
