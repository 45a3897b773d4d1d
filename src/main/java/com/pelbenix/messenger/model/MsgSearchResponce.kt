/*
 * Search reply holding the total hit count, read from totalSearchResult, and the list of results.
 * equality and hash use both fields, and the list is compared element by element.
 */
package com.pelbenix.messenger.model

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MsgSearchResponce (
    @SerialName("totalSearchResult")
    val count: Int,
    val result: ArrayList<MsgSearchResult>
) : BaseResponseModel() {
    /**
     * Nothing is compared for state inherited from BaseResponseModel, because super.equals is not
     * called.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MsgSearchResponce) return false

        if (count != other.count) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = count
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "MsgSearchResponce(count=$count, result=$result)"
    }

}
