/*
 * Serializable body carrying one ICE candidate's fields, all nullable, addressed to another
 * client.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * toClientId is read and written under the serial name clientID, and reconnect falls back to false
 * when absent.
 */
@Serializable
data class IceCandidateRequest(
    val sdpMid: String?,
    val sdpMLineIndex: Int?,
    val sdpCandidate: String?,
    @SerialName("clientID")
    val toClientId: String?,
    val reconnect: Boolean = false
)
