/*
 * Serializable response base with an optional error and status, both defaulting to null.
 */
package com.pelbenix.messenger.apiManager.apiModel

import kotlinx.serialization.Serializable

@Serializable
class BaseResponseModel(
    var error: ErrorResponseModel? = null ,
    var status : String? = null
)
