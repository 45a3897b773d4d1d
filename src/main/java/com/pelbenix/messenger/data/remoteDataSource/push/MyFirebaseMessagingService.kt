package com.pelbenix.messenger.data.remoteDataSource.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.call.rtc.CallManager
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.controller.MessageApi
import com.pelbenix.messenger.util.NotificationChannelManager
import com.pelbenix.messenger.util.NotificationChannelType
import com.pelbenix.messenger.work.workers.RemoveChatroomWorker
import com.pelbenix.nasimrezvan.R
import org.json.JSONObject

/**
 * The app's push handler. The server pushes what an account's event stream would have brought
 * while it was closed, each naming its account's user ("toUserID"): a new message shows the
 * account's message notification, whose tap opens the chat and whose reply action answers it in
 * place (MainActivity.handleIntent's "notification" intents); a call's offer or bye goes to the
 * call manager; a removed chat ("removeChatroom", with its "topic") is taken off the account by
 * RemoveChatroomWorker.
 */
class MyFirebaseMessagingService(private val context: Context) {

    fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        data["message"]?.let { notifyMessage(it) }
        data["call"]?.let { call ->
            val account = account(call)
            if (account >= 0) SmsApp.handler.post { CallManager.instance.onEvent(account, call) }
        }
        data["removeChatroom"]?.let { body ->
            val account = account(body)
            if (account < 0) return@let
            val input = Data.Builder()
                .putInt("current_account", account)
                .putString("body", body)
                .putString("topic", data["topic"])
                .putInt("selfUserId", AccountManager2.getInstance(account).userId)
                .build()
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(RemoveChatroomWorker::class.java).setInputData(input).build())
        }
    }

    /** One notification per account (MainActivity clears it when it opens): the latest message. */
    private fun notifyMessage(json: String) {
        val account = account(json)
        if (account < 0) return
        val message = MessageApi.toMessage(account, MessageApi.decodeMessage(json))
        val from = JSONObject(json).optJSONObject("from")
        val sender = ContactController.getInstance(account).getName(message.from.userId).ifEmpty { from?.optString("name").orEmpty() }
        val open = Intent(context, MainActivity::class.java)
            .setAction("notification")
            .putExtra("chatRoomId", message.to)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val reply = Intent(open).setAction("notificationReply")
        val replyAction = NotificationCompat.Action.Builder(0, context.getString(R.string.reply),
            PendingIntent.getActivity(context, account, reply, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .addRemoteInput(RemoteInput.Builder("key_text_reply").setLabel(context.getString(R.string.reply)).build())
            .build()
        val notification = NotificationCompat.Builder(context, NotificationChannelManager.getInstance().channelId(account, NotificationChannelType.Messages))
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentTitle(sender)
            .setContentText(message.getPreviewText().ifEmpty { context.getString(R.string.notification_new_message) })
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, account, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .addAction(replyAction)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(account + 1367, notification)
    }

    /** The account of the user a push names; -1 when none of the accounts is that user. */
    private fun account(json: String): Int = AccountManager2.indexOfUser(JSONObject(json).optInt("toUserID"))
}
