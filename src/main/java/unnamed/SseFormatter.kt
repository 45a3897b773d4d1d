package unnamed

/** Writes the fields of a server-sent event in their wire form. */
object SseFormatter {
    /**
     * Writes one "name: value" line per line of the value, each ended by CRLF; a null value writes
     * nothing. An empty name makes the lines comments.
     */
    @JvmStatic
    fun appendField(value: Any?, name: String, sb: StringBuilder) {
        value?.toString()?.split("\r\n", "\r", "\n")?.forEach { sb.append(name).append(": ").append(it).append("\r\n") }
    }
}
