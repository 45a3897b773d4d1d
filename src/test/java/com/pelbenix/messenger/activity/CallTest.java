package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.TwoAccounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.pelbenix.messenger.call.rtc.CallManager;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.mvvm.data.firebase.IntermediaryCallFcmService;
import com.pelbenix.messenger.mvvm.screens.call.GroupCallActivity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.webrtc.PeerConnection;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.ConnectionManager;

/**
 * Calls to the app's account (Bita) from another user's phone (Ali's), through the stand-in: the
 * app rings, and what Bita does on the call screen reaches Ali. Native graphics, as in
 * ChatScreenTest, for the chat's cells.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallTest {
    private MessengerServer server;
    private Accounts.Login bita;
    private OtherPhone ali;

    @Before
    public void logIn() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        bita = server.logIn("+989351234567");
        AccountManager2.getInstance(0).logIn(bita.account.userId, bita.session.token, bita.account.mobile);
        RegisterActivity.clearRegistrationState();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ali = new OtherPhone(server, "+989121234567");
    }

    /** Bita's app runs, its event stream open. */
    private static ActivityController<MainActivity> startApp() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ConnectionManager.getInstance(0).isConnected());
        return app;
    }

    private static ComposeFragment chatScreen(ActivityController<MainActivity> app) {
        return (ComposeFragment) app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
    }

    @After
    public void logOff() {
        // A call a test left ringing or on ends, and its signals with the server.
        CallManager.instance.hangUp();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
        ali.close();
        ConnectionManager.resetAll();
        server.stop();
        AccountManager2.getInstance(0).logOff();
        // The frames due are drawn: Compose's frame clock lives on to the next test, which a frame
        // left pending would stop.
        draw();
    }

    @Test
    public void callRingsIsAnsweredAndHungUp() throws Exception {
        ActivityController<MainActivity> app = startApp();
        ali.call(bita.account.userId);
        GroupCallActivity screen = tapRinging();
        assertTrue(hasText(screen, "+989121234567"));

        tap(screen, "Answer");
        waitFor(() -> CallManager.instance.callState.getValue() == CallManager.State.CONNECTED
                && ali.state == PeerConnection.PeerConnectionState.CONNECTED);
        assertTrue(ali.await("answer").getJSONObject("callData").getString("sdp").startsWith("v=0"));

        // Bita goes to her chat with Ali while the call goes on: its bar names him, and its tap
        // brings the call's screen back.
        tap(screen, "Message");
        app.newIntent(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> chatScreen(app) != null && chatScreen(app).binding.callBar.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("+989121234567", chatScreen(app).binding.callBar.callerName.getText().toString());
        chatScreen(app).binding.callBar.getRoot().performClick();
        GroupCallActivity back = Robolectric.buildActivity(GroupCallActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        tap(back, "Hang up");
        assertEquals("answered", ali.await("bye").getJSONObject("callData").getString("status"));
        waitFor(() -> hasText(back, "Call ended"));
        assertEquals(View.GONE, chatScreen(app).binding.callBar.getRoot().getVisibility());
    }

    @Test
    public void aDroppedCallIsLeftForTheAccount() throws Exception {
        startApp();
        ali.call(bita.account.userId);
        GroupCallActivity screen = tapRinging();
        tap(screen, "Answer");
        waitFor(() -> CallManager.instance.callState.getValue() == CallManager.State.CONNECTED);
        // Ali's phone loses its network: his connection stops answering, and no bye comes.
        ali.drop();
        waitFor(() -> hasText(screen, "Call dropped"));
        assertEquals("dropped", ali.await("bye").getJSONObject("callData").getString("status"));
    }

    @Test
    public void rejectReachesTheCaller() throws Exception {
        // Bita's app is not running, so no event stream is open: the call comes by push, which
        // Firebase hands to the app's messaging service.
        ali.call(bita.account.userId);
        waitFor(() -> {
            server.pushes(bita.account.userId).forEach(CallTest::deliver);
            return CallManager.instance.callState.getValue() == CallManager.State.RINGING;
        });
        tap(tapRinging(), "Decline");
        assertEquals("rejected", ali.await("reject").getJSONObject("callData").getString("status"));
    }

    @Test
    public void aSecondCallHearsBusy() throws Exception {
        startApp();
        ali.call(bita.account.userId);
        tapRinging();
        OtherPhone cyrus = new OtherPhone(server, "+989191234567");
        try {
            cyrus.call(bita.account.userId);
            assertEquals("busy", cyrus.await("busy").getJSONObject("callData").getString("status"));
            assertEquals(CallManager.State.RINGING, CallManager.instance.callState.getValue());
        } finally {
            cyrus.close();
        }
    }

    @Test
    public void aCallOnTheSimLineMakesTheAppBusy() throws Exception {
        startApp();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        ali.call(bita.account.userId);
        assertEquals("busy", ali.await("busy").getJSONObject("callData").getString("status"));
    }

    /** Firebase hands a push's data to the app's messaging service. */
    static void deliver(Map<String, String> push) {
        IntermediaryCallFcmService service = Robolectric.buildService(IntermediaryCallFcmService.class).create().get();
        Bundle data = new Bundle();
        push.forEach(data::putString);
        service.onMessageReceived(new RemoteMessage(data));
    }

    /** Taps the ringing call's notification, which opens the call screen. */
    private static GroupCallActivity tapRinging() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> ringing(manager) != null);
        Notification ringing = ringing(manager);
        GroupCallActivity screen = Robolectric.buildActivity(GroupCallActivity.class,
                Shadows.shadowOf(ringing.contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static Notification ringing(NotificationManager manager) {
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            if (Notification.CATEGORY_CALL.equals(notification.category) && notification.fullScreenIntent != null) {
                return notification;
            }
        }
        return null;
    }

    private static boolean hasText(GroupCallActivity screen, String text) {
        draw();
        return find(root(screen).getSemanticsOwner().getRootSemanticsNode(), text, false) != null;
    }

    /** Taps the control that shows the text, once the screen shows it. */
    private static void tap(GroupCallActivity screen, String text) {
        waitFor(() -> {
            draw();
            return find(root(screen).getSemanticsOwner().getRootSemanticsNode(), text, true) != null;
        });
        find(root(screen).getSemanticsOwner().getRootSemanticsNode(), text, true)
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The screen draws what changed: the state's changes are sent as Compose's own global
     * observer does (it is started once per process, on the first test's looper), and a frame
     * passes.
     */
    private static void draw() {
        Snapshot.Companion.sendApplyNotifications();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static RootForTest root(GroupCallActivity screen) {
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return (RootForTest) ((ViewGroup) content).getChildAt(0);
    }

    private static SemanticsNode find(SemanticsNode node, String text, boolean clickable) {
        if ((!clickable || node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()))
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && String.valueOf(node.getConfig().get(SemanticsProperties.INSTANCE.getText())).contains(text)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, clickable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
