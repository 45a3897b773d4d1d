/*
 * Serializable body whose only JSON field is password; it sends no subsystem.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request

import kotlinx.serialization.Serializable

@Serializable
data class VerifyTwoFaPasswordRequest(
    val password: String
)
