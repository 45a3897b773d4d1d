/*
 * Carries one flag, read from key "active"; with no default value, decoding requires it.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MxbSettingData(
    @SerialName("active") val isActive: Boolean
)
