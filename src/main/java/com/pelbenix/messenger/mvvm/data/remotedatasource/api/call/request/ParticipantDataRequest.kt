/*
 * Serializable request body with a participant's camera and microphone state; the camera flag goes
 * out as isCameraEnabled.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParticipantDataRequest(
    @SerialName("isCameraEnabled") val isVideoEnabled: Boolean,
    val isMicrophoneMuted: Boolean
)
