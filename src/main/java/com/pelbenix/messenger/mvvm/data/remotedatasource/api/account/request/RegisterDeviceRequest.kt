/*
 * Serializable device registration body in which only os is required, while osVersion and
 * screenSize use the keys OSVersion and size.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceRequest(
    val os: String,
    val manufacture: String?,
    val model: String?,
    @SerialName("OSVersion") val osVersion: String?,
    @SerialName("size") val screenSize: String?,
    val hacked: String?,
    val appMarket: String?,
)
