package com.pelbenix.messenger.mvvm.screens.call

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.call.rtc.CallManager
import unnamed.callScreen

/**
 * The call screen (CallScreenComposer.callScreen over the call manager's state), shown over the
 * lock screen: the incoming-call notification and the ongoing call's open it. Leaving it leaves
 * the call on; the chat's call bar and the ongoing notification come back to it.
 */
class GroupCallActivity : ComponentActivity() {
    /** Turns the screen off while the phone is at the ear. */
    private var proximity: PowerManager.WakeLock? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        val calls = CallManager.instance
        val screen = calls.screen
        setContent {
            callScreen(
                screen,
                onAnswer = calls::answer,
                onReject = calls::reject,
                onMuteChange = calls::mute,
                onSpeakerChange = calls::speaker,
                onHangUp = calls::hangUp,
                onMinimize = ::finish,
                onOpenChat = {
                    // The private chat with the other side, as a contact's row opens it.
                    startActivity(Intent(this, MainActivity::class.java).putExtra("identifier", screen.userId)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    finish()
                },
                onClose = ::finish,
                onVolumeChange = calls::volume,
                onShown = {
                    val power = getSystemService(Context.POWER_SERVICE) as PowerManager
                    proximity = power.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "messenger:call").also { it.acquire() }
                },
                onHidden = {
                    proximity?.release()
                    proximity = null
                },
                onMicrophoneResult = { granted -> if (granted) calls.answer() else screen.microphoneRefused = true },
                onSilence = calls::silence,
                onOpenSettings = {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                },
                onLockScreenSettings = {
                    startActivity(Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.fromParts("package", packageName, null)))
                },
                onBack = ::finish,
                modifier = Modifier,
            )
        }
    }
}
