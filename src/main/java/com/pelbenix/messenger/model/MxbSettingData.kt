/*
 * Decodes the JSON "active" flag into isActive for one setting.
 */
package com.pelbenix.messenger.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MxbSettingData(
    @SerialName("active")
    val isActive: Boolean
)
