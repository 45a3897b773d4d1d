/*
 * Models a user-id lookup reply with a nullable data payload over BaseResponseModel; fromJson
 * decodes it from JSON, and equals, hashCode and toString consider only data.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class ContactMxbGetUserIdResponseModel(
    val data: MxbUserIdResponseData?) : BaseResponseModel() {

    companion object {
        /**
         * Creates a fresh Json setup per call; ignoreUnknownKeys lets extra payload keys pass
         * instead of failing decoding.
         */
        fun fromJson(`json`: String): ContactMxbGetUserIdResponseModel = Json {
            ignoreUnknownKeys = true
        }.decodeFromString(serializer(), `json`)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactMxbGetUserIdResponseModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ContactMxbGetUserIdResponseModel(data=$data)"
    }

}
