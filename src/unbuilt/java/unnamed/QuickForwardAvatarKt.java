/*
 * Composable drawing a 45 dp avatar for a quick-forward entry: the model's image is loaded with a
 * text-avatar placeholder built from its title and color in the default typeface, cropped to fill
 * and clipped to the default outline shape. Around this runs the Compose restart-group protocol,
 * which skips the body for unchanged input and registers a restarter.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.FilterQuality;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;

public abstract class QuickForwardAvatarKt {
    public static final void QuickForwardAvatar(QuickForwardAvatarModel model, Modifier modifier, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(658709614);
        // The lowest flag bits after bit 0 describe the model: if the caller left them 0, the
        // composer is asked, giving 4 for changed and 2 for unchanged; 48 is always ORed into the
        // next slot.
        int i2 = ((i & 6) == 0 ? (startRestartGroup.changed(model) ? 4 : 2) | i : i) | 48;
        // Example: i = 2 gives i2 = 50 and 50 & 19 = 18, so the body is skipped; i = 0 with a
        // changed model gives 52, and 52 & 19 = 16, so it runs.
        if (startRestartGroup.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            modifier = Modifier.Companion_2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(658709614, i2, -1, "com.pelbenix.messenger.mvvm.screens.quickforwardsheet.components.avatar.QuickForwardAvatar (QuickForwardAvatar.kt:19)");
            }
            ColorKt.toArgb_8_81llA(ThemeColors.current().primaryColor);
            Typeface typeface = Typeface.DEFAULT;
            typeface.getClass();
            TextAvatarDrawable placeholder = new TextAvatarDrawable(model.title, ColorKt.toArgb_8_81llA(model.color), typeface, false);
            AsyncImageModel imageModel = ConstantsF.rememberImage(model.image, placeholder, null, null, startRestartGroup, 64, 12);
            Modifier sizedModifier = SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(45.0f));
            GenericOutlineShape.Companion.getClass();
            ImageComposables.image(imageModel, "", ClipKt.clip(sizedModifier, GenericOutlineShape.DEFAULT_SHAPE), null, ContentScale.Companion_2.getCrop(), FilterQuality.Companion.getNone_f_v9h1I(), startRestartGroup, 1572912, 1464);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restarter captures the same arguments, so recomposition can call this function
            // again.
            endRestartGroup.updateScope(new ComposableRestarter(model, modifier, i, 13));
        }
    }
}
