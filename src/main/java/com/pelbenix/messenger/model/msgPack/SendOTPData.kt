/*
 * Describes the send-OTP data block, decoded with kotlinx.serialization.
 */
package com.pelbenix.messenger.model.msgPack

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode as null.
 */
@Serializable
data class SendOTPData(
    val type: String?         = null,
    val nextStep: String?     = null,
    val whitelistSmsNumber: List<String>? = null,
    val message: String?      = null,
    val length: String?       = null,
    val mobile: List<String>? = null,
    // A refusal's reasons, one a line.
    @JvmField val errors: List<String>? = null
)
