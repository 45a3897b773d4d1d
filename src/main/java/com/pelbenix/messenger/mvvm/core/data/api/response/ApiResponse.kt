/*
 * Response envelope like AlternateApiResponse, but with its payload under data.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val error: ApiError? = null,
    val data: T? = null,
    val status: String? = null
)
