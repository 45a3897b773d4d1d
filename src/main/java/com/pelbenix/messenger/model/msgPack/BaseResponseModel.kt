/*
 * Serializable base for responses: a status string plus an optional error.
 */
package com.pelbenix.messenger.model.msgPack

import kotlinx.serialization.Serializable

@Serializable
open class BaseResponseModel {
    enum class ResultStatus {
        success, error
    }

    var error: ErrorResponseModel? = null
    var status: String? = null
}
