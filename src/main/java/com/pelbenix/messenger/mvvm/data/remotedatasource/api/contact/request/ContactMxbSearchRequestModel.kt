/*
 * Request body carrying a single phone number, serialized under the JSON key "mobile".
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactMxbSearchRequestModel(
    @SerialName("mobile")
    val phoneNumber: String,
)
