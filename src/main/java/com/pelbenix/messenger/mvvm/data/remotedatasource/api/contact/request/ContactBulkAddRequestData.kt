/*
 * One contact entry in a bulk-add request body; phoneNumber is serialized under the key
 * mobileNumber.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactBulkAddRequestData (
    val firstName: String,
    val lastName: String,
    @SerialName("mobileNumber")
    val phoneNumber: String,
)
