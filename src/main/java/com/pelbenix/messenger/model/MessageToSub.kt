/*
 * Pairs a server message id with a view flag; Gson writes them as msgID and view for @Expose
 * fields. equals and hashCode use both values, so two instances with the same id and a different
 * flag are different keys.
 */
package com.pelbenix.messenger.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MessageToSub(@Expose @SerializedName("msgID") val serverId: Long, @Expose @SerializedName("view") val submitView: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageToSub) return false

        if (serverId != other.serverId) return false
        if (submitView != other.submitView) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serverId.hashCode()
        result = 31 * result + submitView.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageToSub(serverId=$serverId, submitView=$submitView)"
    }

}
