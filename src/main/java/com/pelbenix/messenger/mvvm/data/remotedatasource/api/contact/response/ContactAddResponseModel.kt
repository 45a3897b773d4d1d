/*
 * Response to adding a contact: a nullable data payload on top of BaseResponseModel.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.Serializable

@Serializable
data class ContactAddResponseModel(
    val data: ContactResponseData?
) : BaseResponseModel()
