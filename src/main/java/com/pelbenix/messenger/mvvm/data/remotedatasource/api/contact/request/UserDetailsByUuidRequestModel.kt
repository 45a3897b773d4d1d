/*
 * Request body that sends a list of UUIDs under "participateUUIDs", together with a type string.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDetailsByUuidRequestModel(
    val type: String,
    @SerialName("participateUUIDs")
    val uuids: List<String>
) {
    /**
     * Callers passing only the list get type fixed to "userDetails".
     */
    constructor(uuids: List<String>) : this(
        type = "userDetails",
        uuids = uuids
    )
}
