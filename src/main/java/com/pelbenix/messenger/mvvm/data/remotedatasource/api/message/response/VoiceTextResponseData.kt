/*
 * Decodes a message API response carrying one required, non-null text field.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.response

import kotlinx.serialization.Serializable

@Serializable
data class VoiceTextResponseData(
    val text: String,
)
