/*
 * Holds one text string; its key is required and must be non-null.
 */
package com.pelbenix.messenger.model.msgPack

import kotlinx.serialization.Serializable

@Serializable
data class VoiceTextData(val text: String)
