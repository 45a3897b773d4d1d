package com.pelbenix.messenger.util

import com.pelbenix.messenger.sse.ConnectionState

/** Told on the main thread each time one of the accounts' connections changes its state. */
interface ConnectionListener {
    fun onStatusChanged(connectionStatus: ConnectionState)
}
