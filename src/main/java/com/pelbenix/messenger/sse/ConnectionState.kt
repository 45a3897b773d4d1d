package com.pelbenix.messenger.sse

import androidx.annotation.StringRes
import com.pelbenix.nasimrezvan.R
import unnamed.LocaleController

/**
 * Where an account's connection to the server stands. The chat screen tells "no network" apart
 * from "connecting"; the stable-connection service shows textResId in its notification.
 */
enum class ConnectionState(@StringRes val textResId: Int) {
    /** Not started yet, or stopped. */
    DISCONNECTED(R.string.connection_status_disconnected),
    WAITING_FOR_NETWORK(R.string.connection_status_no_internet),
    CONNECTING(R.string.connection_status_connecting),
    CONNECTED(R.string.connection_status_connected);

    /** The state's text, as the account's screens show it. */
    fun getTitle(account: Int): String = LocaleController.getString(textResId)
}
