package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraDevice;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.OpenChatArgs;

/**
 * In a chat, a tap on the record button switches it to video; held, it records the camera and the
 * microphone (the device's stand-in, stubs/camera) into a file, and let go after a while the
 * recording goes to the chat as a round video message. Native graphics, as for the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraDevice.class)
public class RoundVideoTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        CameraDevice.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        server.stop();
        TwoAccounts.logOffAll();
    }

    @Test
    public void heldRecordButtonInVideoModeSendsARoundVideo() throws Exception {
        AccountManager2.currentAccount = 0;
        AccountManager2.getInstance(0).logIn(1, "0123456789abcdef", "+989121234567");
        RegisterActivity.clearRegistrationState();
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(7L);
        chat.name = "Sara";
        chat.peerId = 2;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.openComposeFragment(new OpenChatArgs(0, 7L, 0, false));
        ShadowLooper.idleMainLooper();
        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        View button = compose.binding.voiceButton;

        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
        assertNotNull("a tap switches to video", compose.binding.videoButton.getTag());

        touch(button, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(compose.cameraView.recording);
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        touch(button, MotionEvent.ACTION_UP);

        MessageModel sent = null;
        end = System.currentTimeMillis() + 10_000;
        while (sent == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (MessageModel message : ChatMessageManager.getInstance(0).messages) {
                if ("msgVideo".equals(message.msgType)) sent = message;
            }
            Thread.sleep(20);
        }
        assertNotNull("the round video is sent", sent);
        assertTrue(sent.roundVideo);
        assertEquals(7L, sent.to);
        // Its length in seconds, and the file of the encoded frames and samples.
        assertTrue(Integer.parseInt(sent.msgData) >= 1);
        File[] files = new File(SmsApp.appDirectory, "Video/Sent").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 640 * 480);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
