/*
 * Serializable request base carrying an isEncrypted flag marked transient.
 */
package com.pelbenix.messenger.apiManager.apiModel

import kotlinx.serialization.Serializable

@Serializable
class BaseRequestModel(
    @Transient
    val isEncrypted:Boolean
)
