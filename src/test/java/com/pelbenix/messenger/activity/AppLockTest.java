package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ComposeView;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.nasimrezvan.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.AppPreferences;
import unnamed.LockScreenDialog;
import unnamed.LockState;

/**
 * The app lock job: with the lock on, a passcode chosen and the unlock deadline past, the app
 * opens on the lock screen; a wrong passcode keeps it, the right one opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private MessengerServer server;

    @Before
    public void setUp() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        // A session the server knows (the start asks it about the token), left as the login leaves it.
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        AppPreferences.put(true, "APP_LOCK_ENABLED");
        // The deadline onStop wrote when the app went away long ago.
        AppPreferences.put(1L, "APP_LOCK_TIMESTAMP");
        // The lock screen keeps only the passcode's SHA-256, in hex.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("1234".getBytes(StandardCharsets.UTF_8));
        AppPreferences.put(String.format("%064x", new BigInteger(1, hash)), "APP_LOCK_PASSCODE");
    }

    @After
    public void tearDown() {
        server.stop();
        AppPreferences.clear();
        LockState.setLocked(false);
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void lockScreenTakesOnlyTheRightPasscode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LockScreenDialog dialog = (LockScreenDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LockScreenDialog.class.getSimpleName());
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());
        ComposeView lockView = (ComposeView) dialog.getChildFragmentManager()
                .findFragmentById(R.id.lock_screen_container).getView();
        RootForTest lockScreen = (RootForTest) lockView.getChildAt(0);
        assertTrue(MainScreen.texts(lockScreen)
                .contains(activity.getString(R.string.lock_enter_passcode)));

        MainScreen.typeDigits(lockScreen, "1243");
        assertTrue(MainScreen.texts(lockScreen)
                .contains(activity.getString(R.string.lock_wrong_passcode)));
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(LockState.locked);

        MainScreen.typeDigits(lockScreen, "1234");
        assertFalse(LockState.locked);
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag(LockScreenDialog.class.getSimpleName()));
        // The main screen is left, usable: the account's chat list.
        assertSame(activity.composeView, activity.rootFrame.getChildAt(0));
        RootForTest main = (RootForTest) activity.composeView.getChildAt(0);
        assertTrue(MainScreen.texts(main)
                .contains(activity.getString(R.string.ms_no_chats)));
    }
}
