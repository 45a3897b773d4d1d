/*
 * Renders a message image in a 150dp clickable box, with a RemoteImage loading from data.url. A
 * remembered failure counter keys the image so that a failed load is retried by recreating it.
 * Taps and long presses only forward to the caller's callbacks.
 */
package unnamed

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object StickerMessageBody {

    @Composable
    fun stickerMessageBody(
        data: MessageContactCardContent,
        imageZoom: Boolean,
        fromMe: Boolean,
        onLongClick: Callback1,
        onPause: ActionFunction,
        onStart: ActionFunction,
        modifier: Modifier
    ){
        val imageResource = rememberImageResource(data.url)
        // This counts load failures. Because it is the key below, the first failure rebuilds
        // RemoteImage and starts one fresh load.
        val playbackPosition = remember { mutableIntStateOf(0) }
        // a new key value recreates the image below
        key(playbackPosition.intValue) {
            // A tap passes data to onLongClick when imageZoom is true and otherwise calls onPause;
            // a long press always calls onStart. The null indication draws no press feedback.
            val boxModifier = modifier.size(150.dp).combinedClickable(
                interactionSource = null,
                indication = null,
                onLongClick = {
                    onStart.invoke()
                },
                onClick = {
                    if (imageZoom) onLongClick.invoke(data) else onPause.invoke()
                })

            // Once the counter reaches 1, further failures leave it unchanged, so the image is
            // rebuilt at most once.
            RemoteImage(
                resource = imageResource,
                contentDescription = null,
                modifier = boxModifier,
                onFailure = {
                    if (playbackPosition.intValue == 0) playbackPosition.intValue++
                },
                contentAlignment = if (fromMe) Alignment.CenterStart else Alignment.CenterEnd
            )
        }
    }
}
