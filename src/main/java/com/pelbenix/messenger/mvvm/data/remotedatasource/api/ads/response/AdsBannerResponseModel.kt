/*
 * The decoded ad banner reply, holding a url, tracker URL lists for clicks and impressions, and
 * its AdsAsset entries.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.ads.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so callers must treat a null list apart from an empty one.
 */
@Serializable
data class AdsBannerResponseModel(
    val url: String?,
    @SerialName("clickTrackers") val clickTrackerUrls: List<String>?,
    @SerialName("impTrackers") val impressionTrackerUrls: List<String>?,
    val assets: List<AdsAsset>?
)
