/*
 * Serializable button pairing a label with a URL; both are required.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.announcement.response

import kotlinx.serialization.Serializable

@Serializable
data class ActionButton(
    val text: String,
    val url: String
)
