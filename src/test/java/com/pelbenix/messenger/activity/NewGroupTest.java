package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;

/** Ali makes a group with Bita from the main screen's new chat; she is in it and posts. */
public class NewGroupTest extends TwoAccountsTest {
    @Test
    public void newGroupWithAContactWhoPostsInIt() {
        two.start(0);
        MainScreen.tap(MainScreen.root(two.activity), "New chat");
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
        TwoAccounts.send(1, hikers.id, "Hello hikers");
        waitFor(() -> two.row("Hello hikers") != null);
    }
}
