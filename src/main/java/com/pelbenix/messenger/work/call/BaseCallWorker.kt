/*
 * Runs one call signal as a background WorkManager job. doWork reads the account index, target and
 * self user ids and call UUID from the input data and passes them to the subclass's dispatchCall.
 * Missing or invalid input fails the work, so it is not retried. A thrown exception or any result
 * other than CallResult.Success asks WorkManager to retry.
 */
package com.pelbenix.messenger.work.call

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pelbenix.messenger.controller.AccountManager2
import unnamed.CallResult

abstract class BaseCallWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return runCallWork(ctx = this)
    }

    private suspend fun runCallWork(ctx: CoroutineWorker): Result {
        val result = try {
            // Absent int keys read as -1, so a missing key is caught by the -1 checks below.
            val accountIndex = ctx.inputData.getInt("accountIndex", -1)
            val targetUserId = ctx.inputData.getInt("targetUserId", -1)
            val callUuid = ctx.inputData.getString("callUuid")
            val selfUserId = ctx.inputData.getInt("selfUserId", -1)
            if (AccountManager2.isUserIdInvalid(selfUserId) ||
                callUuid.isNullOrBlank() ||
                targetUserId == -1 ||
                accountIndex == -1
            ) {
                // Bad input will not get better on a rerun, so the work fails instead of retrying.
                return Result.failure()
            }
            dispatchCall(accountIndex, targetUserId, selfUserId, callUuid)
        } catch (e: Exception) {
            // Exceptions are treated as passing problems and retried.
            return Result.retry()
        }

        return try {
            val success = result is CallResult.Success
            if (success) Result.success() else Result.retry()
        } catch (e: Exception) {
            Result.retry()
        }
    }

    abstract suspend fun dispatchCall(
        accountIndex: Int,
        targetUserId: Int,
        selfUserId: Int,
        callUuid: String
    ): CallResult
}
