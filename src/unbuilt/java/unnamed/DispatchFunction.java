/*
 * Chooses one of many unrelated single-argument operations by the kind fixed at construction, and
 * applies it to the argument after casting it to the type that branch expects. The branches fall
 * into groups: reading a key, id or type from an entry, adding test tags to semantics, reading
 * preference values, forwarding sheet and swipe-to-dismiss values to library helpers, and running
 * queries on a SQLiteConnection against the sticker_pack table. Side-effect branches return
 * UnitValue.INSTANCE; the others return the value they read or query.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.PopUpToBuilder;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class DispatchFunction implements Callback1 {
    /**
     * Values 0 to 28 pick a case. Any other value, negatives included, falls to the default
     * swipe-to-dismiss branch.
     */
    public final int kind;

    public DispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch assumes the caller pairs kind with the matching argument type. A mismatch
        // throws ClassCastException, and the getClass() calls throw NullPointerException on a null
        // argument.
        switch (this.kind) {
            case 0:
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder) obj;
                popUpToBuilder.getClass();
                // With inclusive false, pop-up-to leaves the target destination itself on the back
                // stack.
                popUpToBuilder.setInclusive(false);
                return UnitValue.INSTANCE;
            case 1:
                KeyedEntry keyedEntry = (KeyedEntry) obj;
                keyedEntry.getClass();
                return keyedEntry.key;
            case 2:
                IdentifiedEntry identifiedEntry = (IdentifiedEntry) obj;
                identifiedEntry.getClass();
                return identifiedEntry.id;
            case 3:
                // The one receiver fills all three receiver slots. Cases 4, 9 and 11 differ from
                // this one only in the tag string.
                AnimatedEntryScope.applyTestTag((SemanticsPropertyReceiver) obj, (SemanticsPropertyReceiver) obj, true, (SemanticsPropertyReceiver) obj, "sharedmediacolumn_id");
                return UnitValue.INSTANCE;
            case 4:
                AnimatedEntryScope.applyTestTag((SemanticsPropertyReceiver) obj, (SemanticsPropertyReceiver) obj, true, (SemanticsPropertyReceiver) obj, "sharedmediagrid_id");
                return UnitValue.INSTANCE;
            case 5:
                MediaItem mediaItem = (MediaItem) obj;
                mediaItem.getClass();
                return mediaItem.getKey();
            case 6:
                MediaItem mediaItem2 = (MediaItem) obj;
                mediaItem2.getClass();
                return mediaItem2.getType();
            case 7:
                MediaItem mediaItem3 = (MediaItem) obj;
                mediaItem3.getClass();
                return mediaItem3.getKey();
            case 8:
                MediaItem mediaItem4 = (MediaItem) obj;
                mediaItem4.getClass();
                return mediaItem4.getType();
            case 9:
                AnimatedEntryScope.applyTestTag((SemanticsPropertyReceiver) obj, (SemanticsPropertyReceiver) obj, true, (SemanticsPropertyReceiver) obj, "sharedmediahorizontalpager_id");
                return UnitValue.INSTANCE;
            case 10:
                // The boxed Integer argument indexes MediaTabType's entries. An index outside 0 to
                // size-1 throws IndexOutOfBoundsException.
                return ((MediaTabType) MediaTabType.getEntries().get((int) obj)).getKey();
            case 11:
                AnimatedEntryScope.applyTestTag((SemanticsPropertyReceiver) obj, (SemanticsPropertyReceiver) obj, true, (SemanticsPropertyReceiver) obj, "mediatabs_id");
                return UnitValue.INSTANCE;
            case 12:
                // Cases 12 to 14 and 27 onward only forward the value to the library helper and
                // return its result unchanged.
                return SheetDefaultsKt.b((SheetValue) obj);
            case 13:
                return SheetState.a((SheetValue) obj);
            case 14:
                return SheetState.e((SheetValue) obj);
            case 15:
                ((ConfigScope) obj).getClass();
                // Cases 15 and 16 do nothing beyond the null check.
                return UnitValue.INSTANCE;
            case 16:
                ((ConfigScope) obj).getClass();
                return UnitValue.INSTANCE;
            case 17:
                PreferencesStore preferencesStore = (PreferencesStore) obj;
                preferencesStore.getClass();
                // An empty string is passed as the fallback for the address lookup.
                return preferencesStore.getString("sse_server_address", "");
            case 18:
                // false is passed as the fallback for this flag.
                return AnimatedEntryScope.readBoolean((PreferencesStore) obj, "should_ignore_sse_server_address", false);
            case 19:
                PreferencesStore preferencesStore2 = (PreferencesStore) obj;
                preferencesStore2.getClass();
                return preferencesStore2.read("last_event_time");
            case 20:
                // Applies the DEFAULT preset to the scope.
                ContactRoute.configure((ConfigScope) obj, ConfigPreset.DEFAULT);
                return UnitValue.INSTANCE;
            case 21:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                _connection.getClass();
                // COUNT(*) always produces one row, so the 0 fallback applies only if step()
                // returns false.
                SQLiteStatement stmtBK = _connection.prepare("SELECT COUNT(*) FROM sticker_pack ");
                try {
                    int intResult = stmtBK.step() ? (int) stmtBK.getLong(0) : 0;
                    return intResult;
                } finally {
                    // Closing in finally releases the statement even when reading the row throws.
                    stmtBK.close();
                }
            case 22:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                _connection2.getClass();
                // Returns every pack, highest order first.
                String str = "\n        SELECT * FROM sticker_pack \n        ORDER BY `order` DESC\n    ";
                SQLiteStatement stmtBK1 = _connection2.prepare(str);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws here before any row is read.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(stmtBK1, "sticker_pack_id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmtBK1, "name");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmtBK1, "cover_info");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmtBK1, "title");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(stmtBK1, "description");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(stmtBK1, "installed_count");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(stmtBK1, "is_default");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(stmtBK1, "order");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(stmtBK1, "last_update_time");
                    ArrayList __collectionItem = new ArrayList();
                    while (stmtBK1.step()) {
                        // Integer columns are read with getLong, narrowed to int, and not checked
                        // for NULL. A stored 4294967297 would become 1.
                        int stickerPackId = (int) stmtBK1.getLong(columnIndexOrThrow);
                        // Text columns map SQL NULL to a Java null.
                        String name = stmtBK1.isNull(columnIndexOrThrow2) ? null : stmtBK1.getText(columnIndexOrThrow2);
                        String coverInfo = stmtBK1.isNull(columnIndexOrThrow3) ? null : stmtBK1.getText(columnIndexOrThrow3);
                        String title = stmtBK1.isNull(columnIndexOrThrow4) ? null : stmtBK1.getText(columnIndexOrThrow4);
                        String description = stmtBK1.isNull(columnIndexOrThrow5) ? null : stmtBK1.getText(columnIndexOrThrow5);
                        int installedCount = (int) stmtBK1.getLong(columnIndexOrThrow6);
                        // Any nonzero stored value means true; for example, 2 gives true and 0
                        // gives false.
                        boolean isDefault = ((int) stmtBK1.getLong(columnIndexOrThrow7)) != 0;
                        int order = (int) stmtBK1.getLong(columnIndexOrThrow8);
                        long lastUpdateTime = stmtBK1.getLong(columnIndexOrThrow9);
                        __collectionItem.add(new StickerPack(stickerPackId, name, coverInfo, title, description, installedCount, isDefault, order, lastUpdateTime));
                    }
                    // An empty table gives an empty list, not null.
                    return __collectionItem;
                } finally {
                    stmtBK1.close();
                }
            case 23:
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                _connection3.getClass();
                SQLiteStatement stmtBK2 = _connection3.prepare("SELECT MAX(`order`) FROM sticker_pack");
                try {
                    // MAX over an empty table still returns one row, holding NULL, so the result
                    // is null rather than 0. With orders 3 and 7 it returns 7.
                    Integer intResult2 = (!stmtBK2.step() || stmtBK2.isNull(0)) ? null : Integer.valueOf((int) stmtBK2.getLong(0));
                    return intResult2;
                } finally {
                    stmtBK2.close();
                }

            case 24:
                SQLiteConnection _connection4 = (SQLiteConnection) obj;
                _connection4.getClass();
                // Same query and same null handling as case 23.
                SQLiteStatement stmtBK3 = _connection4.prepare("SELECT MAX(`order`) FROM sticker_pack");
                try {
                    Integer intResult3 = (!stmtBK3.step() || stmtBK3.isNull(0)) ? null : Integer.valueOf((int) stmtBK3.getLong(0));
                    return intResult3;
                } finally {
                    stmtBK3.close();
                }

            case 25:
                KeyedRecord keyedRecord = (KeyedRecord) obj;
                keyedRecord.getClass();
                return keyedRecord.key;
            case 26:
                LazyGridItemSpanScope lazyGridItemSpanScope = (LazyGridItemSpanScope) obj;
                lazyGridItemSpanScope.getClass();
                // Makes the grid item span the whole line. With a maxLineSpan of 3 the span is 3,
                // returned boxed as a GridItemSpan.
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(lazyGridItemSpanScope.getMaxLineSpan()));
            case 27:
                return SwipeToDismissBoxKt.a((SwipeToDismissBoxValue) obj);
            case 28:
                return SwipeToDismissBoxKt.g((SwipeToDismissBoxValue) obj);
            default:
                // Also handles kind 29 and any kind outside 0 to 28.
                return SwipeToDismissBoxKt.d((SwipeToDismissBoxValue) obj);
        }
    }
}
