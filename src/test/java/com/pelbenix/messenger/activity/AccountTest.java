package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.nasimrezvan.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.ConnectionManager;
import unnamed.SettingsFragment;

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
        ConnectionManager.resetAll();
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
        RegisterActivity login = loginScreen(activity);
        LoginActivity pages = login.loginActivity;
        enterPhoneAndCode(pages, "09121234567", "+989121234567");

        // The server asks for the password: the password page opens with the account's hint.
        waitFor(() -> pages.currentPage == 4);
        LoginActivity.TwoStepVerificationFragment passwordPage = (LoginActivity.TwoStepVerificationFragment) pages.views[4];
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, passwordPage.getVisibility());
        assertEquals(0f, passwordPage.getX(), 0f);
        assertEquals(View.GONE, pages.views[pages.smsCodeType].getVisibility());
        assertEquals("pet's name", passwordPage.binding.passwordEdit.getHint().toString());
        passwordPage.binding.passwordEdit.setText("wrong");
        assertTrue(passwordPage.binding.submitButton.performClick());
        waitFor(() -> "The password is not correct.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", passwordPage.binding.passwordEdit.getText().toString());
        assertFalse(AccountManager2.getInstance(login.accountIndex).isLoggedIn());

        passwordPage.binding.passwordEdit.setText("secret");
        assertTrue(passwordPage.binding.submitButton.performClick());
        waitFor(() -> mainUiShows(activity, activity.getString(R.string.ms_no_chats)));
        assertTrue(AccountManager2.getInstance(login.accountIndex).isLoggedIn());
        assertNull(loginScreen(activity));
    }

    @Test
    public void secondAccountAndSwitch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, logIn(activity, "09121234567", "+989121234567"));
        ComposeView firstUi = activity.composeView;

        // The account dialog's "Add account" opens the login screen over the main UI, on the first
        // free slot.
        MainScreen.tap(MainScreen.root(activity), shownName(activity));
        MainScreen.tap(MainScreen.dialog(), "Add account");
        assertEquals(1, logIn(activity, "09351234567", "+989351234567"));
        // The main UI is rebuilt for the new account, which stays logged in beside the first.
        ComposeView secondUi = activity.composeView;
        assertNotSame(firstUi, secondUi);
        assertEquals(1, BaseActivity.getCachedValue());
        assertEquals("+989351234567", AccountManager2.getInstance(1).getPhoneNumber());
        assertEquals(2, AccountManager2.getAccountCount());
        // Its event stream opens at once: a message to it shows in its chat list.
        OtherPhone sara = new OtherPhone(server, "+989131234567");
        sara.send(AccountManager2.getInstance(1).getUserId(), "Hi Bita");
        waitFor(() -> MainScreen.texts(MainScreen.root(activity)).contains("Hi Bita"));
        sara.close();

        // The account dialog lists the other account under the one in use; a tap switches to it.
        String second = shownName(activity);
        MainScreen.tap(MainScreen.root(activity), second);
        MainScreen.tap(MainScreen.dialog(), second);
        MainScreen.tap(MainScreen.dialog(), "+989121234567");
        waitFor(() -> activity.composeView != secondUi && mainUiShows(activity, activity.getString(R.string.ms_no_chats)));
        assertEquals(0, AccountManager2.currentAccount());
        assertEquals(0, BaseActivity.getCachedValue());
    }

    @Test
    public void logOutShowsTheLoginScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn(activity, "09121234567", "+989121234567");
        MainScreen.tap(MainScreen.root(activity), "Settings");
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("vy8");

        assertTrue(settings.binding.exitFromAccount.getRoot().performClick());
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        ShadowLooper.idleMainLooper();

        assertFalse(AccountManager2.getInstance(0).isLoggedIn());
        assertEquals("", AccountManager2.getInstance(0).getToken());
        // The login screen shows, ready to log in to the freed slot again.
        assertEquals(0, loginScreen(activity).accountIndex);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("vy8"));
    }

    private static RegisterActivity loginScreen(MainActivity activity) {
        return (RegisterActivity) activity.getSupportFragmentManager().findFragmentByTag("LoginFragment");
    }

    /** Logs in on the login screen shown, until the main UI is back; returns the slot used. */
    private int logIn(MainActivity activity, String nationalNumber, String mobile) {
        ShadowLooper.idleMainLooper();
        RegisterActivity login = loginScreen(activity);
        enterPhoneAndCode(login.loginActivity, nationalNumber, mobile);
        waitFor(() -> loginScreen(activity) == null && mainUiShows(activity, activity.getString(R.string.ms_no_chats)));
        assertEquals(mobile, AccountManager2.getInstance(login.accountIndex).getPhoneNumber());
        return login.accountIndex;
    }

    /** The name of the account in use, once the server told it and the main screen's bar shows it. */
    private static String shownName(MainActivity activity) {
        ContactController users = ContactController.getInstance(BaseActivity.getCachedValue());
        waitFor(() -> !users.getCurrentUser().getDisplayName().isEmpty()
                && MainScreen.texts(MainScreen.root(activity)).contains(users.getCurrentUser().getDisplayName()));
        return users.getCurrentUser().getDisplayName();
    }

    /** The phone page and the code the server texted, as LoginTest walks them. */
    private void enterPhoneAndCode(LoginActivity pages, String nationalNumber, String mobile) {
        LoginActivity.RegNumFragment phonePage = (LoginActivity.RegNumFragment) pages.views[0];
        phonePage.binding.phoneEdit.setText(nationalNumber);
        phonePage.binding.nextButton.performClick();
        waitFor(() -> pages.currentPage == pages.smsCodeType);
        ((LoginActivity.VerifyCodeFragment) pages.views[pages.smsCodeType]).binding.codeEdit
                .setText(server.lastCode(mobile));
    }

    /** True once the main UI (the chat list) is on screen and shows the text. */
    private static boolean mainUiShows(MainActivity activity, String text) {
        if (activity.composeView == null || activity.composeView.getParent() != activity.rootFrame
                || activity.composeView.getChildCount() == 0) {
            return false;
        }
        RootForTest compose = (RootForTest) activity.composeView.getChildAt(0);
        return MainScreen.texts(compose).contains(text);
    }
}
