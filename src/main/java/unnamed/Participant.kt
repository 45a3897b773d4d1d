package unnamed

/** One who took part in a call, as the call log shows them. */
data class Participant(
    val userId: Int,
    val username: String?,
    val nickname: String,
    val avatarSid: String?,
    val uuid: String,
    val isDeleted: Boolean,
)
