/*
 * Serializable email OTP request body whose subsystem defaults to client.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request

import kotlinx.serialization.Serializable

@Serializable
class SendOtpToEmailRequest(
    val subsystem: String = "client"
)
