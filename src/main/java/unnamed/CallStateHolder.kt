package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelbenix.messenger.call.rtc.CallManager

/** What the call screen shows of the call on this device (CallManager keeps it), as Compose state. */
class CallStateHolder {
    /** The other side. */
    var userId = 0
    var peerName by mutableStateOf("")
    var state by mutableStateOf(CallManager.State.IDLE)
    /** Seconds since the call went on. */
    var seconds by mutableIntStateOf(0)
    var muted by mutableStateOf(false)
    var speaker by mutableStateOf(false)
    var silenced by mutableStateOf(false)
    var volume by mutableFloatStateOf(1f)
    /** The microphone was refused: the call can't be answered until it is allowed. */
    var microphoneRefused by mutableStateOf(false)
    /** Why the call ended (a string), 0 before. */
    var endReason by mutableIntStateOf(0)

    /** A new call rings. */
    fun ring(userId: Int, name: String) {
        this.userId = userId
        peerName = name
        seconds = 0
        muted = false
        speaker = false
        silenced = false
        microphoneRefused = false
        endReason = 0
    }
}
