/*
 * Packs many unrelated one-argument functions into one Callback1, with the mode given at
 * construction picking which one invoke runs. Most modes cast the argument to the type they
 * expect, pass it to a static helper and return its result. The rest read a setting from
 * PreferencesStore (account indices, theme id, theme mode), choose a kotlinx.serialization
 * serializer for a class, test for null, or inflate an emoji text item. A wrong argument type for
 * the mode throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.SurfaceKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.SystemIdInfoDao_Impl;

import java.util.List;

import kotlinx.serialization.KSerializer;

public final class ValueTransformer implements Callback1 {
    public final int mode;

    public ValueTransformer(final int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        KSerializer serializer = null;
        // Modes 0 to 28 have their own branch; any other value, negative ones included, runs the
        // theme-mode branch under default.
        switch (mode) {
            case 0: {
                // Modes 0, 1, 6, 7, 11 and 13 to 26 hand the cast argument to a static helper and
                // return whatever it returns.
                return SaversKt.U(o);
            }
            case 1: {
                return ScrollState.d((Integer)o);
            }
            case 2: {
                final PreferencesStore preferencesStore = (PreferencesStore)o;
                // getClass() throws NullPointerException for a null argument, so this and the
                // other preference, class and context modes reject null before reading.
                preferencesStore.getClass();
                preferencesStore.getInt("selected_account_index");
                // Mode 2 returns the value stored under "in_login_account_index", the same as mode
                // 5.
                return preferencesStore.getInt("in_login_account_index");
            }
            case 3: {
                final PreferencesStore preferencesStore = (PreferencesStore)o;
                preferencesStore.getClass();
                // Modes 3 and 4 both return the stored "selected_account_index" value.
                return preferencesStore.getInt("selected_account_index");
            }
            case 4: {
                final PreferencesStore preferencesStore = (PreferencesStore)o;
                preferencesStore.getClass();
                return preferencesStore.getInt("selected_account_index");
            }
            case 5: {
                final PreferencesStore preferencesStore = (PreferencesStore)o;
                preferencesStore.getClass();
                return preferencesStore.getInt("in_login_account_index");
            }
            case 6: {
                return SelectionMagnifierKt.b((Offset)o);
            }
            case 7: {
                return SelectionMagnifierKt.d((AnimationVector2D)o);
            }
            case 8: {
                // Mode 8 returns a Boolean that is true only when the argument is null.
                return o == null;
            }
            case 9: {
                final KotlinClass kotlinClass = (KotlinClass)o;
                kotlinClass.getClass();
                // Mode 9 returns the serializer the lookup finds. Without one, it returns an
                // InterfaceSerializer when the class is an interface, and null otherwise.
                final KSerializer found = SerializerLookup.serializerOrNull(kotlinClass);
                if (found == null) {
                    if (ConstantsB.getJavaClass(kotlinClass).isInterface()) {
                        serializer = new InterfaceSerializer(kotlinClass);
                    }
                } else {
                    serializer = found;
                }
                return serializer;
            }
            case 10: {
                final KotlinClass kotlinClass = (KotlinClass)o;
                kotlinClass.getClass();
                // Mode 10 chooses a serializer the same way as mode 9 but wraps it with
                // nullable(...). When none is found and the class is not an interface, it returns
                // null.
                KSerializer found = SerializerLookup.serializerOrNull(kotlinClass);
                if (found == null) {
                    if (ConstantsB.getJavaClass(kotlinClass).isInterface()) {
                        found = new InterfaceSerializer(kotlinClass);
                    } else {
                        found = null;
                    }
                }
                if (found != null) {
                    return ConstantsD.nullable(found);
                }
                return serializer;
            }
            case 11: {
                return SnapshotKt.a((SnapshotIdSet)o);
            }
            // Mode 12 only checks the placement scope for null and returns Unit.
            case 12: {
                ((Placeable.PlacementScope)o).getClass();
                return Unit.INSTANCE;
            }
            case 13: {
                return SurfaceKt.b((SemanticsPropertyReceiver)o);
            }
            case 14: {
                return SuspendAnimationKt.f((AnimationScope)o);
            }
            case 15: {
                return SuspendAnimationKt.i((AnimationScope)o);
            }
            case 16: {
                return SuspendAnimationKt.b((AnimationScope)o);
            }
            case 17: {
                return SystemIdInfoDao_Impl.c((SQLiteConnection)o);
            }
            case 18: {
                return TextFieldKeyInput.d((TextFieldValue)o);
            }
            case 19: {
                return TextFieldScrollerPosition.b((List)o);
            }
            case 20: {
                return TextFieldSelectionManager.a((TextFieldValue)o);
            }
            case 21: {
                return TextFieldValue.b(o);
            }
            case 22: {
                return TextInputServiceAndroid.b((List)o);
            }
            case 23: {
                return TextInputServiceAndroid.c((ImeAction)o);
            }
            case 24: {
                return TextInputServiceAndroid.e((List)o);
            }
            case 25: {
                return TextInputServiceAndroid.a((ImeAction)o);
            }
            case 26: {
                return TextKt.e((TextLayoutResult)o);
            }
            case 27: {
                final Context context = (Context)o;
                context.getClass();
                // Inflates the item_text_emoji layout with no parent view, so no parent's layout
                // params are applied.
                return View.inflate(context, LayoutResources.item_text_emoji, null);
            }
            case 28: {
                final PreferencesStore preferencesStore = (PreferencesStore)o;
                preferencesStore.getClass();
                // Mode 28 returns the stored "current_theme_id" integer.
                return preferencesStore.getInt("current_theme_id");
            }
            default: {
                final PreferencesStore preferencesStore = (PreferencesStore)o;
                preferencesStore.getClass();
                // A stored string is turned into the ThemeMode constant of that name; with no
                // stored value, the result is ThemeMode.LIGHT.
                final String string = preferencesStore.getString("current_theme_mode");
                if (string != null) {
                    final ThemeMode value = ThemeMode.valueOf(string);
                    if (value != null) {
                        return value;
                    }
                }
                return ThemeMode.LIGHT;
            }
        }
    }
}
