/*
 * Ends a call by sending bye through the call service's byeCall.
 */
package com.pelbenix.messenger.work.call

import android.content.Context
import androidx.work.WorkerParameters
import com.pelbenix.messenger.call.rtc.CallManager
import unnamed.CallResult

class ByeCallWorker(
    context: Context,
    params: WorkerParameters
) : BaseCallWorker(context, params) {

    override suspend fun dispatchCall(
        accountIndex: Int,
        targetUserId: Int,
        selfUserId: Int,
        callUuid: String
    ): CallResult {
        // The final flag is false here; LeaveCallSuddenlyWorker passes true when it ends a call
        // itself.
        return CallManager.getService().byeCall(accountIndex, targetUserId, callUuid, selfUserId, false)
    }
}
