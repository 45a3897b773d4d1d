/*
 * Serializable call request body with a method string and an optional nested LocationRequest.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request

import kotlinx.serialization.Serializable

@Serializable
data class CallRequest(
    val method: String,
    val location: LocationRequest?
)
