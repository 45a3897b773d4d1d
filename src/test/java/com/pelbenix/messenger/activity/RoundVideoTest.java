package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraDevice;

/**
 * In Ali's chat with Bita, a tap on the record button switches it to video; held, it records the
 * camera and the microphone (the device's stand-in, stubs/camera) into a file, and let go after a
 * while the recording reaches Bita's phone as a round video message.
 */
@Config(shadows = CameraDevice.class)
public class RoundVideoTest extends TwoAccountsTest {
    @Test
    public void heldRecordButtonInVideoModeSendsARoundVideo() throws Exception {
        CameraDevice.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        two.openChat(0, "Bita");
        ComposeFragment compose = two.chatScreen();
        View button = compose.binding.voiceButton;

        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
        assertNotNull("a tap switches to video", compose.binding.videoButton.getTag());

        touch(button, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(compose.cameraView.recording);
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        touch(button, MotionEvent.ACTION_UP);

        ChatroomModel bitasChat = ChatController.getInstance(1).getChatroom(two.chatId);
        waitFor(() -> "msgVideo".equals(bitasChat.message.msgType) && !TextUtils.isEmpty(bitasChat.message.uRL));
        // It shows round there, and lasts a second or more; the file holds the encoded frames and samples.
        assertTrue(bitasChat.message.isRoundVideo());
        assertTrue(new JSONObject(bitasChat.message.msgData).getInt("duration") >= 1);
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
