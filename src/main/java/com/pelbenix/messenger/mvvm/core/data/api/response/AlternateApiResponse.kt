/*
 * Response envelope with its payload under result, where absent fields decode to null.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class AlternateApiResponse<T>(
    val error: ApiError? = null,
    val result: T? = null,
    val status: String? = null
)
