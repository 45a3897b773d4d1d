/*
 * Serializable error details; each field is nullable and defaults to null if missing.
 */
package com.pelbenix.messenger.model.msgPack

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponseModel(
    val code: String? = null,
    val message: String? = null,
    val traceID: String? = null,
    val type: String? = null
)
