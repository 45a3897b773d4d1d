package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.JoinChatroomRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomResponseData;

import java.util.Collections;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;

/**
 * A long press on a chat of the main screen offers the options that fit it: pinning moves it to
 * the top, marking it read tells the server its read mark and marking it unread counts one,
 * leaving a channel takes it off the list, and an owner can't leave.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOptionsTest {
    private MessengerServer server;
    private Accounts.Login login;

    @Before
    public void logIn() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
    }

    @After
    public void logOff() {
        server.stop();
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    private ChatroomModel store(long id, String name, long lastMessageTime, boolean channel) {
        ChatroomModel chat = new ChatroomModel();
        chat.id = id;
        chat.name = name;
        chat.isGroup = !channel;
        chat.isChannel = channel;
        chat.lastMessageTime = lastMessageTime;
        ChatController.getInstance(0).addChatroom(chat, login.account.userId);
        return chat;
    }

    @Test
    public void longPressOptionsOfAChannel() throws Exception {
        // A channel of another account's that Ali joined: leaving it goes to the server. The owner's
        // other phone hears Ali's read mark.
        Accounts.Login owner = server.logIn("+989351234567");
        OtherPhone ownersPhone = new OtherPhone(server, owner.account.mobile);
        AccountManager2.getInstance(1).logIn(owner.account.userId, owner.session.token, owner.account.mobile);
        TwoAccounts.create(1, "channel", "Old News", "public", "oldnews", Collections.emptyList());
        ChatroomResponseData[] joined = {null};
        ChatApi.join(0, 0, new JoinChatroomRequest.ByIdentifier("oldnews"), (data, code) -> joined[0] = data);
        MainScreen.waitFor(() -> joined[0] != null);
        ChatroomModel news = ChatController.getInstance(0).onChatChanged(joined[0]);
        // Two posts Ali hasn't read; the family's chat is newer still.
        TwoAccounts.send(1, news.id, "Rain");
        MessageModel sun = TwoAccounts.send(1, news.id, "Sun");
        MainScreen.waitFor(() -> sun.serverId > 0);
        store(2, "Family", System.currentTimeMillis() + 60_000, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreen.waitFor(() -> news.unreadCount == 2);
        RootForTest list = MainScreen.root(activity);
        assertTrue(MainScreen.texts(list).indexOf("Family") < MainScreen.texts(list).indexOf("Old News"));

        // A member's unread, unpinned, unmuted channel, with all chats shown.
        MainScreen.longPress(list, "Old News");
        assertEquals("[Pin]\n[Mute]\n[Mark as read]\n[Add to folder]\n[Leave channel]\n", MainScreen.texts(MainScreen.dialog()));
        MainScreen.tap(MainScreen.dialog(), "Pin");
        assertTrue(news.pinned);
        assertTrue(MainScreen.texts(list).indexOf("Old News") < MainScreen.texts(list).indexOf("Family"));

        // Marked read, the channel shows no count and the server has the mark; no chat "0" shows.
        MainScreen.longPress(list, "Old News");
        MainScreen.tap(MainScreen.dialog(), "Mark as read");
        JSONObject seen = ownersPhone.await("seen");
        assertEquals(news.id, seen.getLong("to"));
        assertEquals(sun.serverId, seen.getLong("id"));
        assertTrue(MainScreen.texts(list).matches("(?s).*Old News, Sun, [^,]*]\n.*"));
        assertFalse(MainScreen.texts(list).contains("[0"));
        MainScreen.longPress(list, "Old News");
        MainScreen.tap(MainScreen.dialog(), "Mark as unread");
        assertTrue(MainScreen.texts(list).matches("(?s).*Old News, Sun, [^,]*, 1]\n.*"));
        ownersPhone.close();

        MainScreen.longPress(list, "Old News");
        assertTrue(MainScreen.texts(MainScreen.dialog()).startsWith("[Unpin]"));
        MainScreen.tap(MainScreen.dialog(), "Leave channel");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        MainScreen.waitFor(() -> !MainScreen.texts(list).contains("Old News"));

        // The owner of a channel can't leave it.
        store(3, "My Channel", 1_650_000_000L, true).isMine = true;
        MainScreen.longPress(list, "My Channel");
        assertFalse(MainScreen.texts(MainScreen.dialog()).contains("Leave channel"));
    }
}
