/*
 * Has Ali's phone call Bita and hang up while it still rings, then opens Calls on her main screen
 * and checks that its list holds exactly one row for that call, marked missed.
 */
package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.pelbenix.messenger.call.rtc.CallManager;
import com.pelbenix.nasimrezvan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ali calls Bita and hangs up before she answers: Calls on her main screen lists his missed call. */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest extends Calls {
    @Test
    public void callLogListsTheEndedCall() throws Exception {
        MainActivity app = startApp().get();
        ali.call(bita.account.userId);
        // The hang-up waits until the call manager rings, so the call reaches the app before it
        // ends. The list is read only once the state has left ringing.
        waitFor(() -> CallManager.instance.callState.getValue() == CallManager.State.RINGING);
        ali.hangUp();
        waitFor(() -> CallManager.instance.callState.getValue() != CallManager.State.RINGING);

        MainScreen.tap(MainScreen.root(app), "Calls");
        ListView calls = app.findViewById(R.id.screen_list);
        waitFor(() -> calls.getCount() == 1);
        assertEquals("+989121234567\nMissed call", calls.getItemAtPosition(0));
    }
}
