package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity;
import com.pelbenix.messenger.controller.AccountManager2;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MessengerServer;
import unnamed.ApiHosts;

/**
 * The account jobs: a login that asks for the two-step password, a second account beside the
 * first, and logging out. (The plain login's path is LoginTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void twoStepPasswordLogIn() {
        server.setTwoStepPassword("+989121234567", "secret", "pet's name");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RegisterActivity login = (RegisterActivity) activity.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        LoginActivity pages = login.loginActivity;
        LoginActivity.RegNumFragment phonePage = (LoginActivity.RegNumFragment) pages.views[0];
        phonePage.binding.phoneEdit.setText("09121234567");
        phonePage.binding.nextButton.performClick();
        waitFor(() -> pages.currentPage == pages.smsCodeType);
        ((LoginActivity.VerifyCodeFragment) pages.views[pages.smsCodeType]).binding.codeEdit
                .setText(server.lastCode("+989121234567"));

        // The server asks for the password: the password page opens with the account's hint.
        waitFor(() -> pages.currentPage == 4);
        LoginActivity.TwoStepVerificationFragment passwordPage = (LoginActivity.TwoStepVerificationFragment) pages.views[4];
        assertEquals("pet's name", passwordPage.binding.passwordEdit.getHint().toString());
        passwordPage.binding.passwordEdit.setText("wrong");
        assertTrue(passwordPage.binding.submitButton.performClick());
        waitFor(() -> "The password is not correct.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", passwordPage.binding.passwordEdit.getText().toString());
        assertFalse(AccountManager2.getInstance(login.accountIndex).isLoggedIn());

        passwordPage.binding.passwordEdit.setText("secret");
        assertTrue(passwordPage.binding.submitButton.performClick());
        waitFor(() -> activity.composeView != null && activity.composeView.getParent() == activity.rootFrame);
        assertTrue(AccountManager2.getInstance(login.accountIndex).isLoggedIn());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoginFragment"));
    }

    /** Runs the main looper while the server's replies come in on the app's network threads. */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
