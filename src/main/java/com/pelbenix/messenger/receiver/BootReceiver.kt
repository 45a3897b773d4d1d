/*
 * On a boot-completed broadcast, starts the stable connection service when the setting is enabled
 * and otherwise stops it; any other action or a null context does nothing.
 */
package com.pelbenix.messenger.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelbenix.messenger.services.GapStableConnectionService
import com.pelbenix.messenger.util.AndroidUtilities

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            context?.apply {
                if (AndroidUtilities.isStableConnectionEnabled()) {
                    // start rechecks accounts, channel and running state itself, so this call may
                    // still start nothing.
                    GapStableConnectionService.start(this)
                } else {
                    stopService(Intent(this, GapStableConnectionService::class.java))
                }
            }
        }
    }
}
