/*
 * Holds a group's edited name, description and optional category; under kotlinx serialization,
 * missing keys take the empty or null defaults.
 */
package com.pelbenix.messenger.model

import kotlinx.serialization.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Serializable
data class EditGroupDetailsResponse(
    @SerializedName("name")
    @Expose
    val name: String = "",
    @SerializedName("description")
    @Expose
    val description: String = "",
    @SerializedName("category")
    @Expose
    val category: Category? = null,
)
