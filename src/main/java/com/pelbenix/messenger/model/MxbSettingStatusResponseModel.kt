package com.pelbenix.messenger.model

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// "error" and "status" are inherited from BaseResponseModel
@Serializable
data class MxbSettingStatusResponseModel(
    @SerialName("data")
    val mxbSettingData: MxbSettingData?,
) : BaseResponseModel()
