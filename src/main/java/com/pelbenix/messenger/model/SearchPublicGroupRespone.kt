/*
 * Holds one page of public-group search results decoded by kotlinx.serialization, with the JSON
 * key totalSearchResult filling totalCount. Two responses are equal when both the count and the
 * list are equal.
 */
package com.pelbenix.messenger.model

import com.pelbenix.messenger.model.msgPack.BaseResponseModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchPublicGroupRespone(
    @SerialName("totalSearchResult")
    val totalCount: Int,
    val result: List<SearchPublicGroupResult>
) : BaseResponseModel(){
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SearchPublicGroupRespone) return false

      if (totalCount != other.totalCount) return false
      if (result != other.result) return false

      return true
   }

   override fun hashCode(): Int {
      var result1 = totalCount
      // The list hash depends on each SearchPublicGroupResult's own hashCode, so equal lists give
      // equal response hashes.
      result1 = 31 * result1 + result.hashCode()
      return result1
   }

   override fun toString(): String {
      return "SearchPublicGroupRespone(totalCount=$totalCount, result=$result)"
   }
}
