/*
 * Logs account 0 in on a stub server and adds one private chatroom by hand. It then starts
 * MainActivity and taps the Compose bar and the chat row through the MainScreen helpers. Each tap
 * is checked by the fragment that shows up under its tag. Between taps, a back press and a looper
 * idle return to the main screen.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.ContactFragment;
import unnamed.ProfileFragment;

/** The main screen's bar leads to contacts and calls, and a private chat's picture to its user's profile. */
@RunWith(RobolectricTestRunner.class)
public class MainBarTest {
    /**
     * The server is started before each test and stopped after it.
     */
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    /**
     * The account slots are static and outlive a test, so every slot is logged off here.
     */
    @After
    public void logOff() {
        server.stop();
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void barOpensContactsCallsAndPeerProfile() {
        Accounts.Login login = server.logIn("+989121234567");
        // The server's login gives the id, token and number that slot 0 takes, so no login screen
        // shows.
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        ChatroomModel sara = new ChatroomModel();
        sara.id = 5;
        sara.name = "Sara Ahmadi";
        // This peer id is what the profile must receive as "user_id".
        sara.peerId = login.account.userId + 1;
        ChatController.getInstance(0).addChatroom(sara, login.account.userId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup before the Compose root is read.
        ShadowLooper.idleMainLooper();
        RootForTest main = MainScreen.root(activity);

        MainScreen.tap(main, "Contacts");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("contact_fragment") instanceof ContactFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The idle lets the back stack pop finish before the null check.
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("contact_fragment"));

        MainScreen.tap(main, "Calls");
        // The call log must be resumed, not only added.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("call_log").isResumed());
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();

        // The picture shows the initials.
        MainScreen.tap(main, "SA");
        // The tap above picks the first clickable node whose text contains "SA".
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("jd7");
        assertEquals(sara.peerId, profile.requireArguments().getInt("user_id"));
    }
}
