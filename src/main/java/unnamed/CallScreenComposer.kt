/*
 * Draws the call screen in Compose with fixed colours of its own rather than the app theme's. The
 * screen keeps no call state itself: it reads everything from the CallStateHolder and sends every
 * action out through a callback, so the host changes the state and the screen recomposes. The call
 * state picks one of three control sets: ringing, connecting or connected, and anything else. The
 * microphone permission launcher is the only thing it remembers across recompositions.
 */
@file:JvmName("CallScreenComposer")

package unnamed

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.pelbenix.messenger.call.rtc.CallManager
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R

/**
 * These colours stay the same whatever the app theme is.
 */
private val background = Color(0xFF17212B)
private val text = Color.White
private val note = Color(0xFFB0BEC5)
private val accept = Color(0xFF2E7D32)
private val decline = Color(0xFFC62828)

/**
 * The call screen: who the call is with and how it stands, and the controls of that state. A
 * ringing call is answered (the microphone asked for first, its answer handed to
 * onMicrophoneResult), declined or silenced; one on its way or on is muted, put on the
 * loudspeaker, made louder or softer, hung up or left on (minimize) for the chat; an ended one
 * is closed. While it shows, onShown and onHidden bracket it (the host turns the screen off at
 * the ear). Notes offer the settings a call needs: the microphone, and showing calls over the
 * lock screen.
 */
@Composable
fun callScreen(
    state: CallStateHolder,
    onAnswer: () -> Unit,
    onReject: () -> Unit,
    onMuteChange: (Boolean) -> Unit,
    onSpeakerChange: (Boolean) -> Unit,
    onHangUp: () -> Unit,
    onMinimize: () -> Unit,
    onOpenChat: () -> Unit,
    onClose: () -> Unit,
    onVolumeChange: (Float) -> Unit,
    onShown: () -> Unit,
    onHidden: () -> Unit,
    onMicrophoneResult: (Boolean) -> Unit,
    onSilence: () -> Unit,
    onOpenSettings: () -> Unit,
    onLockScreenSettings: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // The launcher is registered on every composition, whatever the call state, so it exists when
    // the answer button needs it. Its result goes only to onMicrophoneResult; the screen does not
    // answer the call on a grant.
    val microphone = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onMicrophoneResult)
    // Keyed on Unit, so onShown runs once when the screen enters composition and onHidden once
    // when it leaves, not on recompositions.
    DisposableEffect(Unit) {
        onShown()
        onDispose { onHidden() }
    }
    // While the screen is composed, Back goes to onBack instead of the activity's default
    // handling.
    BackHandler(onBack = onBack)
    Column(
        modifier.fillMaxSize().background(background).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text(state.peerName, color = text, fontSize = 28.sp)
        // A connected call shows its elapsed time: 65 seconds is passed as 65000 milliseconds.
        // Otherwise endReason is a string resource id, and 0 means there is no reason to show,
        // which gives empty text instead of a lookup of resource 0.
        Text(
            when (state.state) {
                CallManager.State.RINGING -> stringResource(R.string.incoming_call)
                CallManager.State.CONNECTING -> stringResource(R.string.call_connecting)
                CallManager.State.CONNECTED -> AndroidUtilities.formatDuration(state.seconds * 1000L)
                else -> if (state.endReason != 0) stringResource(state.endReason) else ""
            },
            color = note,
        )
        when (state.state) {
            CallManager.State.RINGING -> {
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    Button(onReject, colors = ButtonDefaults.buttonColors(containerColor = decline)) { Text(stringResource(R.string.call_decline)) }
                    Button({
                        // The permission is checked at the moment of the tap. When it is granted
                        // the call is answered directly; otherwise only the request is launched,
                        // and onAnswer is not called here.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            onAnswer()
                        } else {
                            microphone.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    }, colors = ButtonDefaults.buttonColors(containerColor = accept)) { Text(stringResource(R.string.call_answer)) }
                }
                // The silence action disappears once the host marks the ringing as silenced.
                if (!state.silenced) {
                    TextButton(onSilence) { Text(stringResource(R.string.call_silence), color = text) }
                }
                // Shown after the host records a refused microphone request; the note leads to the
                // app's settings.
                if (state.microphoneRefused) {
                    Text(stringResource(R.string.call_microphone_needed), color = note)
                    TextButton(onOpenSettings) { Text(stringResource(R.string.call_open_settings), color = text) }
                }
                // canUseFullScreenIntent exists only from API 34, so older devices never show this
                // note. It is checked on each recomposition, so a change made in settings shows up
                // the next time the screen recomposes.
                if (Build.VERSION.SDK_INT >= 34 && !(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).canUseFullScreenIntent()) {
                    TextButton(onLockScreenSettings) { Text(stringResource(R.string.lock_screen_permission_title), color = text) }
                }
            }
            // Connecting and connected share these controls, so mute and loudspeaker can be set
            // before the call connects.
            CallManager.State.CONNECTING, CallManager.State.CONNECTED -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.call_mute), color = text)
                    Switch(state.muted, onMuteChange)
                    Text(stringResource(R.string.call_speaker), color = text, modifier = Modifier.padding(start = 24.dp))
                    Switch(state.speaker, onSpeakerChange)
                }
                // With Slider's default range, the volume moves between 0 and 1.
                Slider(state.volume, onVolumeChange)
                Button(onHangUp, colors = ButtonDefaults.buttonColors(containerColor = decline)) { Text(stringResource(R.string.call_hang_up)) }
                Row {
                    TextButton(onMinimize) { Text(stringResource(R.string.call_minimize), color = text) }
                    TextButton(onOpenChat) { Text(stringResource(R.string.call_open_chat), color = text) }
                }
            }
            else -> Row {
                TextButton(onOpenChat) { Text(stringResource(R.string.call_open_chat), color = text) }
                TextButton(onClose) { Text(stringResource(R.string.close), color = text) }
            }
        }
    }
}
