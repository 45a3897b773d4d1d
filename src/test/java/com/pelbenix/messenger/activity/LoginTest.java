package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity;
import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.nasimrezvan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.ConnectionManager;

/**
 * The login job: with no account, the user types a phone number on the login screen, gets the code
 * the server texts, types it, and the app logs in and leaves the login screen for the main UI. The
 * texted code also fills itself in, when the app reopens on the code page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        ConnectionManager.resetAll();
        server.stop();
        RegisterActivity.clearRegistrationState();
        // The account slots are per process, and Robolectric keeps statics from test to test: the
        // tests after this one start, as a fresh install does, with no account.
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void phoneAndCodeLogIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RegisterActivity login = (RegisterActivity) activity.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        assertTrue(login.isVisible());
        LoginActivity pages = login.loginActivity;

        // The phone page opens on Iran (no SIM here): the user types the national number.
        LoginActivity.RegNumFragment phonePage = (LoginActivity.RegNumFragment) pages.views[0];
        phonePage.binding.phoneEdit.setText("09121234567");
        assertTrue(phonePage.binding.nextButton.performClick());
        waitFor(() -> pages.currentPage == pages.smsCodeType);

        LoginActivity.VerifyCodeFragment codePage = (LoginActivity.VerifyCodeFragment) pages.views[pages.smsCodeType];
        assertEquals("+989121234567", codePage.binding.phoneText.getText().toString());
        String code = server.lastCode("+989121234567");
        assertNotNull(code);
        // The page submits by itself once all the code's digits are typed.
        codePage.binding.codeEdit.setText(code);
        waitFor(() -> activity.composeView != null && activity.composeView.getParent() == activity.rootFrame);

        AccountManager2 account = AccountManager2.getInstance(login.accountIndex);
        assertTrue(account.isLoggedIn());
        assertEquals(64, account.getToken().length());
        assertEquals("+989121234567", account.getPhoneNumber());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoginFragment"));
        assertSame(activity.composeView, activity.rootFrame.getChildAt(0));
        // The main UI is the new account's chat list, empty so far.
        RootForTest compose = (RootForTest) activity.composeView.getChildAt(0);
        assertTrue(MainScreen.texts(compose)
                .contains(activity.getString(R.string.ms_no_chats)));
        // The account's event stream opens at once: a message sent now shows in its chat list.
        OtherPhone sara = new OtherPhone(server, "+989131234567");
        sara.send(account.getUserId(), "Welcome");
        waitFor(() -> MainScreen.texts(MainScreen.root(activity)).contains("Welcome"));
        sara.close();
    }

    @Test
    public void theTextedCodeFillsInTheCodePageTheAppReopensOn() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        LoginActivity pages = ((RegisterActivity) first.get().getSupportFragmentManager().findFragmentByTag("LoginFragment")).loginActivity;
        LoginActivity.RegNumFragment phonePage = (LoginActivity.RegNumFragment) pages.views[0];
        phonePage.binding.phoneEdit.setText("09121234567");
        assertTrue(phonePage.binding.nextButton.performClick());
        waitFor(() -> pages.currentPage == pages.smsCodeType);
        // The app is closed while the text is on its way, and opens again on the code page.
        first.pause().stop().destroy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LoginActivity reopened = ((RegisterActivity) activity.getSupportFragmentManager().findFragmentByTag("LoginFragment")).loginActivity;
        assertEquals(reopened.smsCodeType, reopened.currentPage);

        // Play services hand the app the text that holds the code.
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your Messenger code is " + server.lastCode("+989121234567")));
        waitFor(() -> activity.composeView != null && activity.composeView.getParent() == activity.rootFrame);
        assertTrue(AccountManager2.getInstance(0).isLoggedIn());
    }

    @Test
    public void noTextBeforeTheRetrieverTimesOutLeavesTheCodePage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LoginActivity pages = ((RegisterActivity) activity.getSupportFragmentManager().findFragmentByTag("LoginFragment")).loginActivity;
        LoginActivity.RegNumFragment phonePage = (LoginActivity.RegNumFragment) pages.views[0];
        phonePage.binding.phoneEdit.setText("09121234567");
        assertTrue(phonePage.binding.nextButton.performClick());
        waitFor(() -> pages.currentPage == pages.smsCodeType);

        // Play services give up waiting for the text: a timeout status, no message.
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        ShadowLooper.idleMainLooper();
        assertEquals(pages.smsCodeType, pages.currentPage);
        assertEquals("", ((LoginActivity.VerifyCodeFragment) pages.views[pages.smsCodeType]).binding.codeEdit.getText().toString());
    }
}
