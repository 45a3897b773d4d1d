package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ContactController;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Ali's contacts screen: a long press on Bita renames her, shares her card to a group (the chat
 * opens with it), and deletes her from his contacts on the server; its accounts row switches to
 * Bita's account.
 */
public class ContactsTest extends TwoAccountsTest {
    @Test
    public void contactIsRenamedSharedAndDeleted() {
        long team = TwoAccounts.create(0, "group", "Team", "private", null, List.of(two.bita.account.userId)).getChatroomId();
        int bita = two.bita.account.userId;
        two.start(0);
        MainScreen.tap(MainScreen.root(two.activity), "Contacts");
        RootForTest contacts = two.screen("contact_fragment");
        waitFor(() -> MainScreen.node(contacts, "Bita") != null);
        MainScreen.longPress(contacts, "Bita");
        assertTrue(MainScreen.clickRow(ShadowDialog.getLatestDialog(), "Edit"));
        RootForTest edit = two.screen("add_contact");
        TwoAccounts.type(edit, "First name", "Bitana");
        MainScreen.tap(edit, "Save");
        waitFor(() -> "Bitana".equals(ContactController.getInstance(0).getContactModel(bita).getDisplayName().trim()));

        RootForTest renamed = two.screen("contact_fragment");
        waitFor(() -> MainScreen.node(renamed, "Bitana") != null);
        MainScreen.longPress(renamed, "Bitana");
        assertTrue(MainScreen.clickRow(ShadowDialog.getLatestDialog(), "Share"));
        RootForTest share = two.screen("share_contact");
        waitFor(() -> MainScreen.node(share, "Team") != null);
        MainScreen.tap(share, "Team");
        waitFor(() -> two.chatScreen() != null && two.row("Bitana") != null);

        two.activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        RootForTest again = two.screen("contact_fragment");
        waitFor(() -> MainScreen.node(again, "Bitana") != null);
        MainScreen.longPress(again, "Bitana");
        assertTrue(MainScreen.clickRow(ShadowDialog.getLatestDialog(), "Delete contact"));
        waitFor(() -> ContactController.getInstance(0).getContactModel(bita) == null);
        waitFor(() -> MainScreen.node(again, "Bitana") == null);

        // The accounts row: a tap on Bita's account has the app switch to it.
        MainScreen.tap(again, two.bita.account.mobile);
        waitFor(() -> AccountManager2.currentAccount == 1);
    }
}
