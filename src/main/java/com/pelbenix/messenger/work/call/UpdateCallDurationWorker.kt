/*
 * Sends a call duration to the call service in the background. Missing or invalid input fails
 * without retry: a blank UUID, or any int key left at its -1 default. An exception or a result
 * other than CallResult.Success asks for a retry, the same scheme as BaseCallWorker. The final
 * false is the flag that LeaveCallSuddenlyWorker sets to true.
 */
package com.pelbenix.messenger.work.call

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pelbenix.messenger.call.rtc.CallManager
import com.pelbenix.messenger.controller.AccountManager2
import unnamed.CallDuration
import unnamed.CallResult

class UpdateCallDurationWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val result = try {
            val accountIndex = inputData.getInt("accountIndex", -1)
            val callUuid = inputData.getString("callUuid")
            // A duration of exactly -1 cannot be told apart from a missing key, so it is rejected.
            val callDuration = inputData.getInt("callDuration", -1)
            val selfUserId = inputData.getInt("selfUserId", -1)
            if (AccountManager2.isUserIdInvalid(selfUserId) ||
                callUuid.isNullOrBlank() ||
                callDuration == -1 ||
                accountIndex == -1
            ) {
                return Result.failure()
            }
            CallManager.getService().updateCallDuration(accountIndex, callUuid, CallDuration(callDuration), selfUserId, false)
        } catch (e: Exception) {
            return Result.retry()
        }

        return try {
            val success = result is CallResult.Success
            if (success) Result.success() else Result.retry()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
