/*
 * Response adding an optional conference link to the inherited status and error.
 */
package com.pelbenix.messenger.model.msgPack

import kotlinx.serialization.Serializable

@Serializable
class ConferenceResponse : BaseResponseModel() {
    var conferenceLink: String? = null
}
