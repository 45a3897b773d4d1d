/*
 * Carries a status string and a progress fraction for a message still being received, serialized
 * as a request body, with value equality over both fields.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.incominginprogressmessage.request

import kotlinx.serialization.Serializable

@Serializable
class IncomingInProgressMessageRequest(
    val status: String,
    val progress: Float = 0f,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncomingInProgressMessageRequest) return false
        if (status != other.status) return false
        // compareTo treats NaN as equal to NaN and 0f as distinct from -0f, which matches how
        // Float.hashCode behaves.
        if (progress.compareTo(other.progress) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    override fun toString(): String {
        return "IncomingInProgressMessageRequest(status=$status, progress=$progress)"
    }
}
