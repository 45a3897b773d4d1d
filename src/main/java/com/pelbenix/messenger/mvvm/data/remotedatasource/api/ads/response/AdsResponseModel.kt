/*
 * Serializable ads reply; status, error and banner may each be null.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.ads.response

import kotlinx.serialization.Serializable

@Serializable
data class AdsResponseModel(
    val status: String?,
    val error: String?,
    val banner: AdsBannerResponseModel?
)
