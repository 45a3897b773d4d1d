/*
 * Runs a foreground service whose notification shows the connection state, and connects every
 * logged-in account when the service is created. onCreate registers statusListener with
 * ConnectionManager, goes foreground with a CONNECTING notification, then connects the accounts.
 * Each later status change rebuilds the notification and posts it under the foreground id,
 * replacing it. onDestroy unregisters the listener and stops connections unless a call is active.
 * The companion start guards against no accounts, a missing channel on O and above, and duplicate
 * starts.
 */
package com.pelbenix.messenger.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.Html
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.mvvm.core.services.call.CallService
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.messenger.util.AndroidUtilities
import unnamed.LocaleController
import com.pelbenix.messenger.util.NotificationChannelManager
import com.pelbenix.messenger.util.NotificationChannelType
import com.pelbenix.messenger.call.rtc.CallManager
import unnamed.ConnectionManager
import com.pelbenix.messenger.sse.ConnectionState as ConnectionStatus
import com.pelbenix.messenger.util.ConnectionListener
import com.pelbenix.nasimrezvan.R

class GapStableConnectionService : Service() {

    /**
     * Only swaps the notification text, for each status ConnectionManager reports while this
     * service is registered.
     */
    val statusListener = object : ConnectionListener {
        override fun onStatusChanged(connectionStatus: ConnectionStatus) {
            notifyNotification(connectionStatus.textResId)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Registered before any connect call below, so statuses those calls report can update the
        // notification.
        ConnectionManager.listeners.add(statusListener)

        // A service started with startForegroundService must call startForeground soon, so this
        // happens before the account loop.
        ServiceCompat.startForeground(
            this, 13791205,
            buildNotification(ConnectionStatus.CONNECTING.textResId),
            1
        )

        // Checks account slots 0, 1 and 2 and skips those not logged in, so with none logged in
        // nothing connects.
        for (iAccount in 0 until 3) {
            if (AccountManager2.getAccount(iAccount).isLoggedIn) {
                ConnectionManager.get(iAccount).apply {
                    connect()
                    setCallback(null)
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return 1
    }

    override fun onDestroy() {
        // Connections stay up while CallManager tracks a call or CallService runs, so ending this
        // service does not cut an active call.
        if (CallManager.instance.callInfo == null &&
            !AndroidUtilities.isServiceRunning(CallService::class.java)
        ) {
            ConnectionManager.stop()
        }
        // Removed in every case, so a destroyed service never rebuilds notifications.
        ConnectionManager.listeners.remove(statusListener)
        super.onDestroy()
    }

    /**
     * Builds an ongoing notification on the current account's stable-connection channel;
     * setOnlyAlertOnce keeps status updates from alerting again, and tapping opens MainActivity.
     */
    fun buildNotification(@StringRes contentId: Int): Notification {
        val textTitle =
            Html.fromHtml("<b>" + LocaleController.getString(R.string.gap_persistence_connection) + "</b>")
        val builder =
            NotificationCompat.Builder(
                this,
                NotificationChannelManager.getInstance().channelId(
                    AccountManager2.currentAccount(),
                    NotificationChannelType.StableConnection
                )
            )
                .setContentTitle(textTitle)
                .setContentText(LocaleController.getString(contentId))
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true)
        val intent = Intent(this, MainActivity::class.java)
        intent.setPackage(packageName)

        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            AndroidUtilities.pendingIntentFlags(0)
        )

        return builder.setContentIntent(pendingIntent)
            .setOngoing(true)
            .setColor(Theme.getColor("primaryColor"))
            .build()
    }

    /**
     * Uses the startForeground id, so the existing notification is replaced rather than a second
     * one added.
     */
    private fun notifyNotification(@StringRes contentId: Int) {
        val notification = buildNotification(contentId)
        with(getSystemService(NOTIFICATION_SERVICE) as NotificationManager) {
            notify(13791205, notification)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // With no accounts there is nothing to connect, so the service is not started.
            if (AccountManager2.accountCount() <= 0) return

            // On Android O and above, only start once the stable connection channel exists
            if (!NotificationChannelManager.getInstance().isChannelCreated(
                    AccountManager2.currentAccount(),
                    NotificationChannelType.StableConnection
                ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ) {
                return
            }

            // Skipping a running service avoids a second startForegroundService; the enabled
            // setting is rechecked here regardless of the caller.
            if (!AndroidUtilities.isServiceRunning(GapStableConnectionService::class.java) &&
                AndroidUtilities.isStableConnectionEnabled()
            ) {
                // Posted to the main looper, so start returns before the service is actually
                // started.
                Handler(Looper.getMainLooper()).post {
                    ContextCompat.startForegroundService(
                        context,
                        Intent(context, GapStableConnectionService::class.java)
                    )
                }
            }
        }
    }
}
