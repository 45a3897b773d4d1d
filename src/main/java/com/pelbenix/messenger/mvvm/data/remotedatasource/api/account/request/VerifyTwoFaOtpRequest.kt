/*
 * Serializable body whose only JSON field is otp; it sends no subsystem.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request

import kotlinx.serialization.Serializable

@Serializable
data class VerifyTwoFaOtpRequest(
    val otp: String
)
