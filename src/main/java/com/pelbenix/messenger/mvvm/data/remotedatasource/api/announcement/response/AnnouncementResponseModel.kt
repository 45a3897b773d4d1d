/*
 * Serializable announcement response holding a nullable list payload on top of BaseResponseModel's
 * inherited fields.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.announcement.response

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementResponseModel(
    val data: AnnouncementResponseListData?
) : BaseResponseModel()
