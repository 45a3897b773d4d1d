/*
 * Each test starts a stub server, logs account 0 in without opening any screen, and has a second
 * phone post to it. The server queues pushes for account 0, and the test hands them to the app
 * through Calls.deliver. The tests then check what the app did: the notification it posted, that
 * notification's content intent and reply action, or the chat store after a group is removed.
 * Pushes are delivered before any MainActivity exists.
 */
package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.ConnectionManager;

/**
 * A message that comes while Bita's app is not running reaches her phone as a push: the app shows
 * it in a notification, whose tap opens the chat and whose reply action answers it. So does a
 * group of hers that its owner deleted, which leaves her chats. Native graphics, as in
 * TwoAccountsTest, for the cells' precomputed text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    private MessengerServer server;
    private OtherPhone ali;
    /**
     * This is set by pushed() from the sent message's "to" field, and is compared with the chat
     * that the tapped notification opens.
     */
    private long chatId;

    @Before
    public void start() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    /**
     * Teardown runs in the reverse order of setup: the other phone, the app's connections, the
     * server, then account 0's login.
     */
    @After
    public void stop() {
        ali.close();
        ConnectionManager.resetAll();
        server.stop();
        AccountManager2.getInstance(0).logOff();
    }

    /** Ali texts Bita while her app is not running; the push comes, and the app shows it. */
    private Notification pushed() throws Exception {
        Accounts.Login bita = server.logIn("+989351234567");
        AccountManager2.getInstance(0).logIn(bita.account.userId, bita.session.token, bita.account.mobile);
        RegisterActivity.clearRegistrationState();
        ali = new OtherPhone(server, "+989121234567");
        chatId = ali.send(bita.account.userId, "Are you there?").getLong("to");

        // Exactly one push must be queued for the one text sent, so the notification below comes
        // from it.
        List<Map<String, String>> pushes = server.pushes(bita.account.userId);
        assertEquals(1, pushes.size());
        Calls.deliver(pushes.get(0));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // This is null if the app posted nothing under this id, which fails the callers on first
        // use.
        return Shadows.shadowOf(manager).getNotification(1367);
    }

    @Test
    public void aMessagePushShowsANotificationWhoseTapOpensTheChat() throws Exception {
        Notification notification = pushed();
        assertEquals("+989121234567", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Are you there?", notification.extras.getString(Notification.EXTRA_TEXT));

        // The saved intent inside the content PendingIntent starts the activity, as a tap on the
        // notification would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                Shadows.shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null
                && ChatController.getInstance(0).chatId == chatId);
    }

    @Test
    public void aDeletedGroupsPushTakesItOffHerChats() throws Exception {
        Accounts.Login bita = server.logIn("+989351234567");
        AccountManager2.getInstance(0).logIn(bita.account.userId, bita.session.token, bita.account.mobile);
        RegisterActivity.clearRegistrationState();
        ali = new OtherPhone(server, "+989121234567");
        long team = ali.post("/chatroom/create.json", new JSONObject().put("type", "group").put("name", "Team")
                .put("access", "private").put("users", new JSONArray().put(bita.account.userId))).getJSONObject("data").getLong("groupId");
        // Her chats as the app last loaded them.
        ChatController.getInstance(0).loadChatrooms(null);
        waitFor(() -> TwoAccounts.has(0, team));

        ali.post("/chatroom/delete.json?groupID=" + team, new JSONObject());
        // The pushes are filtered for the one carrying removeChatroom; get() throws and fails the
        // test if there is none.
        Map<String, String> push = server.pushes(bita.account.userId).stream().filter(data -> data.containsKey("removeChatroom")).findFirst().get();
        Calls.deliver(push);
        waitFor(() -> !TwoAccounts.has(0, team));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A screen built after the removal must not list the group either, so the store and the
        // list agree.
        assertFalse(MainScreen.texts(MainScreen.root(activity)).contains("Team"));
    }

    @Test
    public void theNotificationsReplyAnswersInPlace() throws Exception {
        Notification.Action reply = pushed().actions[0];
        Intent typed = new Intent();
        Bundle text = new Bundle();
        // The bundle key has to equal the RemoteInput's result key, since addResultsToIntent
        // copies only values under the action's own keys.
        text.putCharSequence("key_text_reply", "On my way");
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, text);
        // The filled intent goes in as fill-in data to the action's PendingIntent, as the system
        // does when the user sends a reply.
        reply.actionIntent.send(RuntimeEnvironment.getApplication(), 0, typed);
        // Sending the action starts an activity, and building MainActivity from that started
        // intent lets the reply be handled and sent to the server.
        Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> ali.texts.contains("On my way"));
    }
}
