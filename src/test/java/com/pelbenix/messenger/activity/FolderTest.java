/*
 * Starts a stub messenger server for each test, points the app's API base address at it, logs
 * account 0 in and seeds two group chats locally, then drives MainActivity through settings to
 * make a folder named Work holding one chat. The test checks that folder on the folders screen and
 * on the main screen's tabs, moves a chat in and out of it by long press, and opens it through a
 * VIEW link. After each test the server stops and every account slot is logged off, so no login or
 * data carries into the next test.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.nasimrezvan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.AddCategoryFragment;
import unnamed.ApiHosts;
import unnamed.ChatFolderFragment;
import unnamed.SettingsFragment;

/**
 * A folder made from settings: named on the folders screen, its chats chosen in AddCategoryFragment
 * (the search narrowing the list); its tab on the main screen then shows only those chats, as a
 * link to the folder does.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    /**
     * Shared by the setup, teardown and test methods; each test gets a new server from
     * startServer.
     */
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        // Set before the test builds any activity, so the app is already pointed at this server
        // when MainActivity starts.
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void logOff() {
        server.stop();
        // Covers every slot up to MAX_ACCOUNTS, not just slot 0, so no logged-in account survives
        // into another test.
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    /**
     * Makes a group chat with the given id, name and last message time; the two seeded chats get
     * different times and names, so each can be found by its name.
     */
    private static ChatroomModel chat(long id, String name, long time) {
        ChatroomModel chat = new ChatroomModel();
        chat.id = id;
        chat.name = name;
        chat.isGroup = true;
        chat.lastMessageTime = time;
        return chat;
    }

    @Test
    public void folderTabShowsItsChats() {
        // The server issues the account and session, and the same user id, token and mobile are
        // then given to account slot 0, so the app and the server agree on who is logged in.
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        // Both chats are added only to the app's local store for this user, not created on the
        // server.
        ChatController.getInstance(0).addChatroom(chat(1, "Book Club", 1_700_000_000L), login.account.userId);
        ChatController.getInstance(0).addChatroom(chat(2, "Family", 1_600_000_000L), login.account.userId);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the work that activity setup posted to the main looper before the first tap.
        ShadowLooper.idleMainLooper();
        FragmentManager fragments = activity.getSupportFragmentManager();
        MainScreen.tap(MainScreen.root(activity), "Settings");
        ((SettingsFragment) fragments.findFragmentByTag("vy8")).binding.itemCategoryManagement.getRoot().performClick();
        ShadowLooper.idleMainLooper();

        ChatFolderFragment folders = (ChatFolderFragment) fragments.findFragmentByTag(ChatFolderFragment.class.getSimpleName());
        ((EditText) folders.requireView().findViewById(R.id.folder_name)).setText("Work");
        folders.requireView().findViewById(R.id.new_folder).performClick();
        ShadowLooper.idleMainLooper();
        // The folder name typed on the previous screen must arrive as this screen's title.
        AddCategoryFragment pick = (AddCategoryFragment) fragments.findFragmentByTag(AddCategoryFragment.class.getSimpleName());
        assertEquals("Work", pick.binding.titleText.getText().toString());
        assertEquals(2, pick.binding.recyclerView.getAdapter().getItemCount());
        // The filter matches "book" against "Book Club" regardless of case, so the list drops from
        // 2 rows to 1.
        pick.binding.searchInput.setText("book");
        // Advances a full second of looper time so that any delayed filtering has run before the
        // count is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView chats = pick.binding.recyclerView;
        assertEquals(1, chats.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        chats.measure(0, 0);
        chats.layout(0, 0, 320, 400);
        chats.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The count text reads "(1)" after one chat is picked.
        assertEquals("(1)", pick.binding.countText.getText().toString());
        pick.binding.confirmButton.performClick();
        ShadowLooper.idleMainLooper();

        // Back on the folders screen, the new folder holds one chat.
        folders = (ChatFolderFragment) fragments.findFragmentByTag(ChatFolderFragment.class.getSimpleName());
        // The folders list is also laid out by hand so its first row exists to read.
        RecyclerView list = folders.requireView().findViewById(R.id.folder_list);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        assertEquals("Work", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("1 chat", ((TextView) list.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
        // Pops the back stack up to and including the entry tagged "vy8", leaving the main screen
        // showing.
        fragments.popBackStackImmediate("vy8", FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // The main screen's tab shows the folder's chats only.
        RootForTest main = MainScreen.root(activity);
        // Before a folder tab is chosen, both seeded chats show.
        assertTrue(MainScreen.texts(main).contains("Family"));
        MainScreen.tap(main, "Work");
        assertTrue(MainScreen.texts(main).contains("Book Club"));
        assertFalse(MainScreen.texts(main).contains("Family"));
        MainScreen.tap(main, "All");
        assertTrue(MainScreen.texts(main).contains("Family"));

        // A long press puts another chat in the folder, and takes it out again there.
        MainScreen.longPress(main, "Family");
        // Opens the folder picker for the pressed chat; Work is then chosen from the latest
        // dialog's rows.
        MainScreen.tap(MainScreen.dialog(), "Add to folder");
        assertTrue(MainScreen.clickRow(ShadowDialog.getLatestDialog(), "Work"));
        ShadowLooper.idleMainLooper();
        MainScreen.tap(main, "Work");
        assertTrue(MainScreen.texts(main).contains("Family"));
        MainScreen.longPress(main, "Family");
        MainScreen.tap(MainScreen.dialog(), "Remove from folder");
        assertFalse(MainScreen.texts(main).contains("Family"));
        assertTrue(MainScreen.texts(main).contains("Book Club"));

        // A link to the folder shows it; links are followed once the account's own user is known.
        MainScreen.tap(main, "All");
        assertTrue(MainScreen.texts(main).contains("Family"));
        // Polls for up to 10 seconds of wall time, advancing the looper 100 ms per round, until
        // the stored current user's username equals the one the server issued; past the deadline
        // the assert fails with its message.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!login.account.username.equals(ContactController.getInstance(0).getCurrentUser().getUsername())) {
            assertTrue("the own user never came", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Delivered to the running activity as a new intent, not a fresh launch, so the same main
        // screen root is checked afterwards.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gap://chatlist/folder/work")));
        ShadowLooper.idleMainLooper();
        // The link leaves the folder's view showing: Family, taken out of Work earlier, is hidden
        // while Book Club shows.
        assertFalse(MainScreen.texts(main).contains("Family"));
        assertTrue(MainScreen.texts(main).contains("Book Club"));
    }
}
