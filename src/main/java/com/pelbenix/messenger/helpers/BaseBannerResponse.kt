/*
 * Serializable banner response carrying a status, an error message and an optional native banner
 * model.
 */
package com.pelbenix.messenger.helpers

import com.pelbenix.messenger.model.NativeBannerModel
import kotlinx.serialization.Serializable

@Serializable
class BaseBannerResponse {

    var status: String? = null
    var error: String? = null

    var banner: NativeBannerModel? = null
}
