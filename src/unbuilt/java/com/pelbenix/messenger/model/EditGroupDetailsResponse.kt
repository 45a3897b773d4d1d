package com.pelbenix.messenger.model

import kotlinx.serialization.Serializable
import unnamed.e54
import unnamed.lw8

/**
 * Defaults let missing name and description decode as empty strings and a missing category decode
 * as null.
 */
@Serializable
data class EditGroupDetailsResponse(
    @lw8("name")
    @e54
    val name: String = "",
    @lw8("description")
    @e54
    val description: String = "",
    @lw8("category")
    @e54
    val category: Category? = null,
)
