/*
 * Rejects an incoming call through the call service's rejectCall.
 */
package com.pelbenix.messenger.work.call

import android.content.Context
import androidx.work.WorkerParameters
import com.pelbenix.messenger.call.rtc.CallManager
import unnamed.CallResult

class RejectCallWorker(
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
        return CallManager.getService().rejectCall(accountIndex, targetUserId, callUuid, selfUserId)
    }
}
