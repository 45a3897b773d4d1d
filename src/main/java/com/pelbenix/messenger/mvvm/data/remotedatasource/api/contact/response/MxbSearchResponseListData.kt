/*
 * Decodes a search reply whose list, read from key "searchInfo", may be null.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MxbSearchResponseListData(
    @SerialName("searchInfo") val contactMessengersList: List<ContactMessengerResponse>?
)
