/*
 * Describes one ad asset, mapping the server keys data, image and CTAText onto clearer property
 * names.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.ads.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title is non-null; the other three may be null.
 */
@Serializable
data class AdsAsset(
    val title: String,
    @SerialName("data") val caption: String?,
    @SerialName("image") val imageUrl: String?,
    @SerialName("CTAText") val adsButtonText: String?
)
