/*
 * Checks what the caller hears back when Bita's phone does not take a call: her decline, and busy,
 * both while a first call still rings and while the phone's own line is off the hook. Each test
 * reads the caller's side by awaiting the named signal and reading the status in its callData.
 */
package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.pelbenix.messenger.call.rtc.CallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What Bita's phone answers to a call reaches the caller: her reject, or busy while in a call. */
@RunWith(RobolectricTestRunner.class)
public class CallSignalsTest extends Calls {
    @Test
    public void rejectReachesTheCaller() throws Exception {
        // Bita's app is not running, so no event stream is open: the call comes by push.
        ali.call(bita.account.userId);
        // Each pass hands every push the server holds for Bita to the messaging service. The wait
        // ends once one of them has made the call manager ring.
        waitFor(() -> {
            server.pushes(bita.account.userId).forEach(Calls::deliver);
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
        // A third phone calls while the first call still rings. It is closed in finally, so its
        // connection ends even when an assertion fails.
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
        // The off-hook phone-state broadcast goes out before Ali calls, so the app is busy when
        // the call arrives.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        ali.call(bita.account.userId);
        assertEquals("busy", ali.await("busy").getJSONObject("callData").getString("status"));
    }
}
