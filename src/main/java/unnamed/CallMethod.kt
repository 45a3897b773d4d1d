package unnamed

/** How a call is made, by its key on the wire (CallRequest.method, CallLogResponse.method). */
enum class CallMethod(val key: String) {
    AUDIO("audio"),
}
