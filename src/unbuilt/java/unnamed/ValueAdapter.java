package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderRange;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.TestModifierUpdaterKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.IntSize;
import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteStatement;

import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Adapts a value before it reaches the wrapped callback: the variant picks one branch that checks,
 * converts or filters the input and then either calls the callback or skips it. Apart from the
 * branches that return a library helper's result and the one returning Boolean.TRUE, every branch
 * returns the unit value whether or not the callback ran. The groups are type-checked
 * pass-throughs, blank and digit filters, id-to-enum lookups with or without a fallback, size
 * extraction, and gathering picked URIs from an activity result.
 */
public final class ValueAdapter implements Callback1 {
    public final int variant;
    /**
     * Receives the converted value; whether it is called at all depends on the branch.
     */
    public final Callback1 callback;

    public ValueAdapter(int i, Callback1 callback1) {
        this.variant = i;
        this.callback = callback1;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        Callback1 callback1 = this.callback;
        switch (i) {
            // Cases 0 and 3 unbox only to fail fast, with ClassCastException on a wrong type or
            // NullPointerException on null, then forward the original boxed value.
            case 0:
                ((Long) obj).longValue();
                callback1.invoke(obj);
                return unit;
            // getClass serves as the null check; case 1 forwards the holder's inner value, and
            // case 2 forwards the holder itself.
            case 1:
                ((ValueHolder2) obj).getClass();
                callback1.invoke(((ValueHolder2) obj).value);
                return unit;
            case 2:
                ((ValueHolder2) obj).getClass();
                callback1.invoke((ValueHolder2) obj);
                return unit;
            case 3:
                ((Float) obj).floatValue();
                callback1.invoke(obj);
                return unit;
            // Cases 4 and 5 reject null through getClass and forward the string unchanged.
            case 4:
                ((String) obj).getClass();
                callback1.invoke(obj);
                return unit;
            case 5:
                ((String) obj).getClass();
                callback1.invoke(obj);
                return unit;
            // Cases 6 and 20 forward TRUE only for true input; false is dropped and null throws on
            // unboxing.
            case 6:
                if (((Boolean) obj).booleanValue()) {
                    callback1.invoke(Boolean.TRUE);
                    return unit;
                }
                return unit;
            // Cases 7 and 8 search the enum entries in order for a matching id and take the first
            // match; an unknown id means the callback is not called.
            case 7:
                int entryId = ((Integer) obj).intValue();
                EntryTypeEnum entryTypeEnum = null;
                Iterator entryIterator = EntryTypeEnum.getEntries().iterator();
                while (entryIterator.hasNext()) {
                    EntryTypeEnum entryTypeEnum2 = (EntryTypeEnum) entryIterator.next();
                    if (entryTypeEnum2.getId() == entryId) {
                        entryTypeEnum = entryTypeEnum2;
                        break;
                    }
                }
                if (entryTypeEnum != null) {
                    callback1.invoke(entryTypeEnum);
                    return unit;
                }
                return unit;
            case 8:
                int entryIdB = ((Integer) obj).intValue();
                EntryTypeEnumB entryTypeEnumB = null;
                Iterator entryIteratorB = EntryTypeEnumB.getEntries().iterator();
                while (entryIteratorB.hasNext()) {
                    EntryTypeEnumB entryTypeEnumB2 = (EntryTypeEnumB) entryIteratorB.next();
                    if (entryTypeEnumB2.getId() == entryIdB) {
                        entryTypeEnumB = entryTypeEnumB2;
                        break;
                    }
                }
                if (entryTypeEnumB != null) {
                    callback1.invoke(entryTypeEnumB);
                    return unit;
                }
                return unit;
            case 9:
                // Cases 9, 16, 17, 18, 26, 27 and 28 hand the callback and the cast argument to a
                // library helper and return its result instead of unit.
                return OffsetKt.d(callback1, (InspectorInfo) obj);
            case 10:
                // Cases 10 to 13 are identical: null or blank strings are dropped, anything else
                // is forwarded.
                String str = (String) obj;
                if (str != null && !StringChecks.isBlank(str)) {
                    callback1.invoke(str);
                    return unit;
                }
                return unit;
            case 11:
                String str2 = (String) obj;
                if (str2 != null && !StringChecks.isBlank(str2)) {
                    callback1.invoke(str2);
                    return unit;
                }
                return unit;
            case 12:
                String str3 = (String) obj;
                if (str3 != null && !StringChecks.isBlank(str3)) {
                    callback1.invoke(str3);
                    return unit;
                }
                return unit;
            case 13:
                String str4 = (String) obj;
                if (str4 != null && !StringChecks.isBlank(str4)) {
                    callback1.invoke(str4);
                    return unit;
                }
                return unit;
            // Unlike the unit-returning branches, this reports Boolean.TRUE to its caller after
            // forwarding a non-null string.
            case 14:
                ((String) obj).getClass();
                callback1.invoke(obj);
                return Boolean.TRUE;
            // Unlike cases 7 and 8, an id matching no entry falls back to OTHER, so the callback
            // is always called.
            case 15:
                int chatEntryTypeId = ((Integer) obj).intValue();
                ChatEntryType.Companion.getClass();
                ChatEntryType chatEntryType = null;
                Iterator chatEntryTypeIterator = ChatEntryType.getEntries().iterator();
                while (chatEntryTypeIterator.hasNext()) {
                    ChatEntryType chatEntryType2 = (ChatEntryType) chatEntryTypeIterator.next();
                    if (chatEntryType2.getId() == chatEntryTypeId) {
                        chatEntryType = chatEntryType2;
                        break;
                    }
                }
                if (chatEntryType == null) {
                    chatEntryType = ChatEntryType.OTHER;
                }
                callback1.invoke(chatEntryType);
                return unit;
            case 16:
                return RoomRawQuery.b(callback1, (SQLiteStatement) obj);
            case 17:
                return SearchBarDefaults.b(callback1, (FocusState) obj);
            case 18:
                return SearchBarDefaults.l(callback1, (FocusState) obj);
            case 19:
                // The id-to-type mapping happens in fromId, and its result is forwarded as is.
                int quickForwardTypeId = ((Integer) obj).intValue();
                QuickForwardChatroomChatEntryType.Companion.getClass();
                callback1.invoke(QuickForwardChatroomChatEntryTypeCompanion.fromId(quickForwardTypeId));
                return unit;
            case 20:
                if (((Boolean) obj).booleanValue()) {
                    callback1.invoke(Boolean.TRUE);
                    return unit;
                }
                return unit;
            // The Boolean is only checked by unboxing; FALSE is forwarded whatever the input
            // value.
            case 21:
                ((Boolean) obj).booleanValue();
                callback1.invoke(Boolean.FALSE);
                return unit;
            // Cases 22 and 23 forward the height: IntSize packs width in the high 32 bits and
            // height in the low 32, so masking with 4294967295L keeps the height; width 100 and
            // height 40 give 40.
            case 22:
                callback1.invoke(Integer.valueOf((int) (((IntSize) obj).unbox_impl() & 4294967295L)));
                return unit;
            case 23:
                callback1.invoke(Integer.valueOf((int) (((IntSize) obj).unbox_impl() & 4294967295L)));
                return unit;
            case 24:
                ActivityResult activityResult = (ActivityResult) obj;
                activityResult.getClass();
                // -1 is Activity.RESULT_OK; cancelled or failed results, and results without an
                // Intent, are dropped.
                if (activityResult.getResultCode() == -1) {
                    Intent resultData = activityResult.getData();
                    if (resultData != null) {
                        ArrayList arrayList = new ArrayList();
                        // A single pick arrives as getData and a multiple pick as ClipData; clip
                        // items equal to the getData URI are skipped so it is not added twice.
                        // Data A with clip items A and B yields the resolved forms of A and B.
                        Uri data = resultData.getData();
                        if (data != null) {
                            arrayList.add(AndroidUtilities.resolveUri(data));
                        }
                        ClipData clipData = resultData.getClipData();
                        if (clipData != null) {
                            int itemCount = clipData.getItemCount();
                            for (int i2 = 0; i2 < itemCount; i2++) {
                                Uri itemUri = clipData.getItemAt(i2).getUri();
                                if (data == null || !data.equals(itemUri)) {
                                    arrayList.add(AndroidUtilities.resolveUri(itemUri));
                                }
                            }
                        }
                        // Nothing is forwarded when neither source yielded a URI.
                        if (!arrayList.isEmpty()) {
                            callback1.invoke(arrayList);
                            return unit;
                        }
                        return unit;
                    }
                    return unit;
                }
                return unit;
            case 25:
                String str5 = (String) obj;
                str5.getClass();
                // Only digit-only strings are forwarded; null throws on getClass first.
                if (TextUtils.isDigitsOnly(str5)) {
                    callback1.invoke(str5);
                    return unit;
                }
                return unit;
            case 26:
                return SliderKt.j(callback1, (SliderRange) obj);
            case 27:
                return ((SwipeToDismissBoxState.Companion) null).c(callback1, (SwipeToDismissBoxValue) obj);
            case 28:
                return TestModifierUpdaterKt.b(callback1, (LayoutNode) obj);
            // Same id lookup as case 15, with Light as the fallback for an unknown id.
            default:
                int appearanceModeId = ((Integer) obj).intValue();
                AppearanceMode.Companion.getClass();
                AppearanceMode appearanceMode = null;
                Iterator appearanceModeIterator = AppearanceMode.getEntries().iterator();
                while (appearanceModeIterator.hasNext()) {
                    AppearanceMode appearanceMode2 = (AppearanceMode) appearanceModeIterator.next();
                    if (appearanceMode2.getId() == appearanceModeId) {
                        appearanceMode = appearanceMode2;
                        break;
                    }
                }
                if (appearanceMode == null) {
                    appearanceMode = AppearanceMode.Light;
                }
                callback1.invoke(appearanceMode);
                return unit;
        }
    }
}
