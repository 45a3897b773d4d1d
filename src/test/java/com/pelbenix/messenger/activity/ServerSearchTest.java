package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;

import java.util.Collections;

import org.junit.Test;

/**
 * Ali searches the main screen for a word that only an older message of his chat with Bita and a
 * public channel he is no member of hold: the server finds both, and the results list them.
 */
public class ServerSearchTest extends TwoAccountsTest {
    @Test
    public void theSearchListsWhatTheServerFinds() {
        TwoAccounts.create(1, "channel", "Concert News", "public", "concertnews", Collections.emptyList());
        TwoAccounts.send(1, two.chatId, "The concert starts at eight");
        TwoAccounts.send(1, two.chatId, "See you");
        two.start(0);
        waitFor(() -> MainScreen.node(MainScreen.root(two.activity), "See you") != null);
        MainScreen.tap(MainScreen.root(two.activity), "Search");

        RootForTest search = (RootForTest) ((ViewGroup) two.fragment("SEARCH_TAG").requireView()).getChildAt(0);
        TwoAccounts.type(search, "", "concert");
        waitFor(() -> MainScreen.node(search, "Concert News") != null && MainScreen.node(search, "The concert starts at eight") != null);
    }
}
