package unnamed

/** An entry of the call history, as built from a call event's payload by [CallData.toCallLog]. */
interface CallLogModel
