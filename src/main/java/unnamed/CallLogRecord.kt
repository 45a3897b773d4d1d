package unnamed

/** A call of the call log: how it ended, how long it lasted (seconds) and who took part. */
data class CallLogRecord(
    val status: CallStatus?,
    val duration: Int,
    val participants: List<Participant>,
) : CallLogModel
