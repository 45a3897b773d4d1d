/*
 * Describes one contact entry decoded from JSON; SerialName maps wire keys such as contactUUID and
 * identifier to property names. uuid, userId, phoneNumber and lastActivityTime are required, while
 * absent avatar, identifier and isDeleted keys fall back to empty strings and false.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ContactResponseData(
    @SerialName("contactUUID")
    val uuid: String,
    @SerialName("contactUserID")
    val userId: Long,
    @SerialName("mobileNumber")
    val phoneNumber: String,
    @SerialName("avatar")
    val avatarId: String = "",
    val lastActivityTime: Long,
    @SerialName("identifier")
    val username: String = "",
    val isDeleted: Boolean = false
) {

    /**
     * Compares all seven properties, so two entries that differ only in isDeleted or
     * lastActivityTime are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactResponseData) return false

        if (uuid != other.uuid) return false
        if (userId != other.userId) return false
        if (phoneNumber != other.phoneNumber) return false
        if (avatarId != other.avatarId) return false
        if (lastActivityTime != other.lastActivityTime) return false
        if (username != other.username) return false

        return isDeleted == other.isDeleted
    }

    /**
     * Folds the same seven properties in the same order as equals, multiplying by 31 each step;
     * Int overflow wraps, and uuid's hash ends up scaled by 31^6.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + avatarId.hashCode()
        result = 31 * result + lastActivityTime.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + isDeleted.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactResponseData(uuid=$uuid, userId=$userId, phoneNumber=$phoneNumber, avatarId=$avatarId, " +
            "lastActivityTime=$lastActivityTime, username=$username, isDeleted=$isDeleted)"
    }
}
