package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pelbenix.messenger.ui.Theme

/** The frame of the passcode screens: the whole window in the theme's background colour. */
@Composable
fun BasePasscodeComponents(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(Theme.getColor("windowBackground")))
    ) {
        content()
    }
}
