package unnamed

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A surface filled with the background's colour, the content on top. */
@Composable
fun SolidSurface(modifier: Modifier, background: SolidBackground, content: @Composable () -> Unit) {
    Surface(modifier = modifier, color = Color(background.color.toULong()), content = content)
}
