package unnamed;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactBulkAddRequestData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactBulkAddRequestModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Syncs one account's users with the device's phone book while its contact sync is on and the
 * contacts permission is granted: each known user whose number is in the phone book gets the phone
 * book's name as its saved name, and the cells showing that user hear of it (ContactNameEvent).
 * The phone book then goes to the server (ContactBulkAddRequestModel), which saves the numbers
 * that have accounts as the account's contacts, and the contact list is loaded again.
 */
public final class ContactSync {
    private static final ContactSync[] instances = new ContactSync[AccountManager2.MAX_ACCOUNTS];

    /** Numbers are compared by their last digits, so "+98 912..." and "0912..." match. */
    private static final int MATCHED_DIGITS = 10;

    public final int account;

    private ContactSync(int account) {
        this.account = account;
    }

    public static ContactSync getInstance(int account) {
        synchronized (instances) {
            ContactSync sync = instances[account];
            if (sync == null) {
                sync = new ContactSync(account);
                instances[account] = sync;
            }
            return sync;
        }
    }

    public final void sync() {
        if (!AccountManager2.getInstance(account).isLoggedIn()
                || !FontHolder.getInstance(account).isContactSyncEnabled()
                || !AccountHolder.Companion.permissions().isGranted(Manifest.permission.READ_CONTACTS)) {
            return;
        }
        TaskDispatcher.userQueue.post(this::syncNow);
    }

    private void syncNow() {
        Map<String, String> phoneBook = readPhoneBook();
        if (phoneBook.isEmpty()) return;
        Map<String, String> names = new HashMap<>();
        ArrayList<ContactBulkAddRequestData> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : phoneBook.entrySet()) {
            names.put(key(entry.getKey()), entry.getValue());
            entries.add(new ContactBulkAddRequestData(entry.getValue(), "", entry.getKey()));
        }
        for (ContactUser user : ContactController.getInstance(account).getUsers()) {
            String name = names.get(key(user.getPhoneNumber(account)));
            if (name != null && !name.equals(user.getContactNickname())) {
                user.setContactNickname(name);
                SmsApp.postEvent(account, new ContactNameEvent(user.getUserId()));
            }
        }
        // The server saves the numbers that have accounts as the account's contacts; the
        // contact list then comes back whole.
        ChatApi.addContacts(account, new ContactBulkAddRequestModel(entries), (data, code) -> {
            if (data != null) {
                ContactController.getInstance(account).loadContacts(null);
            }
        });
    }

    /** The phone book's numbers with their contacts' names; none without the contacts permission. */
    public final Map<String, String> phoneBook() {
        if (!AccountHolder.Companion.permissions().isGranted(Manifest.permission.READ_CONTACTS)) {
            return new HashMap<>();
        }
        return readPhoneBook();
    }

    /** The phone book's numbers with their contacts' names. */
    private Map<String, String> readPhoneBook() {
        Map<String, String> names = new HashMap<>();
        String[] columns = {
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        };
        try (Cursor cursor = SmsApp.context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            if (cursor == null) return names;
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);
                String name = cursor.getString(1);
                if (key(number) != null && !TextUtils.isEmpty(name)) {
                    names.put(number, name);
                }
            }
        } catch (RuntimeException e) {
            // A phone book the system will not give (a revoked permission, no provider) syncs nothing.
            e.printStackTrace();
        }
        return names;
    }

    private static String key(String number) {
        if (number == null) return null;
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return null;
        return digits.length() > MATCHED_DIGITS ? digits.substring(digits.length() - MATCHED_DIGITS) : digits;
    }
}
