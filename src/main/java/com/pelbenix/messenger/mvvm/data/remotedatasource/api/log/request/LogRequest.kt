/*
 * Describes one log entry sent to a remote endpoint, pairing app and device metadata with user
 * identifiers, a tag, a level, a message and a data payload. Three properties map to different
 * serialized keys: userId becomes userID, token becomes deviceToken and clientId becomes clientID.
 * The secondary constructor supplies the app version and variant itself, so callers pass only the
 * other ten values. equals, hashCode and toString each cover all twelve properties.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.log.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LogRequest(
    val appVersion: String,
    val appVersionCode: String,
    val androidVersion: String,
    val deviceName: String,
    val variant: String,
    @SerialName("userID")
    val userId: String?,
    @SerialName("deviceToken")
    val token: String?,
    @SerialName("clientID")
    val clientId: String?,
    val tag: String,
    val level: String?,
    val message: String?,
    val data: String
) {
    /**
     * Arguments keep the primary constructor's order but drop appVersion and variant, which are
     * filled with fixed literals in the first and fifth positions.
     */
    constructor(
        appVersionCode: String,
        androidVersion: String,
        deviceName: String,
        userId: String?,
        token: String?,
        clientId: String?,
        tag: String,
        level: String?,
        message: String?,
        data: String
    ) : this(
        "11.0",
        appVersionCode,
        androidVersion,
        deviceName,
        "acmevariant",
        userId,
        token,
        clientId,
        tag,
        level,
        message,
        data
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogRequest) return false
        if (appVersion != other.appVersion) return false
        if (appVersionCode != other.appVersionCode) return false
        if (androidVersion != other.androidVersion) return false
        if (deviceName != other.deviceName) return false
        if (variant != other.variant) return false
        if (userId != other.userId) return false
        if (token != other.token) return false
        if (clientId != other.clientId) return false
        if (tag != other.tag) return false
        if (level != other.level) return false
        if (message != other.message) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31, and a null userId, token,
        // clientId, level or message adds 0, so objects that are equal always produce equal
        // hashes.
        var result = appVersion.hashCode()
        result = 31 * result + appVersionCode.hashCode()
        result = 31 * result + androidVersion.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + variant.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (clientId?.hashCode() ?: 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the Kotlin property names, such as userId and token, rather than their serialized
        // keys.
        return "LogRequest(appVersion=$appVersion, appVersionCode=$appVersionCode, androidVersion=$androidVersion, deviceName=$deviceName, variant=$variant, userId=$userId, token=$token, clientId=$clientId, tag=$tag, level=$level, message=$message, data=$data)"
    }
}
