package unnamed

/**
 * The payload of a call event ("callData"). A payload that describes a finished call turns itself
 * into the call-log entry the history shows.
 */
interface CallData {
    fun <K : CallLogModel> toCallLog(): K
}
