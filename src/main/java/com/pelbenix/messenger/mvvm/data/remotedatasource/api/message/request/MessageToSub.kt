/*
 * Wraps one server message ID, serialized under the JSON key msgID.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageToSub(@SerialName("msgID") val serverId: Long)
