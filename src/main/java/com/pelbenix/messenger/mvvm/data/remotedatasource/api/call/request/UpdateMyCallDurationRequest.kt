/*
 * Serializable request body holding one integer call duration.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMyCallDurationRequest(
    val duration:Int
)
