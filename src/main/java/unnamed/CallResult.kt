package unnamed

/** How a call signal sent to the server ended: taken, or refused with the HTTP status (0: no reply). */
sealed class CallResult {
    object Success : CallResult()

    data class Failure(val code: Int) : CallResult()
}
