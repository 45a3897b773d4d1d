/*
 * A serializable category in which both id and name may be absent.
 */
package com.pelbenix.messenger.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
  @SerialName("id")
  val id: Int? = null,
  @SerialName("name")
  val name: String? = null,
)
