/*
 * Request body with first and last names, keyed to a contact whose identifier is serialized as
 * "contactUUID".
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactUpdateRequestModel(
    val firstName: String,
    val lastName: String,
    @SerialName("contactUUID")
    val uuid: String
)
