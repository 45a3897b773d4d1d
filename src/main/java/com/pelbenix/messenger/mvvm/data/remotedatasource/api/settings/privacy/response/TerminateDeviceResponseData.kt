/*
 * Decodes a device id from response JSON, reading the key "device" into the deviceId property.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.privacy.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TerminateDeviceResponseData(
    @SerialName("device")
    val deviceId: String
)
