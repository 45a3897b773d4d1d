/*
 * Describes one group found by a public search, decoded by kotlinx.serialization with the keys
 * groupID and serviceID mapped to groupId and serviceId. The other keys match the property names.
 * Equality, hash and text form cover all nine properties, so two results compare by content.
 */
package com.pelbenix.messenger.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchPublicGroupResult(
    @SerialName("groupID")
    val groupId: Int,
    val name: String,
    val identifier: String,
    val avatar: String,
    val memberCount: Int,
    @SerialName("serviceID")
    val serviceId: Int,
    val isOfficial: Boolean,
    val serviceType: String,
    val groupType: String
) {
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SearchPublicGroupResult) return false

      if (groupId != other.groupId) return false
      if (name != other.name) return false
      if (identifier != other.identifier) return false
      if (avatar != other.avatar) return false
      if (memberCount != other.memberCount) return false
      if (serviceId != other.serviceId) return false
      if (isOfficial != other.isOfficial) return false
      if (serviceType != other.serviceType) return false
      if (groupType != other.groupType) return false

      return true
   }

   /**
    * Folds the fields in declaration order with multiplier 31. Int fields go in directly and the
    * rest through hashCode, so objects that equals accepts always get the same hash.
    */
   override fun hashCode(): Int {
      var result = groupId
      result = 31 * result + name.hashCode()
      result = 31 * result + identifier.hashCode()
      result = 31 * result + avatar.hashCode()
      result = 31 * result + memberCount
      result = 31 * result + serviceId
      result = 31 * result + isOfficial.hashCode()
      result = 31 * result + serviceType.hashCode()
      result = 31 * result + groupType.hashCode()
      return result
   }

   override fun toString(): String {
      // The text form labels the service field serviceID, after the JSON key rather than the
      // property name.
      return "SearchPublicGroupResult(groupId=$groupId, name=$name, identifier=$identifier, avatar=$avatar, memberCount=$memberCount, serviceID=$serviceId, isOfficial=$isOfficial, serviceType=$serviceType, groupType=$groupType)"
   }
}
