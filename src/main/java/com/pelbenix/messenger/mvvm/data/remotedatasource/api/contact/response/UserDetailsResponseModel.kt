/*
 * Models a response whose serialized "data" field decodes into a list of user details, extending
 * BaseResponseModel and giving value semantics based only on that list.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserDetailsResponseModel(
    @SerialName("data") val details: List<UserDetailsResponseData>,
) : BaseResponseModel() {
    /**
     * Only details is compared, so inherited state never affects equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDetailsResponseModel) return false
        if (details != other.details) return false
        return true
    }

    override fun hashCode(): Int {
        return details.hashCode()
    }

    override fun toString(): String {
        return "UserDetailsResponseModel(data=$details)"
    }
}
