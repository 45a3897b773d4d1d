package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.view.View;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.LiveStreamingController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.services.LiveStreamService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Ali opens the live-stream screen with his chat's live icon and taps start: the app borrows a
 * stream server, the streamer publishes to it, which plays it at its own address, the screen shows
 * stop and the chat its live bar, which returns to the screen; stop gives the server back and
 * closes the screen. A stream whose connections the server refuses ends. Closed in its
 * picture-in-picture window, a stream ends and the open chat's live bar goes.
 */
public class LiveStreamTest extends TwoAccountsTest {
    @Before
    public void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The stream controller is per process and reads the server's address when it is made.
        LiveStreamingController.instance = null;
    }

    @Test
    public void streamPublishesToTheServersAddressUntilStoppedAndARefusedOneEnds() throws Exception {
        two.openChat(0, "Bita");
        LiveStreamActivity activity = openLiveScreen();
        LiveStreamingController live = LiveStreamingController.getInstance();

        activity.binding.startButton.performClick();
        waitFor(live::isStreaming);
        assertEquals(1, two.server.lentStreamServers().size());
        String id = two.server.lentStreamServers().iterator().next();
        // The camera publishes to the lent server's address; Robolectric's camera has no 16:9 size,
        // so the 640x480 preset streams, at the plain /live path. The server takes its connection.
        assertTrue(live.getPublishUrl().matches("rtmp://localhost:\\d+/live/" + id));
        waitFor(() -> two.server.streamConnections(id) == 1);
        // Watchers play the stream at the server's own address.
        HttpURLConnection watch = (HttpURLConnection) new URL(live.getPlaybackUrl()).openConnection();
        assertTrue(live.getPlaybackUrl().startsWith(two.server.baseUrl() + "/live"));
        assertTrue(new String(watch.getInputStream().readAllBytes()).startsWith("#EXTM3U"));
        // The chat's live message reaches Bita's phone with that address to watch.
        ChatroomModel bitasChat = ChatController.getInstance(1).getChatroom(two.chatId);
        waitFor(() -> "msgLive".equals(bitasChat.message.msgType));
        assertTrue(bitasChat.message.msgData.contains("\"hls_url\":\"" + two.server.baseUrl() + "/live/" + id + "/index.m3u8\""));
        waitFor(() -> activity.binding.stopButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.startButton.getVisibility());
        // The stream keeps running in a foreground service named for the chat.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LiveStreamService.class.getName(), service.getComponent().getClassName());
        assertEquals("Bita", service.getStringExtra("name"));
        // Back in the chat, its bar tells of the running stream.
        two.controller.resume();
        ShadowLooper.idleMainLooper();
        ComposeFragment compose = two.chatScreen();
        assertEquals(View.VISIBLE, compose.binding.liveBar.getRoot().getVisibility());
        // Its tap goes back to the running stream's screen.
        compose.binding.liveBar.getRoot().performClick();
        assertTrue(shadowOf(two.activity).getNextStartedActivity().getBooleanExtra("REBUILD", false));
        // A camera and microphone foreground service, as the manifest declares it.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE,
                two.activity.getPackageManager().getServiceInfo(new ComponentName(two.activity, LiveStreamService.class), 0)
                        .getForegroundServiceType());

        activity.binding.stopButton.performClick();
        waitFor(() -> two.server.lentStreamServers().isEmpty());
        assertFalse(live.isStreaming());
        assertTrue(activity.isFinishing());

        // While the stream servers refuse connections, the streamer reports each refusal; once its
        // retries are spent the stream ends, the server is given back and the screen closes.
        two.server.setStreamServersDown(true);
        LiveStreamActivity refused = openLiveScreen();
        refused.binding.startButton.performClick();
        waitFor(refused::isFinishing);
        waitFor(() -> two.server.lentStreamServers().isEmpty());
        assertFalse(live.isStreaming());
    }

    @Test
    public void chatsLiveMarkGoesWhenTheStreamInPictureInPictureIsClosed() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        two.openChat(0, "Bita");
        ActivityController<LiveStreamActivity> live = liveScreen();
        live.get().binding.startButton.performClick();
        waitFor(LiveStreamingController.getInstance()::isStreaming);
        // Ali leaves the live screen, which shrinks to picture-in-picture over his chat.
        live.userLeaving();
        live.get().onPictureInPictureModeChanged(true);
        two.controller.resume();
        ComposeFragment compose = two.chatScreen();
        waitFor(() -> compose.binding.liveBar.getRoot().getVisibility() == View.VISIBLE);
        // He closes the small window: the stream ends, and the open chat's live mark goes.
        live.pause().stop();
        waitFor(() -> two.server.lentStreamServers().isEmpty());
        waitFor(() -> compose.binding.liveBar.getRoot().getVisibility() == View.GONE);
    }

    private LiveStreamActivity openLiveScreen() {
        return liveScreen().get();
    }

    /** The live screen the open chat's live icon asks for, over the paused main screen. */
    private ActivityController<LiveStreamActivity> liveScreen() {
        waitFor(() -> two.chatScreen() != null && two.chatScreen().isResumed());
        two.chatScreen().binding.secondaryActionIcon.performClick();
        Intent intent = shadowOf(two.activity).getNextStartedActivity();
        assertEquals(two.chatId, intent.getLongExtra("chatroomID", 0));
        two.controller.pause();
        return Robolectric.buildActivity(LiveStreamActivity.class, intent).setup();
    }
}
