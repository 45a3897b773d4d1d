/*
 * Payload nested under data in a delete request; bothSide goes out as both.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteMessageDataRequest(
    @SerialName("both")
    val bothSide: Boolean,
)
