/*
 * Serializable call-answer payload carrying the SDP, its type, participant details and target
 * client.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnswerRequest(
    val type: String,
    val sdp: String,
    val participantData: ParticipantDataRequest,
    @SerialName("clientID")
    val toClientId: String,
    val reconnect: Boolean = false
)
