package unnamed

/** How long the account took part in a call, in seconds, as it reports it to the server. */
data class CallDuration(val seconds: Int)
