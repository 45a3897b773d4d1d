/*
 * Serializable announcement; id maps to the key "ID", and every field, action button included, is
 * required.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.announcement.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementResponse(
    @SerialName("ID") val id: Long,
    val date: Long,
    val bannerSID: String,
    val title: String,
    val text: String,
    val language: String,
    val actionButton: ActionButton
)
