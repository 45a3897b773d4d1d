/*
 * Fetch the app config through the v2 and v3 settings APIs and reduce it to the mxp status enabled
 * flag. Both functions follow one pattern. A success carries the flag, or null when the response
 * has no data. An error is rebuilt with the same code, message, cause and body, and any other
 * result becomes SuccessEvent.INSTANCE.
 */
package unnamed

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v2.appconfig.response.AppConfigResponseData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v2.appconfig.response.MxpStatusResponseData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v3.appconfig.response.AppConfigResponseDataV3
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v3.appconfig.response.MxpStatusResponseDataV3

suspend fun mxpStatusV2(settingsSource: SettingsSource, i: Int): Any? {
    var result: Any?
    var enabled: Boolean? = null
    when (val eventResult =
        (ApiCalls.safeCall(ApiRequest(settingsSource.api, i, null, 3)) as EventResult)) {
        is SuccessResult -> {
            val data = eventResult.data
            if (data != null) {
                // Data of any type other than the expected response, or a null mxpStatus, fails
                // this cast and throws instead of returning an error.
                enabled = ((data as AppConfigResponseData).mxpStatus as MxpStatusResponseData).enabled
            }
            result = SuccessResult(enabled)
        }

        is ErrorEvent -> {
            result = ErrorEvent(eventResult.code, eventResult.message, eventResult.cause, eventResult.body)
        }

        else -> result = SuccessEvent.INSTANCE
    }
    return result
}

suspend fun mxpStatusV3(settingsSource: SettingsSource, i: Int): Any? {
    var result: Any?
    var enabled: Boolean? = null
    when (val eventResult =
        (NetworkCalls.execute(ApiRequestV3(settingsSource.apiV3, i, null, 2)) as EventResult)) {
        is SuccessResult -> {
            val data = eventResult.data
            if (data != null) {
                // The same cast rule applies here to the v3 response types.
                enabled = ((data as AppConfigResponseDataV3).mxpStatus as MxpStatusResponseDataV3).enabled
            }
            result = SuccessResult(enabled)
        }

        is ErrorEvent -> {
            result = ErrorEvent(eventResult.code, eventResult.message, eventResult.cause, eventResult.body)
        }

        else -> result = SuccessEvent.INSTANCE
    }
    return result
}
