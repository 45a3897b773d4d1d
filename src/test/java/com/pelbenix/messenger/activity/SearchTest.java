package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.SearchFragment;

/**
 * The search job: a logged-in account's user taps the main screen's search and types a query, the
 * search page lists the account's chat whose name matches, and a tap on it opens that chat; its
 * back arrow returns to the chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MessengerServer server;
    private ActivityController<MainActivity> activity;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        // The screen goes, so that no Compose work is pending when Robolectric clears the main
        // looper.
        if (activity != null) {
            activity.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
        server.stop();
        // The stores are per process too: the chats go with the account.
        ChatController.getInstance(0).deleteChat(4242);
        ChatController.getInstance(0).deleteChat(4343);
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void searchFindsAndOpensChat() {
        // The account is logged in the way the login leaves it, with a session the server knows.
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        ChatroomModel chat = new ChatroomModel();
        chat.id = 4242;
        chat.name = "Book Club";
        chat.isGroup = true;
        chat.lastMessage = "see you friday";
        ChatController.getInstance(0).addChatroom(chat, login.account.userId);
        ChatroomModel other = new ChatroomModel();
        other.id = 4343;
        other.name = "Family";
        other.isGroup = true;
        ChatController.getInstance(0).addChatroom(other, login.account.userId);

        activity = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The search page's back arrow returns to the chat list.
        MainScreen.tap(MainScreen.root(activity.get()), "Search");
        Fragment first = activity.get().getSupportFragmentManager().findFragmentByTag("SEARCH_TAG");
        MainScreen.tap((RootForTest) ((ViewGroup) first.requireView()).getChildAt(0), "←");
        assertNull(activity.get().getSupportFragmentManager().findFragmentByTag("SEARCH_TAG"));
        assertEquals(View.GONE, activity.get().searchFrame.getVisibility());
        assertTrue(MainScreen.texts(MainScreen.root(activity.get())).contains("Book Club"));

        MainScreen.tap(MainScreen.root(activity.get()), "Search");

        Fragment search = activity.get().getSupportFragmentManager().findFragmentByTag("SEARCH_TAG");
        assertTrue(search instanceof SearchFragment);
        assertTrue(search.isVisible());
        RootForTest compose = (RootForTest) ((ViewGroup) search.requireView()).getChildAt(0);
        // The query typed into the search page's field: it searches and lists what it found.
        SemanticsNode field = MainScreen.field(compose);
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString("book", new ArrayList<>(), new ArrayList<>()));
        ShadowLooper.idleMainLooper();
        compose.measureAndLayoutForTest();
        SemanticsNode row = find(compose.getSemanticsOwner().getRootSemanticsNode(), "Book Club");
        assertNotNull("the matching chat is listed", row);
        assertNull(find(compose.getSemanticsOwner().getRootSemanticsNode(), "Family"));

        row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();
        Fragment top = activity.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(top instanceof ComposeFragment && top.isVisible());
        assertEquals(chat.id, top.requireArguments().getLong("chatRoomId"));
    }

    /** The clickable node that shows the text, or null. */
    private static SemanticsNode find(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && String.valueOf(node.getConfig().get(SemanticsProperties.INSTANCE.getText())).contains(text)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
