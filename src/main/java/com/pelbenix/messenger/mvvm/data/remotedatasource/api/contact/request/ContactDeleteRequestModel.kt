/*
 * Request body naming the contact to delete; uuid is serialized under the key contactUUID.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactDeleteRequestModel(
    @SerialName("contactUUID")
    val uuid: String,
)
