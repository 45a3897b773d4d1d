/*
 * Holds the body sent to add a contact, serialized with kotlinx.serialization.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only firstName must be given; phoneNumber and contactUuid are written under the keys
 * mobileNumber and contactUUID.
 */
@Serializable
data class ContactAddRequestModel(
    val firstName: String,        // نام کانتکت
    val lastName: String = "",    // نام خانوادگی
    val countryCode: String = "", // کد کشور
    @SerialName("mobileNumber")
    val phoneNumber: String = "",
    @SerialName("contactUUID")
    val contactUuid: String = ""  // UUID کاربر مخاطب
)
