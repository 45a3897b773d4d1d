package unnamed

/** How a call ended, by its value on the wire (CallLogResponse.status). */
enum class CallStatus(val value: String) {
    ANSWERED("answered"),
    MISSED("missed"),
    REJECTED("rejected"),
    BUSY("busy"),
    DROPPED("dropped");

    companion object {
        /** null for a value this version doesn't know. */
        @JvmStatic
        fun fromValue(value: String): CallStatus? = entries.firstOrNull { it.value == value }
    }
}
