package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.nasimrezvan.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.ConnectionManager;

/**
 * Ali opens his chat with Bita while her phone is connected: the header says she is online, and
 * that she types while she does; her phone goes away, and the header says when she was last seen. Native graphics, as in
 * TwoAccountsTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PresenceTest {
    private MessengerServer server;
    private OtherPhone bita;

    @After
    public void stop() {
        bita.close();
        ConnectionManager.resetAll();
        server.stop();
        AccountManager2.getInstance(0).logOff();
    }

    @Test
    public void theHeaderShowsThePeersPresence() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        Accounts.Login ali = server.logIn("+989121234567");
        AccountManager2.currentAccount = 0;
        AccountManager2.getInstance(0).logIn(ali.account.userId, ali.session.token, ali.account.mobile);
        RegisterActivity.clearRegistrationState();
        bita = new OtherPhone(server, "+989351234567");
        long chatId = bita.send(ali.account.userId, "Are you free?").getLong("to");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MainScreen.node(MainScreen.root(activity), "Are you free?") != null);
        MainScreen.tap(MainScreen.root(activity), "Are you free?");
        ComposeFragment chat = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        String online = activity.getString(R.string.online);
        waitFor(() -> online.equals(chat.actionMode.subtitleView.getText().toString()));

        // She types: the header says so until 7 s after, then shows her presence again.
        bita.post("/messages/action.json", new JSONObject().put("type", "typing").put("to", chatId));
        waitFor(() -> chat.actionMode.subtitleView.getText().toString().startsWith("typing"));
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(online, chat.actionMode.subtitleView.getText().toString());

        bita.close();
        // "last seen" with the time she went away.
        String lastSeen = activity.getString(R.string.utils_last_seen_time, "");
        String recently = activity.getString(R.string.utils_last_seen_recently);
        waitFor(() -> chat.actionMode.subtitleView.getText().toString().startsWith(lastSeen)
                && !recently.equals(chat.actionMode.subtitleView.getText().toString()));
    }
}
