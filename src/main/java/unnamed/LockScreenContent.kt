/*
 * Draws the passcode screen from a ComposeFragmentViewModel: the model's mode picks the title, the
 * length of its digits decides how many dots are filled, and its error flag shows the
 * wrong-passcode line. Each key calls the model's type or erase. When the model reports unlocked,
 * an effect dismisses the lock dialog that getInstance returns, if there is one.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.nasimrezvan.R

private val KEYPAD_ROWS = listOf("123", "456", "789")

/**
 * The lock screen: what to type, one dot per digit, and a keypad. Once the passcode is right the
 * lock dialog that holds this screen is closed.
 */
@Composable
fun LockScreenContent() {
    val model: ComposeFragmentViewModel = viewModel()
    // The effect runs again whenever unlocked changes, so the dialog is dismissed once the flag
    // turns true. dismissAllowingStateLoss lets the dismissal go through even after the host has
    // saved its state.
    LaunchedEffect(model.unlocked) {
        if (model.unlocked) LockScreenDialog.getInstance()?.dismissAllowingStateLoss()
    }
    val textColor = Color(Theme.getColor("defaultTitle"))
    val accent = Color(Theme.getColor("primaryColor"))
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        val title = when (model.mode) {
            ComposeFragmentViewModel.Mode.ENTER -> R.string.lock_enter_passcode
            ComposeFragmentViewModel.Mode.CREATE -> R.string.lock_create_passcode
            ComposeFragmentViewModel.Mode.CONFIRM -> R.string.lock_confirm_passcode
        }
        Text(stringResource(title), color = textColor, fontSize = 18.sp)
        Spacer(Modifier.height(24.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // One dot per passcode position. If the length were four and two digits were typed,
            // dots 0 and 1 would be filled and dots 2 and 3 outlined.
            repeat(ComposeFragmentViewModel.PASSCODE_LENGTH) { i ->
                val dot = Modifier.size(14.dp).clip(CircleShape)
                Box(if (i < model.digits.length) dot.background(accent) else dot.border(1.dp, accent, CircleShape))
            }
        }
        Spacer(Modifier.height(16.dp))
        // The line keeps its height when empty, so the keypad does not jump.
        Text(
            if (model.error) stringResource(R.string.lock_wrong_passcode) else "",
            color = Color(Theme.getColor("errorTitle")),
            fontSize = 14.sp
        )
        Spacer(Modifier.height(24.dp))
        // Each character of a row string becomes a key, so "123" gives the keys 1, 2 and 3. The
        // Char itself is passed to type.
        for (row in KEYPAD_ROWS) {
            Row {
                for (digit in row) KeypadKey(digit.toString(), textColor) { model.type(digit) }
            }
        }
        Row {
            // This empty slot of key size sits under 7, so 0 lines up under 8 and erase under 9.
            Spacer(Modifier.size(KEY_SIZE))
            KeypadKey("0", textColor) { model.type('0') }
            KeypadKey("\u232B", textColor) { model.erase() }
        }
    }
}

/**
 * The keys and the bottom-row spacer share this one size, which keeps the keypad columns aligned.
 */
private val KEY_SIZE = 80.dp

@Composable
private fun KeypadKey(label: String, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(KEY_SIZE).clip(CircleShape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = color, fontSize = 26.sp)
    }
}
