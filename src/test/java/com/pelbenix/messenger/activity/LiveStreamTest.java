package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.LiveStreamingController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.services.LiveStreamService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.OpenChatArgs;

/**
 * A user opens the live-stream screen for a chat and taps start: the app borrows a stream server,
 * the streamer publishes to it, which plays it at its own address, the screen shows stop and the
 * chat its live bar; stop gives the server back and closes the screen. The live icon opens the
 * screen, the live bar returns to it, and a refused connection ends the stream. Native graphics,
 * as in ChatScreenTest; one server for the class, as the stream controller keeps the address it
 * was made with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveStreamTest {
    private static MessengerServer server;
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOff() {
        server.setStreamServersDown(false);
        TwoAccounts.logOffAll();
    }

    @Test
    public void startedStreamPublishesToTheServersAddressUntilStopped() throws Exception {
        ComposeFragment compose = openChat();
        // The live icon beside the input opens the live screen for this chat.
        compose.binding.secondaryActionIcon.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(7L, intent.getLongExtra("chatroomID", 0));
        main.pause();
        LiveStreamActivity activity = Robolectric.buildActivity(LiveStreamActivity.class, intent).setup().get();
        LiveStreamingController live = LiveStreamingController.getInstance();

        activity.binding.startButton.performClick();
        awaitOnMainLooper(live::isStreaming);
        assertEquals(1, server.lentStreamServers().size());
        String id = server.lentStreamServers().iterator().next();
        // The camera publishes to the lent server's address; Robolectric's camera has no 16:9 size,
        // so the 640x480 preset streams, at the plain /live path. The server takes its connection.
        assertTrue(live.getPublishUrl().matches("rtmp://localhost:\\d+/live/" + id));
        awaitOnMainLooper(() -> server.streamConnections(id) == 1);
        // Watchers play the stream at the server's own address.
        HttpURLConnection watch = (HttpURLConnection) new URL(live.getPlaybackUrl()).openConnection();
        assertTrue(live.getPlaybackUrl().startsWith(server.baseUrl() + "/live"));
        assertTrue(new String(watch.getInputStream().readAllBytes()).startsWith("#EXTM3U"));
        awaitOnMainLooper(() -> activity.binding.stopButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.startButton.getVisibility());
        // The stream keeps running in a foreground service named for the chat.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LiveStreamService.class.getName(), service.getComponent().getClassName());
        assertEquals("Sara", service.getStringExtra("name"));
        // Back in the chat, its bar tells of the running stream.
        main.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, compose.binding.liveBar.getRoot().getVisibility());
        // Its tap goes back to the running stream's screen.
        compose.binding.liveBar.getRoot().performClick();
        assertTrue(shadowOf(main.get()).getNextStartedActivity().getBooleanExtra("REBUILD", false));
        // A camera and microphone foreground service, as the manifest declares it.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE,
                main.get().getPackageManager().getServiceInfo(new ComponentName(main.get(), LiveStreamService.class), 0)
                        .getForegroundServiceType());

        activity.binding.stopButton.performClick();
        awaitOnMainLooper(() -> server.lentStreamServers().isEmpty());
        assertFalse(live.isStreaming());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedConnectionEndsTheStream() {
        openChat();
        main.pause();
        server.setStreamServersDown(true);
        Intent intent = new Intent(SmsApp.context, LiveStreamActivity.class)
                .putExtra("currentAccount", 0).putExtra("chatroomID", 7L);
        LiveStreamActivity activity = Robolectric.buildActivity(LiveStreamActivity.class, intent).setup().get();

        activity.binding.startButton.performClick();
        // The streamer reports each refused connection; once its retries are spent the stream
        // ends, the server is given back and the screen closes.
        awaitOnMainLooper(() -> !server.lentStreamServers().isEmpty());
        awaitOnMainLooper(activity::isFinishing);
        awaitOnMainLooper(() -> server.lentStreamServers().isEmpty());
        assertFalse(LiveStreamingController.getInstance().isStreaming());
    }

    /** A logged-in user with the camera and microphone allowed, in the chat the stream goes to. */
    private ComposeFragment openChat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AccountManager2.currentAccount = 0;
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        RegisterActivity.clearRegistrationState();
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(7L);
        chat.name = "Sara";
        chat.peerId = 2;

        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        main.get().openComposeFragment(new OpenChatArgs(0, 7L, 0, false));
        ShadowLooper.idleMainLooper();
        return (ComposeFragment) main.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    private static void awaitOnMainLooper(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }
}
