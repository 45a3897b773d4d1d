package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.ConnectionManager;

/**
 * Calls to the app's account (Bita, who allowed the microphone) from another user's phone (Ali's),
 * through the stand-in, and what the tests do on the call screen. A test that waits for the
 * screen to draw a change has a class of its own: Compose's frame clock outlives a test, and a
 * frame the test left pending stops it for the next.
 */
abstract class Calls {
    MessengerServer server;
    Accounts.Login bita;
    OtherPhone ali;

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

    @After
    public void logOff() {
        // A call a test left ringing or on ends, and its signals with the server.
        CallManager.instance.hangUp();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
        ali.close();
        ConnectionManager.resetAll();
        server.stop();
        AccountManager2.getInstance(0).logOff();
    }

    /** Bita's app runs, its event stream open. */
    static ActivityController<MainActivity> startApp() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ConnectionManager.getInstance(0).isConnected());
        return app;
    }

    /** Firebase hands a push's data to the app's messaging service. */
    static void deliver(Map<String, String> push) {
        IntermediaryCallFcmService service = Robolectric.buildService(IntermediaryCallFcmService.class).create().get();
        Bundle data = new Bundle();
        push.forEach(data::putString);
        service.onMessageReceived(new RemoteMessage(data));
    }

    /** Taps the ringing call's notification, which opens the call screen. */
    static GroupCallActivity tapRinging() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> ringing(manager) != null);
        GroupCallActivity screen = Robolectric.buildActivity(GroupCallActivity.class,
                Shadows.shadowOf(ringing(manager).contentIntent).getSavedIntent()).setup().get();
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

    static boolean hasText(GroupCallActivity screen, String text) {
        // A frame's time, so the screen draws what changed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return find(root(screen).getSemanticsOwner().getRootSemanticsNode(), text, false) != null;
    }

    /** Taps the control that shows the text, once the screen shows it. */
    static void tap(GroupCallActivity screen, String text) {
        waitFor(() -> hasText(screen, text));
        find(root(screen).getSemanticsOwner().getRootSemanticsNode(), text, true)
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();
    }

    private static RootForTest root(GroupCallActivity screen) {
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return (RootForTest) ((ViewGroup) content).getChildAt(0);
    }

    /** The node that shows the text; with clickable, the control that does. */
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
