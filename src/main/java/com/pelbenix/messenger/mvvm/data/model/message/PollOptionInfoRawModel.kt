package com.pelbenix.messenger.mvvm.data.model.message

import kotlinx.serialization.Serializable

/**
 * Information about a specific option in poll
 * @param id Id of option
 * @param count Count of this option
 */
@Serializable
class PollOptionInfoRawModel (
    val id : String,
    val count: Int
){
    /**
     * Two options are equal only when both id and vote count match, so a changed count makes the
     * same option unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollOptionInfoRawModel) return false

        if (id != other.id) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines both fields with the usual 31 multiplier, matching equals.
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "PollOptionInfoRawModel(id=$id, count=$count)"
    }
}
