/*
 * Bundles many one-int-argument operations behind Callback1; the constructor's second argument
 * picks which one invoke runs, and the first is the int each operation uses. Several variants run
 * one Room statement on an SQLiteConnection against the account, black_list or contact tables,
 * binding the int as the single parameter. Others write the int under a preference key, build Room
 * flows that rerun a query when a table changes, test a cursor or chat state against the int, or
 * pass the int to static helpers. The caller must pass an argument of the type the chosen variant
 * casts to, or a ClassCastException follows.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.room.coroutines.FlowUtil;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelbenix.messenger.mvvm.core.data.db.AccountDatabase;

public final class DaoQueryCallable implements Callback1 {
    // selects which of the bundled operations invoke() runs
    public final int variant;
    /**
     * Bound as the SQL parameter, stored as a preference value, or used as an index or limit,
     * depending on variant.
     */
    public final int value;

    /**
     * The arguments arrive as (value, variant) even though the fields are declared in the opposite
     * order.
     */
    public DaoQueryCallable(int i, int i2) {
        variant = i2;
        value = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Object obj2 = null;
        boolean z = false;
        // Write-only variants return this unit instance instead of a result.
        UnitValue unit = UnitValue.INSTANCE;
        int i = this.value;
        switch (variant) {
            // Looks up the account row for the user id; returns an AccountRecord built from the
            // first row, or null when no row matches.
            case 0:
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                // Rejects a null connection before a statement is prepared.
                sQLiteConnection.getClass();
                SQLiteStatement prepare = sQLiteConnection.prepare("\n        SELECT * FROM account \n        WHERE user_id= ?\n    ");
                try {
                    prepare.bindLong(1, i);
                    // Columns are found by name and throw if absent, so a renamed column fails
                    // here rather than reading the wrong data.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "token");
                    if (prepare.step()) {
                        obj2 = new AccountRecord((int) prepare.getLong(columnIndexOrThrow), prepare.getText(columnIndexOrThrow2));
                    }
                    // The statement is closed before returning so the connection can reuse or
                    // finalise it.
                    prepare.close();
                    return obj2;
                } catch (Throwable th) {
                    // Closed on failure too, then the original error is rethrown unchanged.
                    prepare.close();
                    throw th;
                }
            // Deletes the account row for the user id; returns unit whether or not a row existed.
            case 1:
                SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                sQLiteConnection2.getClass();
                SQLiteStatement prepare2 = sQLiteConnection2.prepare("\n        DELETE FROM account\n        WHERE user_id= ?\n    ");
                try {
                    prepare2.bindLong(1, i);
                    prepare2.step();
                    prepare2.close();
                    return unit;
                } catch (Throwable th2) {
                    prepare2.close();
                    throw th2;
                }
            // Cases 2 and 3 pass the int and the focus node to static helpers and return whatever
            // they return.
            case 2:
                return AndroidComposeView.f(i, (FocusTargetNode) obj);
            case 3:
                return AndroidComposeView.o(i, (FocusTargetNode) obj);
            // Stores the int under the font_size key; case 5 performs the same write.
            case 4:
                ((PrefsEditor) obj).put(i, "font_size");
                return unit;
            case 5:
                ((PrefsEditor) obj).put(i, "font_size");
                return unit;
            // Cases 6 to 8 pass the int and the database to static helpers and return their
            // results.
            case 6:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(i, (SupportSQLiteDatabase) obj);
            case 7:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m(i, (SupportSQLiteDatabase) obj);
            case 8:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.o(i, (SupportSQLiteDatabase) obj);
            // Returns a BlackListEntry for the user id if the black_list table has one, otherwise
            // null.
            case 9:
                SQLiteConnection sQLiteConnection3 = (SQLiteConnection) obj;
                sQLiteConnection3.getClass();
                SQLiteStatement prepare3 = sQLiteConnection3.prepare("SELECT * FROM black_list WHERE user_id = ?");
                try {
                    prepare3.bindLong(1, i);
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "user_id");
                    if (prepare3.step()) {
                        obj2 = new BlackListEntry((int) prepare3.getLong(columnIndexOrThrow3));
                    }
                    prepare3.close();
                    return obj2;
                } catch (Throwable th3) {
                    prepare3.close();
                    throw th3;
                }
            // Deletes the user's black_list row and returns unit.
            case 10:
                SQLiteConnection sQLiteConnection4 = (SQLiteConnection) obj;
                sQLiteConnection4.getClass();
                SQLiteStatement prepare4 = sQLiteConnection4.prepare("DELETE FROM black_list WHERE user_id = ?");
                try {
                    prepare4.bindLong(1, i);
                    prepare4.step();
                    prepare4.close();
                    return unit;
                } catch (Throwable th4) {
                    prepare4.close();
                    throw th4;
                }
            // Returns whether the user id is present in black_list; column 0 holds the EXISTS
            // result as 0 or 1.
            case 11:
                SQLiteConnection sQLiteConnection5 = (SQLiteConnection) obj;
                sQLiteConnection5.getClass();
                SQLiteStatement prepare5 = sQLiteConnection5.prepare("SELECT EXISTS(SELECT * FROM black_list WHERE user_id = ?)");
                try {
                    prepare5.bindLong(1, i);
                    // No row at all leaves z false, so the answer is false rather than an error.
                    if (prepare5.step() && ((int) prepare5.getLong(0)) != 0) {
                        z = true;
                    }
                    prepare5.close();
                    return Boolean.valueOf(z);
                } catch (Throwable th5) {
                    prepare5.close();
                    throw th5;
                }
            // Predicate over a ChatState: true only when its user id equals the int and its
            // payload is null.
            case 12:
                ChatState chatState = (ChatState) obj;
                chatState.getClass();
                return Boolean.valueOf(chatState.getUserId() == i && chatState.getPayload() == null);
            // Unboxes the argument first, so a null or non-Integer input fails with its own
            // exception before the IndexOutOfBoundsException.
            case 13:
                ((Integer) obj).intValue();
                // The message is built from the fixed text, the stored int and a trailing period.
                throw new IndexOutOfBoundsException(AnimatedEntryScope.concat("Collection doesn't contain element at index ", value, '.'));
            // Predicate over a Cursor: with value 5, position 3 gives true while position 5 gives
            // false.
            case 14:
                Cursor cursor = (Cursor) obj;
                cursor.getClass();
                if (cursor.position < i) {
                    z = true;
                }
                return Boolean.valueOf(z);
            // Returns whether the contact with this user id has a phone number that is neither
            // null nor empty.
            case 15:
                SQLiteConnection sQLiteConnection6 = (SQLiteConnection) obj;
                sQLiteConnection6.getClass();
                SQLiteStatement prepare6 = sQLiteConnection6.prepare(" \n     SELECT EXISTS (\n        SELECT 1 \n        FROM contact\n        WHERE contact_user_id = ? \n            AND phone_number IS NOT NULL\n            AND phone_number != '' \n        )\n    ");
                try {
                    prepare6.bindLong(1, i);
                    if (prepare6.step() && ((int) prepare6.getLong(0)) != 0) {
                        z = true;
                    }
                    prepare6.close();
                    return Boolean.valueOf(z);
                } catch (Throwable th6) {
                    prepare6.close();
                    throw th6;
                }
            // Clears phone number, name and the my-contact flag on every contact flagged as a
            // contact, except the one whose contact_user_id equals the int.
            case 16:
                SQLiteConnection sQLiteConnection7 = (SQLiteConnection) obj;
                sQLiteConnection7.getClass();
                SQLiteStatement prepare7 = sQLiteConnection7.prepare("\n        UPDATE contact\n        SET phone_number = '', contact_name = null, is_my_contact = 0\n        WHERE is_my_contact = 1 AND contact_user_id != ?\n    ");
                try {
                    prepare7.bindLong(1, i);
                    prepare7.step();
                    prepare7.close();
                    return unit;
                } catch (Throwable th7) {
                    prepare7.close();
                    throw th7;
                }
            // Same reset as case 16 but for every contact except the int's, whether or not it is
            // flagged as a contact.
            case 17:
                SQLiteConnection sQLiteConnection8 = (SQLiteConnection) obj;
                sQLiteConnection8.getClass();
                SQLiteStatement prepare8 = sQLiteConnection8.prepare("\n    UPDATE contact SET phone_number = '', contact_name = null, is_my_contact = 0\n    WHERE contact_user_id != ?\n    ");
                try {
                    prepare8.bindLong(1, i);
                    prepare8.step();
                    prepare8.close();
                    return unit;
                } catch (Throwable th8) {
                    prepare8.close();
                    throw th8;
                }
            // Builds a flow that reruns case 11 for this user id whenever the black_list table
            // changes, wrapped with the int.
            case 18:
                AccountDatabase database = (AccountDatabase) obj;
                database.getClass();
                RoomFlow createFlow = FlowUtil.createFlow(database.blackListDao().db, false, new String[]{"black_list"}, new DaoQueryCallable(i, 11));
                return new ObservedFlow(createFlow, i, 0);
            case 19:
                AccountDatabase database2 = (AccountDatabase) obj;
                database2.getClass();
                // Observes only the service table; the query itself is the ServiceFlowCallable
                // variant built here.
                RoomFlow createFlow2 = FlowUtil.createFlow(database2.serviceDao().db, false, new String[]{"service"}, new ServiceFlowCallable(i, 9));
                return new CountedFlow(createFlow2, 16);
            // Cases 20 to 23 forward the int and the argument to static helpers and return their
            // results.
            case 20:
                return DatePickerKt.q(i, (Integer) obj);
            case 21:
                return DatePickerKt.u(i, (Integer) obj);
            case 22:
                return FocusOwnerImpl.c(i, (FocusTargetNode) obj);
            case 23:
                return FocusOwnerImpl.b(i, (FocusTargetNode) obj);
            // Stores the int under the call_restriction key.
            case 24:
                ((PrefsEditor) obj).put(i, "call_restriction");
                return unit;
            // Cases 25 and 26 combine the model's value with the int and return the wrapped
            // result.
            case 25:
                return ColorUtils.wrap(ConstantsD.combine(((AsyncImageModel) obj).value, i));
            case 26:
                return ColorUtils.wrap(ConstantsD.combine(((AsyncImageModel) obj).value, i));
            // Returns a lazy-grid span of the int cells, boxed for the generic return type.
            case 27:
                ((LazyGridItemSpanScope) obj).getClass();
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(i));
            // Case 28 and every other variant store the int under the
            // invite_to_group_channel_privacy key.
            case 28:
                ((PrefsEditor) obj).put(i, "invite_to_group_channel_privacy");
                return unit;
            default:
                ((PrefsEditor) obj).put(i, "invite_to_group_channel_privacy");
                return unit;
        }
    }
}
