/*
 * Holds the decoded reply to an email OTP request, with one required string under the key
 * sentOTPDescription.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendOtpToEmailResponseData(
    @SerialName("sentOTPDescription") val sentOTPDescription: String,
)
