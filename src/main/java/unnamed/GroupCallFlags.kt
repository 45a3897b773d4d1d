package unnamed

/** Whether calls' pushes go to the call handler (CallFcmService): a setting, on unless turned off. */
object GroupCallFlags {
    @JvmStatic
    fun isEnabled(): Boolean = AppPreferences.getInstance().getBoolean("GROUP_CALL_ENABLED", true)
}
