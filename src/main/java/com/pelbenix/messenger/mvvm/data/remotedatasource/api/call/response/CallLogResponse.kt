/*
 * Serializable call log payload that also acts as CallData and turns itself into a CallLogRecord.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.response

import kotlinx.serialization.Serializable
import unnamed.CallData
import unnamed.CallLogModel
import unnamed.CallLogRecord
import unnamed.CallMethod
import unnamed.CallStatus
import unnamed.Participant

/**
 * When method is missing from the incoming JSON, it defaults to the AUDIO key.
 */
@Serializable
data class CallLogResponse(
    val status: String,
    val duration: Int,
    val method: String = CallMethod.AUDIO.key,
    val participants: List<ParticipantResponse>
) : CallData {

    /**
     * Converts the status text through CallStatus.fromValue, copies each ParticipantResponse field
     * by field into a Participant, then casts the record to the requested K.
     */
    override fun <K : CallLogModel> toCallLog(): K = CallLogRecord(
        status = CallStatus.fromValue(status),
        duration = duration,
        participants = participants.map { participant ->
            Participant(
                userId = participant.userId,
                username = participant.username,
                nickname = participant.nickname,
                avatarSid = participant.avatarSid,
                uuid = participant.uuid,
                isDeleted = participant.isDeleted
            )
        }
    ) as K
}
