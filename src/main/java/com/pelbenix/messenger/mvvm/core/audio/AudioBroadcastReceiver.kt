/*
 * Decodes system broadcasts about a wired headset being plugged or unplugged and about Bluetooth
 * A2DP connection changes into two abstract callbacks for a subclass. Because onReceive is final,
 * every subclass gets the same decoding. For the headset, the "state" extra alone decides; for
 * A2DP, the profile state and a present device extra decide. Other actions, a null intent and
 * in-between A2DP states produce no callback.
 */
package com.pelbenix.messenger.mvvm.core.audio

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import unnamed.BluetoothProfileState
import unnamed.HeadsetState
import unnamed.PermissionUtils
import unnamed.ifSdkAtLeast

// Forwards wired headset and Bluetooth A2DP connection changes to subclasses
abstract class AudioBroadcastReceiver : BroadcastReceiver() {
    /**
     * Subclasses see only the device kind, never the raw intent; an intent with neither action is
     * ignored.
     */
    final override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return

        if (intent.action.equals(Intent.ACTION_HEADSET_PLUG, ignoreCase = false)) {
            // Only 1 counts as plugged; a missing extra defaults to 0, so an intent without it
            // reports a disconnect.
            val state = if (intent.getIntExtra("state", 0) == 1) HeadsetState.CONNECTED else HeadsetState.DISCONNECTED
            when (state) {
                HeadsetState.CONNECTED -> onAudioDeviceConnected(AudioDevice.WIRED_HEADSET)
                HeadsetState.DISCONNECTED -> onAudioDeviceDisconnected(AudioDevice.WIRED_HEADSET)
                else -> {}
            }
        } else if (intent.action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED, ignoreCase = false)) {
            // On API 31 (S) and later the broadcast is dropped when BLUETOOTH_CONNECT is not
            // granted; with a null context no check is made and decoding goes on.
            if (context != null) {
                val permissionDenied =
                    !PermissionUtils.Checker.isGranted(context, Manifest.permission.BLUETOOTH_CONNECT)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && permissionDenied) {
                    return
                }
            }
            // A missing EXTRA_STATE and any value outside 0 to 3 both become DISCONNECTED, so only
            // the CONNECTED and DISCONNECTED branches below reach the callbacks.
            val state = when (
                intent.getIntExtra(
                    BluetoothProfile.EXTRA_STATE,
                    BluetoothProfile.STATE_DISCONNECTED
                )
            ) {
                0 -> BluetoothProfileState.DISCONNECTED
                1 -> BluetoothProfileState.DISCONNECTING
                2 -> BluetoothProfileState.CONNECTED
                3 -> BluetoothProfileState.CONNECTING
                else -> BluetoothProfileState.DISCONNECTED
            }
            when (state) {
                BluetoothProfileState.CONNECTED -> {
                    var device: BluetoothDevice? = null
                    // The getParcelableExtra overload taking a Class exists from API 33; the other
                    // branch uses the older untyped overload.
                    ifSdkAtLeast(
                        33,
                        { device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java) },
                        { device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) }
                    )
                    // The device is only checked for presence and is not passed on; subscribers
                    // learn just that some Bluetooth audio device connected.
                    if (device != null) onAudioDeviceConnected(AudioDevice.BLUETOOTH)
                }

                BluetoothProfileState.DISCONNECTED -> {
                    var device: BluetoothDevice? = null
                    ifSdkAtLeast(
                        33,
                        { device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java) },
                        { device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) }
                    )
                    if (device != null) onAudioDeviceDisconnected(AudioDevice.BLUETOOTH)
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    abstract fun onAudioDeviceConnected(audioDevice: AudioDevice)

    abstract fun onAudioDeviceDisconnected(audioDevice: AudioDevice)
}
