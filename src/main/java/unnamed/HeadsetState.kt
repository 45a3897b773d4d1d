package unnamed

/** Whether a wired headset is plugged in, as ACTION_HEADSET_PLUG's "state" extra reports it. */
enum class HeadsetState {
    CONNECTED,
    DISCONNECTED
}
