package com.pelbenix.messenger.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.services.GapStableConnectionService;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.NotificationChannelManager;
import com.pelbenix.messenger.util.NotificationChannelType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** After a reboot the system tells the app's manifest receiver, which starts the keep-alive service again. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @After
    public void logOff() {
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void bootRestartsKeepAliveService() {
        // Before the reboot: a logged-in account that had switched keep-alive on, which made the
        // service's notification channel (Android keeps channels over a reboot).
        AccountManager2.getInstance(0).logIn(1, "a".repeat(64), "+989121234567");
        AndroidUtilities.setStableConnectionEnabled(true);
        NotificationChannelManager.getInstance().channelId(0, NotificationChannelType.StableConnection);

        SmsApp.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(SmsApp.app).getNextStartedService();
        assertNotNull(started);
        assertEquals(GapStableConnectionService.class.getName(), started.getComponent().getClassName());
    }
}
