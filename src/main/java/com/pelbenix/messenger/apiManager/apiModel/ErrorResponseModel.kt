/*
 * Serializable error body with an optional code and message.
 */
package com.pelbenix.messenger.apiManager.apiModel

import kotlinx.serialization.Serializable

@Serializable

class ErrorResponseModel {
    var code:String?=null
    var message:String?=null
}
