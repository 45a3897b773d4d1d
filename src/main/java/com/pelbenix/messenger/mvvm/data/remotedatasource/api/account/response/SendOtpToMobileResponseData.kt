/*
 * Holds the decoded reply to a mobile OTP request, with the JSON keys typeOfOTPMethod and
 * sentOTPDescription read into otpMethod and description.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendOtpToMobileResponseData(
    @SerialName("typeOfOTPMethod") val otpMethod: String,
    @SerialName("sentOTPDescription") val description: String
)
