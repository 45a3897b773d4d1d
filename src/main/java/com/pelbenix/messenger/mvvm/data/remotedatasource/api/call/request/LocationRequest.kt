/*
 * Serializable latitude and longitude pair, used as the optional location of CallRequest.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request

import kotlinx.serialization.Serializable

@Serializable
data class LocationRequest(
    val lat: Double,
    val long: Double,
)
