/*
 * Compose function for a gallery video footer taking a progress state, a show-progress flag, four
 * callbacks and a Modifier. It builds a changed-flags word, skips its body when the composer
 * allows and nothing changed, and otherwise provides a gallery value around
 * GalleryVideoFooterContent. On exit it registers a restart lambda holding the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public abstract class GalleryVideoFooterKt {
    public static final void GalleryVideoFooter(BooleanStateAlt progress, boolean showProgress, ActionFunction onPlayPauseClick, Callback1 onSliderChange, ActionFunction onLockClick, Callback1 onNextClick, Modifier modifier, Composer composer, int changed) {
        int i;
        Modifier modifier2;
        // The four callbacks must be non-null; getClass throws on null before any composing
        // starts.
        onPlayPauseClick.getClass();
        onSliderChange.getClass();
        onLockClick.getClass();
        onNextClick.getClass();
        Composer startRestartGroup = composer.startRestartGroup(-455190172);
        if ((changed & 6) == 0) {
            // Each argument owns a 3-bit slot in changed, shifted by 3 per argument; if the caller
            // left a slot clear, the composer is asked and writes 4 for changed or 2 for unchanged
            // into it.
            i = (startRestartGroup.changed(progress) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= startRestartGroup.changed(showProgress) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= startRestartGroup.changedInstance(onPlayPauseClick) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= startRestartGroup.changedInstance(onSliderChange) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= startRestartGroup.changedInstance(onLockClick) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            i |= startRestartGroup.changedInstance(onNextClick) ? 131072 : 65536;
        }
        // The seventh slot (bits 19-20) holds modifier.
        if ((changed & 1572864) == 0) {
            i |= startRestartGroup.changed(modifier) ? 1048576 : 524288;
        }
        int i2 = i;
        // Mask 599187 keeps bit 0 and the unchanged bit of all seven slots; it equals 599186
        // (2+16+128+1024+8192+65536+524288) only when all seven unchanged bits are set and bit 0
        // is clear.
        if (startRestartGroup.shouldExecute((599187 & i2) != 599186, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-455190172, i2, -1, "com.pelbenix.messenger.mvvm.screens.galleryplayer.component.footer.GalleryVideoFooter (GalleryVideoFooter.kt:37)");
            }
            ProvideKt.ProvideValue(GalleryProvidedValues.defaultValue, null, ComposableLambdaKt.rememberComposableLambda(1815666833, true, new GalleryVideoFooterContent(modifier, progress, onSliderChange, onLockClick, showProgress, onPlayPauseClick, onNextClick), startRestartGroup, 54), startRestartGroup, ProvidedValue.$stable | 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = modifier;
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableRestartLambda(progress, showProgress, onPlayPauseClick, onSliderChange, onLockClick, onNextClick, modifier2, changed, 2));
        }
    }
}
