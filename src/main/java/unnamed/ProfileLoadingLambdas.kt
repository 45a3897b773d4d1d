/*
 * Composable body of a full-screen loading view: a Box filling the space centres a progress ring
 * tinted with the current theme's primary colour, wrapped once as a ComposableLambda.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** ProfileLoadingScreen's content: a progress ring in the middle while the profile loads. */
object ProfileLoadingLambdas {
    private val progress: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(ThemeColors.current().primaryColor.toULong()))
        }
    }

    @JvmField
    val content: ComposableLambda = composableLambdaInstance(-834601270, false, progress)
}
