/*
 * Holds one contact from the contact API, with JSON keys mapped to local names by SerialName. The
 * avatar image URLs are built from the avatar id when the object is created. toContactModel then
 * copies everything into a ContactModel, joining the first and last names.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ContactModel
import unnamed.ApiHosts

@Serializable
data class Contact(
    @SerialName("contactMobile")
    val phoneNumber: String,
    @SerialName("contactUUID")
    val uuid: String,
    @SerialName("contactUserID")
    val userId: Long,
    @SerialName("firstName")
    val firstName: String,
    @SerialName("lastName")
    val lastName: String,
    @SerialName("avatar")
    val avatarId: String,
    @SerialName("lastActivityTime")
    val lastActivityTime: Long,
    @SerialName("hasMobile")
    val hasMobile: Boolean
) {
    // Derived from the avatar id; kept out of equals/hashCode/toString
    @SerialName("profileImageUrl")
    val profileImageUrl: String =
        if (!avatarId.isBlank()) "${ApiHosts.baseUrl}/$avatarId?width=512" else ""

    /**
     * A blank avatar id gives an empty string; id "abc" gives baseUrl/abc?width=128, the 128-width
     * thumbnail beside the 512-width profile URL.
     */
    @SerialName("thumbImageUrl")
    val thumbImageUrl: String =
        if (!avatarId.isBlank()) "${ApiHosts.baseUrl}/$avatarId?width=128" else ""

    fun toContactModel() = ContactModel().apply {
        // The names are joined by one space, so an empty lastName leaves a trailing space;
        // searchName is built the same way.
        displayName = "${this@Contact.firstName} ${this@Contact.lastName}"
        userId = this@Contact.userId.toInt()
        this.phoneNumber = this@Contact.phoneNumber
        this.lastActivityTime = this@Contact.lastActivityTime
        lastOnline = this@Contact.lastActivityTime
        searchName = "${this@Contact.firstName} ${this@Contact.lastName}"
        this.profileImageUrl = this@Contact.profileImageUrl
        this.thumbImageUrl = this@Contact.thumbImageUrl
        this.uuid = this@Contact.uuid
    }
}
