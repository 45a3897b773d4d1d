/*
 * Request body for one page of the contact list, with a sort code, search text (serialized as
 * search) and contact type.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactListRequestModel(
    val page: Int,
    val sort: Int,
    @SerialName("search")
    val searchText: String,
    val contactType: String
)
