/*
 * Maps one argument to a result, with the kind fixed at construction picking one of 29 numbered
 * cases or the default in the switch in invoke. The cases are unrelated: some pass the argument to
 * Compose, window-embedding or font helpers, some double or negate-and-double an Integer, format a
 * Byte as two hex digits, wrap a Boolean in a ToggleState, read an id, enum name or value field,
 * or map an ItemGroup's items to their values. Cases that only check their argument for null
 * return the shared UnitValue. Each case casts obj to its own type, so a caller must pass the type
 * its kind expects or get a ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;
import androidx.compose.material.DrawerState;
import androidx.compose.material.DrawerValue;
import androidx.compose.material.ExposedDropdownMenuDefaults;
import androidx.compose.material.FloatingActionButtonKt;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusEnterExitScope;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.window.embedding.EmbeddingBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups many unrelated one-argument functions in one class; kind selects which one runs.
 */
public final class DispatchFunction2 implements Callback1 {
    /**
     * Never changes after construction; 0 to 28 select a numbered case, and any other value, 29
     * included, runs the default branch.
     */
    public final int kind;

    public DispatchFunction2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind is read once per call, so one instance always runs the same case.
        int i = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                return DrawerState.c((DrawerValue) obj);
            case 1:
                return androidx.compose.material3.DrawerState.a((Float) obj);
            case 2:
                // Doubles the value; results outside the int range wrap around.
                return Integer.valueOf(((Integer) obj).intValue() * 2);
            case 3:
                // Same doubling as case 2, and cases 6 and 7 compute it the same way.
                return Integer.valueOf(((Integer) obj).intValue() * 2);
            case 4:
                // Negates after doubling, e.g. 5 gives -10.
                return Integer.valueOf(-((Integer) obj).intValue() * 2);
            case 5:
                // Same negated doubling as case 4.
                return Integer.valueOf(-((Integer) obj).intValue() * 2);
            case 6:
                return Integer.valueOf(((Integer) obj).intValue() * 2);
            case 7:
                return Integer.valueOf(((Integer) obj).intValue() * 2);
            case 8:
                return EmbeddingBackend.Companion.b((EmbeddingBackend) obj);
            case 9:
                return EmbeddingBackend.Companion.a((EmbeddingBackend) obj);
            case 10:
                // The KeyEntry's own hashCode, boxed; a null argument throws a
                // NullPointerException instead of giving a hash.
                return Integer.valueOf(((KeyEntry) obj).hashCode());
            case 11:
                LazyGridItemSpanScope scope = (LazyGridItemSpanScope) obj;
                scope.getClass();
                // The item spans the full line width, whatever the column count.
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(scope.getMaxLineSpan()));
            case 12:
                Identifiable identifiable = (Identifiable) obj;
                // A null argument fails here before getId is read.
                identifiable.getClass();
                return identifiable.getId();
            case 13:
                return new ToggleState(((Boolean) obj).booleanValue());
            case 14:
                return ExposedDropdownMenuDefaults.a((SemanticsPropertyReceiver) obj);
            case 15:
                return ExposedDropdownMenuPopup_androidKt.e((SemanticsPropertyReceiver) obj);
            case 16:
                ((Byte) obj).byteValue();
                // Two lowercase hex digits. Negative bytes print as unsigned, e.g. -1 gives "ff".
                Object[] objArr = {Byte.valueOf(((Byte) obj).byteValue())};
                return String.format("%02x", Arrays.copyOf(objArr, objArr.length));
            case 17:
                ((Byte) obj).byteValue();
                Object[] objArr2 = {Byte.valueOf(((Byte) obj).byteValue())};
                // Same hex formatting as case 16.
                return String.format("%02x", Arrays.copyOf(objArr2, objArr2.length));
            case 18:
                return FloatingActionButtonKt.e((SemanticsPropertyReceiver) obj);
            case 19:
                return androidx.compose.material3.FloatingActionButtonKt.g((SemanticsPropertyReceiver) obj);
            case 20:
                ((FocusDirection) obj).getClass();
                // The direction only goes through a null check; every direction gets the same
                // default requester.
                return FocusRequester.Companion.getDefault();
            // Only null-checks the scope, then returns the unit value.
            case 21:
                ((FocusEnterExitScope) obj).getClass();
                int flags = FocusFlags.DEFAULT;
                return unit;
            case 22:
                ((FocusDirection) obj).getClass();
                return FocusRequester.Companion.getDefault();
            case 23:
                return FontFamilyResolverImpl.a((TypefaceResult.Immutable) obj);
            case 24:
                return FontFamilyResolverImpl.e((TypefaceResult.Immutable) obj);
            case 25:
                return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) obj);
            case 26:
                EntryType entryType = (EntryType) obj;
                entryType.getClass();
                // The declared name of the enum constant, not any display text.
                return entryType.name();
            // Only null-checks the string and returns the unit value.
            case 27:
                ((String) obj).getClass();
                return unit;
            case 28:
                ItemGroup group = (ItemGroup) obj;
                // A null group or a null item list yields null, not an empty list.
                if (group != null) {
                    List list = group.items;
                    if (list != null) {
                        Iterable iterable = list;
                        // The list is sized up front from sizeOrDefault, with 10 passed as its
                        // fallback.
                        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                        for (GroupItem item : (Iterable<GroupItem>) iterable) {
                            // Items keep their order, so a group whose items hold values x then y
                            // gives the list [x, y].
                            arrayList.add(item.value);
                        }
                        return arrayList;
                    }
                }
                return null;
            default:
                // Reached for kind 29 and for any kind outside 0 to 28; a null option fails on the
                // getClass check.
                OptionItem option = (OptionItem) obj;
                option.getClass();
                return option.value;
        }
    }
}
