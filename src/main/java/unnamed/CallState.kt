package unnamed

/** The SIM phone line's call state, as TelephonyManager.EXTRA_STATE names it. */
enum class CallState {
    IDLE,
    RINGING,
    OFFHOOK
}
