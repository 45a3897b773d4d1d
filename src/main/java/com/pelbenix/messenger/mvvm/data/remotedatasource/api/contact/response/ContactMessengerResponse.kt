/*
 * Decodes one contact, mapping the "phone" and "gapUserID" keys to renamed properties.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is required and non-null, so a missing or null key makes decoding fail.
 */
@Serializable
data class ContactMessengerResponse(
    @SerialName("nickname") val nickname: String,
    @SerialName("avatar") val avatar: String,
    @SerialName("messengerId") val messengerId: Long,
    @SerialName("phone") val phoneNumber: String,
    @SerialName("gapUserID") val gapUserId: Long,
)
