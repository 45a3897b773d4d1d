/*
 * Holds one url string as a kotlinx-serialized request body.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.Serializable

@Serializable
data class OpenGraphRequest(
    val url: String,
)
