/*
 * Carries the decoded reply to a two-factor password check; nextState is required, while every
 * other property defaults to null when its key is absent.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The clientID and userID keys are renamed to camel-case properties.
 */
@Serializable
data class VerifyTwoFaPasswordResponseData(
    val nextState: String,
    val verifiedToken: String? = null,
    val token: String? = null,
    @SerialName("clientID")  val clientId: String? = null,
    val uuid: String? = null,
    @SerialName("userID") val userId: Int? = null
)
