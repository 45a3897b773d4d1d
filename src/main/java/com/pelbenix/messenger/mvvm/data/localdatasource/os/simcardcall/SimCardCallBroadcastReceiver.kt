/*
 * Reads the phone-state extra of each broadcast, maps the three known telephony states to a
 * CallState, and hands it to the subclass's onStateChanged; any other action or state ends the
 * call here.
 */
package com.pelbenix.messenger.mvvm.data.localdatasource.os.simcardcall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import unnamed.CallState

/** Turns ACTION_PHONE_STATE_CHANGED broadcasts into [CallState]s for a subclass. */
abstract class SimCardCallBroadcastReceiver : BroadcastReceiver() {

    /**
     * A null intent fails the action check too, so the lines below can use intent as non-null.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) return
        val callState = when (intent.getStringExtra(TelephonyManager.EXTRA_STATE)) {
            TelephonyManager.EXTRA_STATE_RINGING -> CallState.RINGING
            TelephonyManager.EXTRA_STATE_OFFHOOK -> CallState.OFFHOOK
            TelephonyManager.EXTRA_STATE_IDLE -> CallState.IDLE
            // A broadcast without a known state says nothing new.
            else -> return
        }
        onStateChanged(callState)
    }

    /**
     * Called once per recognised broadcast, even when it repeats the previous state.
     */
    abstract fun onStateChanged(callState: CallState)
}
