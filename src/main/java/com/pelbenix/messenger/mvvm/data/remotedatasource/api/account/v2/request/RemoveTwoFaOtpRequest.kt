package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.v2.request

import kotlinx.serialization.Serializable

/** Removes the two-step password with the code mailed to its recovery e-mail. */
@Serializable
data class RemoveTwoFaOtpRequest(
    val otp: String
)
