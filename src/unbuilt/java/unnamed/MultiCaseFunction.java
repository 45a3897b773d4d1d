/*
 * Single callback whose opcode, fixed at construction, selects one of many unrelated one-argument
 * operations. These include null checks returning Unit, sender-info mapping, forwarding to Compose
 * helpers, a contacts query on a SQLite connection, preference flag reads, listener registration,
 * in-place updates to message models, and fallback values for Throwable inputs. Each case casts
 * the argument to the type it expects, so a wrong type throws ClassCastException. Opcodes outside
 * 0–28 fall into the default case, which expects a Throwable.
 */
package unnamed;

import android.view.View;

import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager_androidKt;
import androidx.compose.runtime.tooling.CompositionInstance;
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.core.data.db.AccountDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class MultiCaseFunction implements Callback1 {
    /**
     * Fixed for the instance's lifetime and read on every invoke to choose the branch.
     */
    public final int opcode;

    public MultiCaseFunction(int i) {
        this.opcode = i;
    }

    @Override // unnamed.Callback1
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.opcode) {
            // Cases 0–3 only null-check the argument through getClass and return Unit.
            case 0:
                ((MessageItemState) obj).getClass();
                return unitValue;
            case 1:
                ((MessageItemState) obj).getClass();
                return unitValue;
            case 2:
                ((ItemHolder) obj).getClass();
                return unitValue;
            case 3:
                ((ItemHolder) obj).getClass();
                return unitValue;
            case 4:
                // Builds sender info from the record's name and avatar after a null check.
                SenderRecord senderRecord = (SenderRecord) obj;
                senderRecord.getClass();
                return new MessageSenderInfo(senderRecord.senderName, senderRecord.senderAvatar);
            case 5:
                // Cases 5–7 pass the cast argument to the named Compose functions and return
                // whatever those functions return.
                return ComposeInputMethodManager_androidKt.a((View) obj);
            case 6:
                return ComposeScrollCaptureCallback.a((Long) obj);
            case 7:
                return ComposeViewAdapter.n((CompositionInstance) obj);
            case 8:
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Reads every contact whose is_my_contact is 1; the statement is closed in finally
                // even if a column lookup or step throws.
                SQLiteStatement statement = connection.prepare("SELECT * FROM contact WHERE is_my_contact = 1");
                try {
                    // Column indices are resolved by name once, before stepping; a missing column
                    // throws here.
                    int userIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_user_id");
                    int phoneNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone_number");
                    int usernameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "username");
                    int gapNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gap_name");
                    int contactNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_name");
                    int isOnlineColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_online");
                    int lastSeenTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_seen_time");
                    int bioColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bio");
                    int avatarSidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "avatar_sid");
                    int messengerIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messenger_id");
                    int uuidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uuid");
                    int isDeletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_deleted");
                    int isMyContactColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_my_contact");
                    int ipColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ip");
                    int portColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "port");
                    ArrayList contacts = new ArrayList();
                    while (statement.step()) {
                        // 64-bit values are narrowed to int for ids, so values above
                        // Integer.MAX_VALUE wrap.
                        int userId = (int) statement.getLong(userIdColumn);
                        String phoneNumber = statement.getText(phoneNumberColumn);
                        // Nullable columns are checked with isNull first; phone_number, gap_name
                        // and uuid are read without that check.
                        String username = statement.isNull(usernameColumn) ? null : statement.getText(usernameColumn);
                        String gapName = statement.getText(gapNameColumn);
                        String contactName = statement.isNull(contactNameColumn) ? null : statement.getText(contactNameColumn);
                        // Boolean columns treat any non-zero integer as true.
                        boolean isOnline = ((int) statement.getLong(isOnlineColumn)) != 0;
                        long lastSeenTime = statement.getLong(lastSeenTimeColumn);
                        String bio = statement.isNull(bioColumn) ? null : statement.getText(bioColumn);
                        String avatarSid = statement.isNull(avatarSidColumn) ? null : statement.getText(avatarSidColumn);
                        int messengerId = (int) statement.getLong(messengerIdColumn);
                        String uuid = statement.getText(uuidColumn);
                        boolean isDeleted = ((int) statement.getLong(isDeletedColumn)) != 0;
                        boolean isMyContact = ((int) statement.getLong(isMyContactColumn)) != 0;
                        // An IpAddressItem is built when ip or port is non-null. For example, a
                        // null ip with port "8080" gives an item with a null ip, while both null
                        // give no item.
                        IpAddressItem ipAddressItem = (!statement.isNull(ipColumn) || !statement.isNull(portColumn)) ? new IpAddressItem(statement.isNull(ipColumn) ? null : statement.getText(ipColumn), statement.isNull(portColumn) ? null : statement.getText(portColumn)) : null;
                        contacts.add(new ContactItem(userId, phoneNumber, username, gapName, contactName, isOnline, lastSeenTime, bio, avatarSid, messengerId, uuid, isDeleted, ipAddressItem, isMyContact));
                    }
                    // An empty result set yields an empty list.
                    return contacts;
                } finally {
                    statement.close();
                }
            case 9:
                FlagHolder flagHolder = (FlagHolder) obj;
                flagHolder.getClass();
                // Mutates the holder in place and returns Unit.
                flagHolder.flag = true;
                return unitValue;
            case 10:
                // Reads the named boolean preference with a default of false; case 11 does the
                // same for another key.
                return AnimatedEntryScope.readFlag((PreferencesStore) obj, "mxb_feature_status", false);
            case 11:
                return AnimatedEntryScope.readFlag((PreferencesStore) obj, "mxb_status", false);
            case 12:
                ListenerHolder listenerHolder = (ListenerHolder) obj;
                listenerHolder.getClass();
                // The holder's key must be a ListenerState; its listeners list and keys set are
                // shared by both coroutines registered below.
                ListenerState listenerState = (ListenerState) listenerHolder.key;
                ArrayList list = listenerState.listeners;
                Set set = listenerState.keys;
                KindListenerCoroutine kindListenerCoroutine = new KindListenerCoroutine(listenerHolder, null, list, set);
                // Registers two listeners, one per type marker, both built from the same list and
                // set.
                listenerHolder.addListener(TaskRunnable.INSTANCE, kindListenerCoroutine);
                KeyListenerCoroutine keyListenerCoroutine = new KeyListenerCoroutine(listenerHolder, null, list, set);
                listenerHolder.addListener(ListenerTypes.INSTANCE, keyListenerCoroutine);
                return unitValue;
            case 13:
                ValueHolder valueHolder = (ValueHolder) obj;
                valueHolder.getClass();
                // Throws NullPointerException if value is null.
                return valueHolder.value.toString();
            case 14:
                IdHolder idHolder = (IdHolder) obj;
                idHolder.getClass();
                return idHolder.getId();
            case 15:
                MessageModel messageModel = (MessageModel) obj;
                messageModel.getClass();
                try {
                    String link = messageModel.link;
                    // hasLink is set when isUrl accepts the link, and a title is extracted only if
                    // isLink also accepts it. Any Throwable is swallowed, so hasLink can be true
                    // without a title.
                    if (TextLayoutUtils.isUrl(link)) {
                        messageModel.hasLink = true;
                        if (TextLayoutUtils.isLink(link)) {
                            messageModel.linkTitle = TextLayoutUtils.extractLink(link);
                        }
                    }
                } catch (Throwable unused) {
                }
                return unitValue;
            case 16:
                MessageModel fileMessage = (MessageModel) obj;
                fileMessage.getClass();
                String fileUri = fileMessage.fileUri;
                if (fileUri != null && fileUri.length() != 0) {
                    String uri = fileMessage.fileUri;
                    uri.getClass();
                    fileMessage.fileExists = new File(StringMatcher.replace(uri, "file://", "")).exists();
                }
                return unitValue;
            case 17:
                MessageModel captionMessage = (MessageModel) obj;
                captionMessage.getClass();
                String caption = captionMessage.caption;
                // A missing caption or subtitle counts as length 0.
                int captionLength = caption != null ? caption.length() : 0;
                String subtitle = captionMessage.subtitle;
                int subtitleLength = subtitle != null ? subtitle.length() : 0;
                // More than 4 characters in either field, or forceLayout, selects layout type 11;
                // caption "hello" (5) qualifies, but "hi" with no subtitle does not. Visibility
                // flags change only inside this branch.
                if (captionLength > 4 || subtitleLength > 4 || captionMessage.forceLayout) {
                    captionMessage.layoutType = 11;
                    captionMessage.captionVisible = captionLength > 0;
                    captionMessage.subtitleVisible = subtitleLength > 0;
                }
                return unitValue;
            // Cases 18–25, 27, 28 and the default null-check a Throwable and return a fixed
            // fallback: 0, 0L, DefaultValue, a MessageModel built with 0, or an empty HashMap.
            case 18:
                ((Throwable) obj).getClass();
                return 0;
            case 19:
                ((Throwable) obj).getClass();
                return DefaultValue.INSTANCE;
            case 20:
                ((Throwable) obj).getClass();
                return 0;
            case 21:
                ((Throwable) obj).getClass();
                return DefaultValue.INSTANCE;
            case 22:
                ((Throwable) obj).getClass();
                return DefaultValue.INSTANCE;
            case 23:
                ((Throwable) obj).getClass();
                return 0L;
            case 24:
                ((Throwable) obj).getClass();
                return new MessageModel(0);
            case 25:
                ((Throwable) obj).getClass();
                return 0L;
            case 26:
                AccountDatabase accountDatabase = (AccountDatabase) obj;
                accountDatabase.getClass();
                // Builds a Room flow that watches the sticker_pack table and maps results through
                // DispatchFunction(23), then wraps it in a CountedFlow with 10.
                PackFlow flow = FlowUtil.createFlow(accountDatabase.stickerDao().roomDatabase, false, new String[]{"sticker_pack"}, new DispatchFunction(23));
                return new CountedFlow(flow, 10);
            case 27:
                ((Throwable) obj).getClass();
                return 0;
            case 28:
                ((Throwable) obj).getClass();
                return new HashMap();
            default:
                ((Throwable) obj).getClass();
                return DefaultValue.INSTANCE;
        }
    }
}
