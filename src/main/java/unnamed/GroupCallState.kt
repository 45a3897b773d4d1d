package unnamed

/**
 * State of the group call a call message tells of. MessageModel keeps it and parcels it by name;
 * no code names a state yet, so the constants are not known.
 */
enum class GroupCallState
