package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelbenix.messenger.call.rtc.CallManager;
import com.pelbenix.messenger.mvvm.screens.call.GroupCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.webrtc.PeerConnection;

/**
 * Ali calls Bita: her phone rings, she answers on the call screen and their connection is set up;
 * her chat with him shows the call's bar, which leads back to the call, and her hanging up ends it
 * for both. Native graphics, as in TwoAccountsTest, for the chat's cells.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallTest extends Calls {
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

    private static ComposeFragment chatScreen(ActivityController<MainActivity> app) {
        return (ComposeFragment) app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
    }
}
