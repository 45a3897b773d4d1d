/*
 * Request body listing the contacts to add in bulk, plus a rapidResponse flag.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.Serializable

@Serializable
data class ContactBulkAddRequestModel (
    val contacts: List<ContactBulkAddRequestData>,
    val rapidResponse: Boolean,
){
    /**
     * Callers that pass only the list get rapidResponse set to false.
     */
    constructor(contacts: ArrayList<ContactBulkAddRequestData>): this(contacts, false)
}
