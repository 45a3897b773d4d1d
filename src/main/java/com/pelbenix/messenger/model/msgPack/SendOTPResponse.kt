/*
 * Wraps SendOTPData over BaseResponseModel; the data key is required but may be null.
 */
package com.pelbenix.messenger.model.msgPack

import kotlinx.serialization.Serializable

@Serializable
data class SendOTPResponse(
    val data: SendOTPData?
) : BaseResponseModel()
