package com.pelbenix.messenger.mvvm.data.firebase

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.call.rtc.CallManager
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.data.remoteDataSource.push.MyFirebaseMessagingService
import com.pelbenix.messenger.util.NotificationChannelManager
import com.pelbenix.messenger.util.NotificationChannelType
import com.pelbenix.nasimrezvan.R
import org.json.JSONObject

/**
 * The push handler of calls. A call's offer rings only when the microphone is allowed, since the
 * call can't be answered without it; else the account is told that the call needs it, and the
 * tap opens the app. The call's other pushes go to the call manager, and the pushes that are no
 * call to the message handler.
 */
class CallFcmService(private val context: Context, private val messages: MyFirebaseMessagingService) {

    fun onMessageReceived(message: RemoteMessage) {
        val call = message.data["call"] ?: return messages.onMessageReceived(message)
        val json = JSONObject(call)
        val account = AccountManager2.indexOfUser(json.optInt("toUserID"))
        if (account < 0) return
        if (json.optString("type") != "offer" ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        ) {
            SmsApp.handler.post { CallManager.instance.onEvent(account, call) }
            return
        }
        val intent = Intent(context, MainActivity::class.java).setPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, NotificationChannelManager.getInstance().channelId(account, NotificationChannelType.CallHeadsUp))
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(context.getString(R.string.incoming_call))
            .setContentText(context.getString(R.string.callee_required_permissions_message))
            .setStyle(NotificationCompat.BigTextStyle())
            .setContentIntent(PendingIntent.getActivity(context, 30420893, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(30420893, notification)
    }
}
