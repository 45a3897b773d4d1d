/*
 * Sends a busy signal for a call through the call service's busyCall.
 */
package com.pelbenix.messenger.work.call

import android.content.Context
import androidx.work.WorkerParameters
import com.pelbenix.messenger.call.rtc.CallManager
import unnamed.CallResult

class BusyCallWorker(
    context: Context,
    params: WorkerParameters
) : BaseCallWorker(context, params) {

    override suspend fun dispatchCall(
        accountIndex: Int,
        targetUserId: Int,
        selfUserId: Int,
        callUuid: String
    ): CallResult {
        // The service takes the call UUID before the self user id, which is not dispatchCall's
        // parameter order.
        return CallManager.getService().busyCall(accountIndex, targetUserId, callUuid, selfUserId)
    }
}
