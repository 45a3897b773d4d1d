/*
 * Decodes a JSON object into a UserActivity, reading the operatorUserID and name keys into userId
 * and status.
 */
package com.pelbenix.messenger.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UserActivity(
    @SerialName("operatorUserID")
    val userId: Int,
    @SerialName("name")
    val status: String,
    val lastActivity: Long
) {
    companion object {
        fun fromJson(response: String): UserActivity {

            // The default Json instance throws on malformed text, on missing fields or on any
            // unknown key.
            return Json.decodeFromString(serializer(), response)
        }
    }
}
