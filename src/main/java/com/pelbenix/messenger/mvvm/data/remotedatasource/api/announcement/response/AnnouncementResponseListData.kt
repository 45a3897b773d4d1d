/*
 * Serializable wrapper for announcements; the list may be null, which differs from an empty list.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.announcement.response

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementResponseListData(
    val announcements: List<AnnouncementResponse>?
)
