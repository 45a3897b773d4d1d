package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.List;

import org.junit.Test;

import unnamed.ConnectionManager;

/**
 * Ali's chat list comes from the server: at the start, a group Bita made while his app was off;
 * after his stream was down, the group she made meanwhile, whose event he missed. His cloud (his
 * chat with himself) is named for him, as a private chat is for its peer.
 */
public class ChatListTest extends TwoAccountsTest {
    @Test
    public void chatsComeAtTheStartAndAfterAReconnect() throws Exception {
        TwoAccounts.create(1, "group", "Trip", "private", null, List.of(two.ali.account.userId));
        two.start(0);
        waitFor(() -> MainScreen.node(MainScreen.root(two.activity), "Trip") != null);

        two.server.stop();
        waitFor(() -> !ConnectionManager.getInstance(0).isConnected());
        two.server.resume();
        // Made before Ali's phone is back on the stream.
        TwoAccounts.create(1, "group", "Party", "private", null, List.of(two.ali.account.userId));
        waitFor(() -> ConnectionManager.getInstance(0).isConnected());
        two.tapChatRow("Party");
        waitFor(() -> two.chatScreen() != null);
    }

    @Test
    public void savedMessagesKeepTheAccountsName() throws Exception {
        // Ali's other phone saves a text in his cloud, his chat with himself, on the server.
        OtherPhone otherPhone = new OtherPhone(two.server, two.ali.account.mobile);
        otherPhone.send(two.ali.account.userId, "Note to self");
        otherPhone.close();
        two.start(0);
        RootForTest list = MainScreen.root(two.activity);
        waitFor(() -> MainScreen.node(list, "Note to self") != null);
        String row = String.valueOf(MainScreen.node(list, "Note to self").getConfig().get(SemanticsProperties.INSTANCE.getText()));
        assertTrue(row, row.contains(two.ali.account.mobile));
    }
}
