/*
 * Adds a nullable SseConfig payload, data, to the fields of BaseResponseModel.
 */
package com.pelbenix.messenger.sse.model

import androidx.annotation.Keep
import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SseConfigResponse(
    val data: SseConfig?
) : BaseResponseModel()
