/*
 * A two-argument Compose lambda with two variants set by constructor. Kind 0 forwards enabled,
 * checked, an interaction source and text field colors to TextFieldDefaults.e and returns its
 * result; kind 1 emits a PasswordField for a field state. The source and colors fields are untyped
 * so each variant can store its own pair, and invoke casts them back according to kind.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class PasswordFieldContent implements BinaryFunction {

    public final Object source;
    public final Object colors;

    public final boolean enabled;
    public final boolean checked;

    public PasswordFieldContent(TextFieldColors textFieldColors, boolean enabled, boolean checked, InteractionSource sourceParam) {
        this.kind = 0;
        this.enabled = enabled;
        this.checked = checked;
        this.source = sourceParam;
        this.colors = textFieldColors;
        return;
    }

    public PasswordFieldContent(FieldState fieldState, boolean enabled, boolean checked, Callback1 callback1) {
        this.kind = 1;
        this.source = fieldState;
        this.enabled = enabled;
        this.checked = checked;
        this.colors = callback1;
        return;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        final Object colors = this.colors;
        final Object source = this.source;
        switch (this.kind) {
            case 0: {
                InteractionSource interactionSource = (InteractionSource) source;
                TextFieldColors textFieldColors = (TextFieldColors) colors;
                Composer composer = (Composer) o;
                int i = ((Integer) o2).intValue();
                return TextFieldDefaults.e(enabled, checked, interactionSource, textFieldColors, composer, i);
            }
            default: {
                FieldState fieldState = (FieldState) source;
                Callback1 callback1 = (Callback1) colors;
                Composer composer2 = (Composer) o;
                int i2 = ((Integer) o2).intValue();
                boolean changed;
                // Bits 0 and 1 of the flags decide whether this group may be skipped: exactly 2
                // means nothing changed, so 2 or 6 give changed false while 0, 1 or 3 give true.
                // shouldExecute then gets that answer and bit 0, and a false result skips to the
                // group end.
                if ((i2 & 3) == 2) {
                    changed = false;
                } else {
                    changed = true;
                }
                if (!composer2.shouldExecute(changed, i2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    // Trace events bracket the PasswordField call only while tracing is running;
                    // the key and label passed here are fixed for this group.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1803968626, i2, -1, "com.pelbenix.messenger.mvvm.screens.login.twostepverification.Password.<anonymous> (TwoStepVerificationScreen.kt:173)");
                    }
                    boolean enabledOrChecked;
                    // The field counts as enabled when either flag is set, so both false is the
                    // only case that passes false; the last argument passes 0 as the changed
                    // flags.
                    if (enabled || checked) {
                        enabledOrChecked = true;
                    } else {
                        enabledOrChecked = false;
                    }
                    PasswordFieldKt.PasswordField(fieldState, enabledOrChecked, callback1, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
}
