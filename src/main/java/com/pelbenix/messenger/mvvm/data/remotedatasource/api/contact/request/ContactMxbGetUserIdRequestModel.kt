/*
 * Request body pairing a phone number, sent under the JSON key "mobile", with an integer
 * serialized as "messengerID".
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactMxbGetUserIdRequestModel(
    @SerialName("mobile")
    val phoneNumber: String,
    @SerialName("messengerID")
    val messengerId: Int,
)
