package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.v2.request

import kotlinx.serialization.Serializable

/**
 * A new two-step password, its hint and the recovery e-mail that the server mails a code to; the
 * password takes effect once that code is sent back (VerifyTwoFaOtpRequest).
 */
@Serializable
data class SetTwoFaOtpRequest(
    val password: String,
    val hint: String,
    val email: String
)
