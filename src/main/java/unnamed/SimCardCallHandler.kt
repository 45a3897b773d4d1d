package unnamed

import kotlinx.coroutines.flow.StateFlow

/** Follows calls on the SIM line, so the app's own calls and voice playback can yield to them. */
interface SimCardCallHandler {
    fun getState(): StateFlow<CallState>

    fun register()

    fun unregister()
}
