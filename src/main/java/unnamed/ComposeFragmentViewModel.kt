package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.pelbenix.messenger.app.SmsApp
import java.security.MessageDigest

/**
 * The lock screen's state: the digits typed so far and what they are for. With a passcode stored
 * the screen asks for it and unlocks the app when it matches; without one (the lock is being
 * switched on in the privacy settings) it has the user choose one, typed twice, which turns the
 * lock on and closes the screen. Only a hash of the passcode is kept, in the app preferences.
 */
class ComposeFragmentViewModel : ViewModel() {

    enum class Mode { ENTER, CREATE, CONFIRM }

    var mode by mutableStateOf(if (storedHash() != null) Mode.ENTER else Mode.CREATE)
        private set

    var digits by mutableStateOf("")
        private set

    /** Set when the last passcode typed was wrong (or the two new ones differed), until a key is pressed. */
    var error by mutableStateOf(false)
        private set

    var unlocked by mutableStateOf(false)
        private set

    // The new passcode's first typing, held until it is typed again.
    private var firstEntry = ""

    fun type(digit: Char) {
        if (unlocked || digits.length >= PASSCODE_LENGTH) return
        error = false
        digits += digit
        if (digits.length == PASSCODE_LENGTH) submit()
    }

    fun erase() {
        if (digits.isNotEmpty()) digits = digits.dropLast(1)
    }

    private fun submit() {
        val typed = digits
        digits = ""
        when (mode) {
            Mode.ENTER -> if (hash(typed) == storedHash()) unlock() else error = true
            Mode.CREATE -> {
                firstEntry = typed
                mode = Mode.CONFIRM
            }
            Mode.CONFIRM -> if (typed == firstEntry) {
                AppPreferences.put(hash(typed), PASSCODE_KEY)
                AppPreferences.put(true, "APP_LOCK_ENABLED")
                SmsApp.eventBus().post(ScreenLockEvent())
                unlock()
            } else {
                // The two typings differ: the choice starts over.
                firstEntry = ""
                error = true
                mode = Mode.CREATE
            }
        }
    }

    /** The fingerprint was taken in place of the passcode. */
    fun unlockWithFingerprint() {
        if (mode == Mode.ENTER) unlock()
    }

    private fun unlock() {
        LockState.setLocked(false)
        unlocked = true
    }

    companion object {
        const val PASSCODE_LENGTH = 4
        private const val PASSCODE_KEY = "APP_LOCK_PASSCODE"

        private fun storedHash(): String? =
            AppPreferences.getInstance().preferences.getString(PASSCODE_KEY, null)

        private fun hash(passcode: String): String =
            MessageDigest.getInstance("SHA-256").digest(passcode.toByteArray())
                .joinToString("") { "%02x".format(it) }
    }
}
