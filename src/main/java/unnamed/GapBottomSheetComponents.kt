/*
 * Provides a fading scrim and a remembered modal bottom sheet state for a Material bottom sheet.
 * The scrim animates its alpha toward fully shown or fully hidden from the visible flag. It
 * catches taps and accessibility clicks only while visible, and forwards them to the dismiss
 * callback. The state helper builds a ModalBottomSheetState that skips the half-expanded position
 * and is restored through the Material saver.
 */
package unnamed

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object GapBottomSheetComponents {
    val minSheetHeight: Dp = 56.dp
    val peekSheetHeight: Dp = 125.dp

    @Composable
    fun scrim(
        color: Color,
        onDismissRequest: () -> Unit,
        visible: Boolean
    ) {
        // Color.Unspecified turns the scrim off completely: nothing is drawn and no input is
        // intercepted.
        if (color != Color.Unspecified) {
            val alpha = if (visible) {
                1.0f
            } else {
                0.0f
            }
            val animatedAlpha =
                animateFloatAsState(targetValue = alpha, animationSpec = TweenSpec())
            // When hidden, the scrim gets a bare Modifier, so it keeps painting during the
            // fade-out but lets touches reach the content below. Keying pointerInput on
            // onDismissRequest restarts the tap detector when a new callback arrives.
            val dismissSheet = if (visible) {
                Modifier.pointerInput(onDismissRequest) { detectTapGestures { onDismissRequest.invoke() } }
                    .semantics(mergeDescendants = true) {
                        onClick {
                            onDismissRequest.invoke()
                            true
                        }
                    }
            } else {
                Modifier
            }
            Canvas(Modifier.fillMaxSize().then(dismissSheet)) { drawRect(color = color, alpha = animatedAlpha.value) }
        }
    }

    /**
     * The default dismiss lambda is remembered so that its identity stays stable. It is one of the
     * rememberSaveable inputs, so a new lambda on each recomposition would rebuild the sheet
     * state.
     */
    @Composable
    fun rememberGapModalBottomSheetState(
        initialValue: ModalBottomSheetValue,
        onDismissRequest: (ModalBottomSheetValue) -> Boolean = remember { { true } }
    ): ModalBottomSheetState {
        val defaultConfig = ModalBottomSheetDefaults.AnimationSpec
        val density = LocalDensity.current
        val sheetState = key(initialValue) {
            // The true argument here, in the saver and in the constructor is the
            // skip-half-expanded flag. All three must agree so that a restored state behaves like
            // a new one.
            rememberSaveable(
                initialValue,
                defaultConfig,
                true,
                onDismissRequest,
                density,
                saver = ModalBottomSheetState.Saver(defaultConfig, onDismissRequest, true, density)
            ) {
                ModalBottomSheetState(initialValue, density, onDismissRequest, defaultConfig, true)
            }
        }
        return sheetState
    }
}
