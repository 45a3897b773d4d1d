/*
 * Serializable search request body holding the query text, with lastSearchTime sent under the JSON
 * key fromDate.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageSearchRequest(
    val text: String,
    @SerialName("fromDate")
    val lastSearchTime: Long,
)
