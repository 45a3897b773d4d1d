/*
 * Removes a chatroom through CallMessenger for the account in the input data, passing the given
 * body and topic. An invalid selfUserId fails the work for good, and a missing one reads as -1. A
 * false result or any exception asks WorkManager to retry.
 */
package com.pelbenix.messenger.work.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pelbenix.messenger.controller.AccountManager2
import unnamed.CallMessenger

class RemoveChatroomWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            // A missing account key falls back to account 0.
            val currentAccount = inputData.getInt("current_account", 0)
            val body = inputData.getString("body")
            val topic = inputData.getString("topic")
            val userId = inputData.getInt("selfUserId", -1)
            if (AccountManager2.isUserIdInvalid(userId)) return Result.failure()
            if (CallMessenger.getInstance(currentAccount).removeChatroom(body, topic)) {
                Result.success()
            } else {
                Result.retry()
            }

        } catch (e: Exception) {
            Result.retry()
        }
    }
}
