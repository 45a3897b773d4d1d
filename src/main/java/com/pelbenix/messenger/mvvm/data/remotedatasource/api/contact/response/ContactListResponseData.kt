/*
 * Holds the decoded contact list payload, read from the "contactList" key, which may be null.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactListResponseData(
    @SerialName("contactList") val contacts: List<Contact>?
)
