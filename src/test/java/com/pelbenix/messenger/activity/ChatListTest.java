package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import java.util.List;

import org.junit.Test;

import unnamed.ConnectionManager;

/**
 * Ali's chat list comes from the server: at the start, a group Bita made while his app was off;
 * after his stream was down, the group she made meanwhile, whose event he missed.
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
}
