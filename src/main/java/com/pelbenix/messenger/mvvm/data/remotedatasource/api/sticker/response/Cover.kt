/*
 * Decodes cover strings keyed "64", "128", "256" and "512"; each is optional and stays null when
 * its key is absent from the JSON.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Cover(
    @SerialName("64")
    val _64: String? = null,
    @SerialName("128")
    val _128: String? = null,
    @SerialName("256")
    val _256: String? = null,
    @SerialName("512")
    val _512: String? = null
)
