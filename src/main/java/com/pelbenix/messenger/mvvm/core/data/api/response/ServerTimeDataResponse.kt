/*
 * Serializable holder for a server time value; time stays 0 when absent.
 */
package com.pelbenix.messenger.mvvm.core.data.api.response

import kotlinx.serialization.Serializable

@Serializable
class ServerTimeDataResponse() {
    var time: Long = 0
}
