package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ContactController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stubs.server.Accounts;

/**
 * Opening the contacts asks for the phone book; once allowed, its numbers go to the server, the one
 * with an account comes back as a contact under the phone book's name, and the other is offered
 * an invitation.
 */
public class PhoneBookTest extends TwoAccountsTest {
    /** The device's phone book: Carol, who has an account, and Dave, who has none. */
    public static final class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"0912 111 2233", "Carol from work"});
            cursor.addRow(new Object[]{"+98 935 999 8877", "Dave"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneBookGoesUpAndItsPeopleComeBack() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Accounts.Login carol = two.server.logIn("+989121112233");
        two.start(0);
        MainScreen.tap(MainScreen.root(two.activity), "Contacts");
        String[] asked = Shadows.shadowOf(two.activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_CONTACTS, asked[0]);
        // The user allows it, and the system answers the request.
        Shadows.shadowOf(two.activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        two.activity.onRequestPermissionsResult(7, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor(() -> ContactController.getInstance(0).getContactModel(carol.account.userId) != null);
        assertEquals("Carol from work", ContactController.getInstance(0).getContactModel(carol.account.userId).getDisplayName().trim());
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        MainScreen.tap(MainScreen.root(two.activity), "Contacts");
        RootForTest contacts = two.screen("contact_fragment");
        waitFor(() -> MainScreen.node(contacts, "Carol from work") != null && MainScreen.node(contacts, "Dave") != null);
    }
}
