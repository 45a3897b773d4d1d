package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Ali shares the channel of a service he follows and reports it from its menu; he deactivates the
 * service's chat from its menu: the server ends it, and it leaves his phone. A service's chat
 * shows its messages as cards.
 */
public class DeactivateServiceTest extends TwoAccountsTest {
    @Test
    public void aServicesChannelIsSharedAndReportedAndItsChatDeactivated() {
        long bank = two.server.serviceChat(7, "Bank", two.ali.account.userId);
        two.server.serviceChannel(7, "Daily Rates", "dailyrates", two.ali.account.userId);
        two.openChat(0, "Daily Rates");
        two.menu(R.string.share);
        Intent chooser = Shadows.shadowOf(two.activity).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("/dailyrates"));
        two.menu(R.string.report_abuse);
        waitFor(() -> two.activity.getString(R.string.report_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("service", two.server.abuseReports().get(0).get("entity_type"));
        assertEquals("7", two.server.abuseReports().get(0).get("entity_data"));
        two.activity.getOnBackPressedDispatcher().onBackPressed();

        two.tapChatRow("Bank");
        two.menu(R.string.SdpDeActive);
        TwoAccounts.confirm(DialogInterface.BUTTON_NEGATIVE);
        // The chat goes once the server took it.
        waitFor(() -> !TwoAccounts.has(0, bank));
    }

    /** The service's message shows as a card, with the card's tall footer, not in a balloon. */
    @Test
    public void aServicesChatShowsItsMessagesAsCards() {
        long bank = two.server.serviceChat(7, "Bank", two.ali.account.userId);
        two.server.botMessage(two.bita.account.userId, bank, "Your balance is 12", null, null);
        two.openChat(0, "Bank");
        waitFor(() -> two.row("Your balance is 12") != null);
        assertTrue(two.row("Your balance is 12").footerLayout.getHeight() > AndroidUtilities.dp(20));
    }
}
