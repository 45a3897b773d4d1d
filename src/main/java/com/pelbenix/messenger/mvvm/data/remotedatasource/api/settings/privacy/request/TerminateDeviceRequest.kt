/*
 * Carries a device id to the server, serialized under the JSON key "device" instead of deviceId.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.privacy.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TerminateDeviceRequest(
    @SerialName("device")
    val deviceId: String
)
