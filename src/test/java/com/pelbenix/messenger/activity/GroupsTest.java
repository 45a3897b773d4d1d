package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.TwoAccounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactAddRequestModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Groups and channels made, joined and run through the app's screens against the stand-in: Ali
 * on screen, Bita's phone working through her own account. Native graphics, as in ChatScreenTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupsTest {
    private TwoAccounts two;

    @Before
    public void logInBoth() throws Exception {
        two = new TwoAccounts();
    }

    @After
    public void logOff() {
        two.stop();
    }

    @Test
    public void newGroupWithAContactWhoPostsInIt() {
        two.start(0);
        saveContact(0, "Bita", two.bita.account.mobile);
        two.activity.showContactFragment();
        MainScreen.tap(two.screen("contact_fragment"), "New chat");
        MainScreen.tap(two.screen("new_chat"), "New group");
        RootForTest create = two.screen("create_group");
        TwoAccounts.type(create, "Name", "Hikers");
        MainScreen.tap(create, "Bita");
        MainScreen.tap(create, "Create");
        waitFor(() -> two.chatScreen() != null && ChatController.getInstance(0).chatId > 0);
        ChatroomModel hikers = ChatController.getInstance(0).chatroom;
        assertEquals("Hikers", hikers.name);
        assertTrue(hikers.isGroup && hikers.isMine && hikers.isAdmin && hikers.canPost);

        // Bita's phone hears of the group: she is in it, may post, and her text reaches Ali.
        ChatroomModel hers = ChatController.getInstance(1).getChatroom(hikers.id);
        waitFor(() -> hers.isMember);
        assertTrue(hers.canPost);
        assertFalse(hers.isAdmin);
        ChatMessageManager.getInstance(1).sendMessage(null, hikers.id, "msgText", "Hello hikers", null, null,
                new MessageModel(), 0, "", false, null, null);
        waitFor(() -> two.row("Hello hikers") != null);
    }

    /** Saves the user of the number as the account's contact, as the add-contact screen does. */
    static void saveContact(int account, String name, String mobile) {
        ChatApi.addContact(account, new ContactAddRequestModel(name, "", "", mobile, ""), (data, code) -> { });
        waitFor(() -> {
            ContactController.getInstance(account).loadContacts(null);
            return !ContactController.getInstance(account).getContacts().isEmpty();
        });
    }
}
