package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import com.pelbenix.messenger.call.rtc.CallManager;
import com.pelbenix.messenger.mvvm.screens.call.GroupCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ali's phone drops out of a call without a bye: Bita's connection fails, the call drops on her
 * screen, and the app leaves it for her with a sudden bye (LeaveCallSuddenlyWorker).
 */
@RunWith(RobolectricTestRunner.class)
public class CallDropTest extends Calls {
    @Test
    public void aDroppedCallIsLeftForTheAccount() throws Exception {
        startApp();
        ali.call(bita.account.userId);
        GroupCallActivity screen = tapRinging();
        tap(screen, "Answer");
        waitFor(() -> CallManager.instance.callState.getValue() == CallManager.State.CONNECTED);
        ali.drop();
        waitFor(() -> hasText(screen, "Call dropped"));
        assertEquals("dropped", ali.await("bye").getJSONObject("callData").getString("status"));
    }
}
