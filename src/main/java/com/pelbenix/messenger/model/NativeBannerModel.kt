/*
 * A kotlinx.serialization model of a URL, tracker arrays and asset entries; every field is
 * nullable and defaults to null, so absent keys stay null.
 */
package com.pelbenix.messenger.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NativeBannerModel(
    var url: String? = null,
    var clickTrackers: Array<String?>? = null,
    var impTrackers: Array<String?>? = null,
    var assets: Array<Assets>? = null
) {
    @Serializable
    class Assets(
        var title: String? = null,
        var data: String? = null,
        var image: String? = null,
        @SerialName("CTAText") var ctaText: String? = null
    )
}
