/*
 * Models a search reply holding a nullable list-data payload over BaseResponseModel, with no
 * decoding helper of its own.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.Serializable

@Serializable
class ContactMxbSearchResponseModel(
    val data: MxbSearchResponseListData?
) : BaseResponseModel() {


    /**
     * Equal when the data payloads match, both null included; hashCode agrees by mapping null data
     * to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactMxbSearchResponseModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ContactMxbSearchResponseModel(data=$data)"
    }
}
