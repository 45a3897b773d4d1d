/*
 * Closes a call on this user's side in the background once it is no longer active. After the same
 * input checks as BaseCallWorker, it retries while the service still reports the call active. It
 * fails if the service has no status for the call. Otherwise it sends bye, records the duration
 * and finishes the call, in that order.
 */
package com.pelbenix.messenger.work.call

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pelbenix.messenger.call.rtc.CallManager
import com.pelbenix.messenger.controller.AccountManager2
import unnamed.CallDuration

class LeaveCallSuddenlyWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        try {
            val accountIndex = inputData.getInt("accountIndex", -1)
            val targetUserId = inputData.getInt("targetUserId", -1)
            val callUuid = inputData.getString("callUuid")
            val selfUserId = inputData.getInt("selfUserId", -1)
            if (AccountManager2.isUserIdInvalid(selfUserId) ||
                callUuid.isNullOrBlank() ||
                targetUserId == -1 ||
                accountIndex == -1
            ) {
                return Result.failure()
            }
            // Retrying lets the job run again later, when the call may have ended.
            if (CallManager.getService().isCallActive(callUuid)) {
                return Result.retry()
            }
            // With no status there is nothing to close, so the work fails without retry.
            val callStatus = CallManager.getService().getCallStatus(callUuid)
                ?: return Result.failure()

            // The result of byeCall is not checked here; only a thrown exception leads to a retry.
            CallManager.getService().byeCall(accountIndex, targetUserId, callUuid, selfUserId, true)
            // The status value is passed on as the call duration.
            val callDuration = callStatus
            CallManager.getService().updateCallDuration(
                accountIndex, callUuid, CallDuration(callDuration), selfUserId, true
            )
            CallManager.getService().finishCall(callUuid)
            return Result.success()
        } catch (e: Exception) {
            return Result.retry()
        }
    }
}
