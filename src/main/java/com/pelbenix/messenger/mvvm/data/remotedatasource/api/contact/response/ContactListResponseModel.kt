package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.Serializable

// "error" and "status" are inherited from BaseResponseModel
@Serializable
data class ContactListResponseModel(
    val data: ContactListResponseData?
) : BaseResponseModel()
