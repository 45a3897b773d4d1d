package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.TwoAccounts.waitFor;

import android.content.DialogInterface;

import com.pelbenix.nasimrezvan.R;

import org.junit.Test;

/** Ali deactivates a service's chat from its menu: the server ends it, and it leaves his phone. */
public class DeactivateServiceTest extends TwoAccountsTest {
    @Test
    public void aDeactivatedServiceChatIsGone() {
        long bank = two.server.serviceChat(7, "Bank", two.ali.account.userId);
        two.start(0);
        two.tapChatRow("Bank");
        two.menu(R.string.SdpDeActive);
        TwoAccounts.confirm(DialogInterface.BUTTON_NEGATIVE);
        // The chat goes once the server took it.
        waitFor(() -> !TwoAccounts.has(0, bank));
    }
}
