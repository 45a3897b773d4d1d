/*
 * Relays phone call state broadcasts into a state flow. The anonymous receiver writes each
 * reported CallState into a MutableStateFlow, and getState hands that flow out. Call register
 * before expecting updates and unregister afterwards; both methods print any failure instead of
 * throwing.
 */
package com.pelbenix.messenger.mvvm.data.localdatasource.os.simcardcall

import android.content.Context
import android.content.IntentFilter
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CallState
import unnamed.SimCardCallHandler

class SimCardCallHandlerDefault(
    private val context: Context
) : SimCardCallHandler {


    /**
     * Starts at IDLE, so collectors see IDLE until the first phone state broadcast arrives after
     * register.
     */
    private val state = MutableStateFlow(CallState.IDLE)


    private val receiver: SimCardCallBroadcastReceiver = object : SimCardCallBroadcastReceiver() {
        override fun onStateChanged(callState: CallState) {
            state.value = callState
        }
    }

    override fun getState(): MutableStateFlow<CallState> {
        return state
    }

    override fun register() {
        runCatching {
            // The filter admits only phone state change actions, and RECEIVER_NOT_EXPORTED
            // registers the receiver as not exported.
            ContextCompat.registerReceiver(
                /* context = */ context,
                /* receiver = */ receiver,
                /* filter = */ IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED),
                /* flags = */ ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }.getOrElse {
            it.printStackTrace()
        }
    }

    override fun unregister() {
        runCatching {
            // Android throws when removing a receiver that is not registered, and runCatching
            // turns that into a printed stack trace.
            context.unregisterReceiver(receiver)
        }.getOrElse {
            it.printStackTrace()
        }
    }
}
