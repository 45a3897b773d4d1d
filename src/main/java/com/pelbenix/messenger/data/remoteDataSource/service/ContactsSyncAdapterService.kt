/*
 * A Service whose onBind returns null, so no client can bind to it.
 */
package com.pelbenix.messenger.data.remoteDataSource.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ContactsSyncAdapterService: Service(){
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
