/*
 * Serializable response wrapper with status, code and message, plus a nested data object whose
 * time defaults to 0 when missing.
 */
package com.pelbenix.messenger.model

import kotlinx.serialization.Serializable

@Serializable
class TimeModel(
    var status: String? = null,
    var code: Int? = null,
    var message: String? = null,
    var data: Data? = null
) {

    @Serializable
    class Data(
        var time: Long = 0
    )
}
