/*
 * Serializable user registration body that writes its names under the keys firstname, lastname and
 * avatar; every field except firstName defaults to empty.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterUserRequestModel(
    @SerialName("firstname") val firstName: String,
    @SerialName("lastname") val lastName: String = "",
    @SerialName("avatar") val avatarSid: String = "",
    val referrerIdentifier: String = ""
) {
    /**
     * Three-argument constructor for registering without an avatar; it sets avatarSid to empty,
     * the same as the primary default.
     */
    constructor(
        firstName: String,
        lastName: String,
        referrerIdentifier: String
    ) : this(
        firstName = firstName,
        lastName = lastName,
        avatarSid = "",
        referrerIdentifier = referrerIdentifier
    )
}
