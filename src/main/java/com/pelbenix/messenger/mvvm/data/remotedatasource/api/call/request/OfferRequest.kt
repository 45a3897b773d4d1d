/*
 * Serializable SDP body with a type string, where reconnect falls back to false when absent.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request

import kotlinx.serialization.Serializable

@Serializable
data class OfferRequest(
    val type: String,
    val sdp: String,
    val reconnect: Boolean = false
)
