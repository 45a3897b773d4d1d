/*
 * One Callback1 whose variant, fixed at construction, picks which single-argument function invoke
 * runs. Variants read notification, badge and app-lock settings from a PreferencesStore, resolve
 * the system's default ringtone, notification and alarm sounds, draw a rounded outline with an
 * open bottom in a DrawScope, test the sign of an offset, and forward to helper functions in other
 * classes. The argument type each variant casts to must match what the caller passes, or a
 * ClassCastException follows.
 */
package unnamed;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.compose.foundation.gestures.OffsetSmoother;
import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.material.OutlinedTextFieldKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.StrokeJoin;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.window.PopupLayout;
import androidx.work.impl.utils.PreferenceUtils;

public final class SettingsLookup implements Callback1 {
    /**
     * Selects the case in invoke; any value other than 0 to 28 falls through to the default
     * branch.
     */
    public final int variant;

    public SettingsLookup(int i) {
        this.variant = i;
    }

    @Override // unnamed.Callback1
    public final Object invoke(Object obj) {
        // Shared return value for the variants that act only by side effect, 20 and 21.
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.variant) {
            // Variants 0 to 8 each read one boolean key; every key defaults to true except
            // persistent_connection_status, which defaults to false. Variants 5 and 6 read the
            // same keys as 0 and 1.
            case 0:
                return Boolean.valueOf(AnimatedEntryScope.readBoolean((PreferencesStore) obj, "badge_messages", true));
            case 1:
                return Boolean.valueOf(AnimatedEntryScope.readBoolean((PreferencesStore) obj, "badge_bots", true));
            case 2:
                return Boolean.valueOf(AnimatedEntryScope.readBoolean((PreferencesStore) obj, "in_app_show", true));
            case 3:
                return Boolean.valueOf(AnimatedEntryScope.readBoolean((PreferencesStore) obj, "in_app_vibration", true));
            case 4:
                return Boolean.valueOf(AnimatedEntryScope.readBoolean((PreferencesStore) obj, "in_app_ringtone", true));
            case 5:
                return Boolean.valueOf(AnimatedEntryScope.readBoolean((PreferencesStore) obj, "badge_messages", true));
            case 6:
                return Boolean.valueOf(AnimatedEntryScope.readBoolean((PreferencesStore) obj, "badge_bots", true));
            case 7:
                return Boolean.valueOf(AnimatedEntryScope.readBoolean((PreferencesStore) obj, "global_enabled", true));
            case 8:
                return Boolean.valueOf(AnimatedEntryScope.readBoolean((PreferencesStore) obj, "persistent_connection_status", false));
            case 9:
                Context context = (Context) obj;
                // getClass() here only throws NullPointerException on a null argument; the Context
                // is not used otherwise.
                context.getClass();
                Uri uri = Settings.System.DEFAULT_RINGTONE_URI;
                // If the Settings constant is null, fall back to RingtoneManager's default URI for
                // the ringtone type; variants 10 and 11 do the same for the notification and alarm
                // types.
                return uri == null ? RingtoneManager.getDefaultUri(1) : uri;
            case 10:
                Context context2 = (Context) obj;
                context2.getClass();
                Uri uri2 = Settings.System.DEFAULT_NOTIFICATION_URI;
                return uri2 == null ? RingtoneManager.getDefaultUri(2) : uri2;
            case 11:
                Context context3 = (Context) obj;
                context3.getClass();
                Uri uri3 = Settings.System.DEFAULT_ALARM_ALERT_URI;
                return uri3 == null ? RingtoneManager.getDefaultUri(4) : uri3;
            case 12:
                return OffsetSmoother.b((Long) obj);
            case 13:
                return OffsetSmoother.a((Long) obj);
            case 14:
                // Doubles with int arithmetic, so 7 gives 14, and results past Integer.MAX_VALUE
                // wrap to negative.
                return Integer.valueOf(((Integer) obj).intValue() * 2);
            case 15:
                return Integer.valueOf(((Integer) obj).intValue() * 2);
            case 16:
                return OutlinedTextFieldKt.e((SemanticsPropertyReceiver) obj);
            case 17:
                return OutlinedTextFieldKt.a((SemanticsPropertyReceiver) obj);
            case 18:
                return OutlinedTextFieldKt.d((SemanticsPropertyReceiver) obj);
            case 19:
                return PagerMeasureKt.a((Placeable.PlacementScope) obj);
            case 20:
                // Outline open at the bottom: both side edges with rounded top corners.
                DrawScope drawScope = (DrawScope) obj;
                drawScope.getClass();
                // The stroke is 1dp and the top corners use a 28dp radius; inset is half the
                // stroke so the line stays inside the bounds. At density 2 on a 200 by 100 px
                // canvas this gives stroke 2, inset 1 and radius 56.
                float strokeWidth = drawScope.toPx_0680j_4(Dp.constructor_impl(1.0f));
                float inset = strokeWidth / 2.0f;
                float cornerRadius = drawScope.toPx_0680j_4(Dp.constructor_impl(28.0f));
                Path path = AndroidPath_androidKt.Path();
                // The low 32 bits of the packed size hold the height, so in the example the path
                // starts at the bottom-left point (1, 100).
                path.moveTo(inset, Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() & 4294967295L)));
                path.lineTo(inset, cornerRadius);
                float cornerSize = cornerRadius * 2.0f;
                // Top-left arc in rect (1, 1, 112, 112), starting at 180 degrees and sweeping 90
                // to reach the top edge.
                path.arcTo(new Rect(inset, inset, cornerSize, cornerSize), 180.0f, 90.0f, false);
                // The high 32 bits hold the width, so in the example the top edge runs to x = 200
                // - 56 = 144.
                path.lineTo(Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() >> 32)) - cornerRadius, inset);
                Rect rect = new Rect(Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() >> 32)) - cornerSize, inset, Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() >> 32)) - inset, cornerSize);
                // Top-right arc in rect (88, 1, 199, 112); the right edge then drops back to (199,
                // 100), and no bottom edge is drawn.
                path.arcTo(rect, 270.0f, 90.0f, false);
                path.lineTo(Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() >> 32)) - inset, Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() & 4294967295L)));
                // Strokes the open path in the current theme's outline color with round joins.
                PathDrawer.drawPath(drawScope, path, ThemeColors.current().outline, 0.0f, new Stroke(strokeWidth, 0.0f, 0, StrokeJoin.Companion.getRound_LxFBmk8(), null, 22, null), null, 0, 52, null);
                return unit;
            case 21:
                ((String) obj).getClass();
                return unit;
            case 22:
                // The high 32 bits of the packed Offset hold x, so this is true only when x is
                // negative.
                return Boolean.valueOf(Float.intBitsToFloat((int) (((Offset) obj).unbox_impl() >> 32)) < 0.0f);
            case 23:
                return Boolean.valueOf(Float.intBitsToFloat((int) (((Offset) obj).unbox_impl() >> 32)) < 0.0f);
            case 24:
                return PopupLayout.d((PopupLayout) obj);
            case 25:
                return PreferenceUtils.a((Long) obj);
            case 26:
                PreferencesStore preferencesStore = (PreferencesStore) obj;
                preferencesStore.getClass();
                // Reads the timestamp stored under the last-background key; its type and the
                // result for a missing key come from PreferencesStore.getLong.
                return preferencesStore.getLong("app_lock_last_background_timestamp");
            case 27:
                PreferencesStore preferencesStore2 = (PreferencesStore) obj;
                preferencesStore2.getClass();
                String mode = preferencesStore2.getString("app_passcode_mode");
                String value = preferencesStore2.getString("app_passcode_value");
                // Both the mode and the passcode value must be stored; if either is missing,
                // invoke returns null instead of a PasscodeConfig.
                if (mode == null || value == null) {
                    return null;
                }
                PasscodeMode.Companion.getClass();
                return new PasscodeConfig(PasscodeModeParser.fromValue(mode), value);
            case 28:
                PreferencesStore preferencesStore3 = (PreferencesStore) obj;
                preferencesStore3.getClass();
                // The stored duration id defaults to the one-minute id and is converted back to a
                // TimeDuration by fromId.
                int activationTime = preferencesStore3.getInt("app_lock_activation_time", TimeDuration.ONE_MINUTE.getId());
                TimeDuration.Companion.getClass();
                return TimeDurationFactory.fromId(activationTime);
            default:
                PreferencesStore preferencesStore4 = (PreferencesStore) obj;
                preferencesStore4.getClass();
                // Every unmatched variant reads incoming_call_privacy as an int, with a default of
                // 1.
                return Integer.valueOf(preferencesStore4.getInt("incoming_call_privacy", 1));
        }
    }
}
