/*
 * Drives the privacy and security screen through its real fragments against a fresh server, with
 * one account logged in per test. openPrivacy goes through settings to the privacy fragment, found
 * by its class's simple name as tag. lockScreen returns the Compose root inside the lock dialog,
 * which MainScreen's helpers read and type into. The lock tests produce a return to the app by
 * backdating the lock timestamp and building a second MainActivity. The two-step and sessions
 * tests check the result on the server as well as on screen. Teardown resets preferences and lock
 * state, which would otherwise carry into the next test.
 */
package unnamed;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ComposeView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.activity.MainScreen;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.nasimrezvan.R;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;

/**
 * The privacy and security screen, reached from the settings row: turning the app lock on has a
 * passcode chosen, and the lock then applies (the app asks once for its permission); fingerprint
 * unlock where the device has one; the two-step password, set and removed with codes mailed to its
 * recovery address; ending the session of another device.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {
    private MessengerServer server;

    @Before
    public void logIn() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
    }

    @After
    public void logOff() {
        server.stop();
        // Preferences and the static lock flag outlive a test, so they are cleared here. A test
        // that left the lock on would otherwise open the next one on the lock screen.
        AppPreferences.clear();
        LockState.setLocked(false);
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    /** Settings opened from the main screen's bar, then its privacy row. */
    private static PrivacySettingsFragment openPrivacy() {
        SettingsFragment settings = MainScreen.openSettings();
        // This is true only if the privacy row has a click listener.
        assertTrue(settings.binding.settingPrivacyAndSecurity.getRoot().performClick());
        // Runs the fragment transaction the click committed, so the lookup below finds the
        // fragment.
        ShadowLooper.idleMainLooper();
        PrivacySettingsFragment privacy = (PrivacySettingsFragment) settings.activity.getSupportFragmentManager()
                .findFragmentByTag(PrivacySettingsFragment.class.getSimpleName());
        assertNotNull(privacy);
        return privacy;
    }

    @Test
    public void appLockAsksForANewPasscodeThenLocks() {
        PrivacySettingsFragment privacy = openPrivacy();
        MainActivity activity = (MainActivity) privacy.requireActivity();
        // The switch is the switch_view inside the app_lock row, not the row itself.
        View lockSwitch = privacy.getView().findViewById(R.id.app_lock).findViewById(R.id.switch_view);
        View autoLock = privacy.getView().findViewById(R.id.auto_lock);
        // The auto-lock row is hidden while the lock is off and must show once the lock is on.
        assertEquals(View.GONE, autoLock.getVisibility());

        // Turning the switch on opens the lock dialog. The switch shows checked only after the
        // passcode is confirmed, as the check below expects.
        assertTrue(lockSwitch.performClick());
        RootForTest lockScreen = lockScreen(activity);
        assertTrue(MainScreen.texts(lockScreen).contains(activity.getString(R.string.lock_create_passcode)));
        // The same four digits are typed twice. The first entry creates the passcode, and the
        // second, on the confirm prompt, must match it.
        MainScreen.typeDigits(lockScreen, "1357");
        assertTrue(MainScreen.texts(lockScreen).contains(activity.getString(R.string.lock_confirm_passcode)));
        MainScreen.typeDigits(lockScreen, "1357");
        // The dialog is gone once the passcode is confirmed, and waitFor keeps checking until
        // then.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(LockScreenDialog.class.getSimpleName()) == null);
        assertTrue(((Checkable) lockSwitch).isChecked());
        assertEquals(View.VISIBLE, autoLock.getVisibility());
        // With the lock on, the app has asked for the permission to read text messages (once:
        // an earlier test's screen, still on the app's event bus, may be the one that asked).
        assertTrue(SmsPermissionHelper.isRequested());

        // Back after the lock's delay, the app opens on the lock, which takes the new passcode.
        AppPreferences.put(1L, "APP_LOCK_TIMESTAMP");
        // A second activity built on the same stored state plays the app being opened again.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        lockScreen = lockScreen(later);
        assertTrue(MainScreen.texts(lockScreen).contains(later.getString(R.string.lock_enter_passcode)));
        // LockState.locked is set while the lock shows and is cleared by the right passcode.
        assertTrue(LockState.locked);
        MainScreen.typeDigits(lockScreen, "1357");
        assertFalse(LockState.locked);
    }

    @Test
    public void fingerprintOpensTheLock() {
        // A device with a fingerprint enrolled, and the lock on with a passcode.
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(BiometricManager.class));
        // With the shadow reporting a usable strong biometric, the fingerprint row must show, as
        // checked below.
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // The lock is turned on through the preferences directly, skipping the create-passcode
        // dialog.
        AppPreferences.put(true, "APP_LOCK_ENABLED");
        AppPreferences.put("03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4", "APP_LOCK_PASSCODE");

        View fingerprint = openPrivacy().getView().findViewById(R.id.fingerprint_unlock);
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        View fingerprintSwitch = fingerprint.findViewById(R.id.switch_view);
        // Fingerprint unlock starts checked without being switched on here. Each click then flips
        // the stored setting, which is read through FontHolder.
        assertTrue(((Checkable) fingerprintSwitch).isChecked());
        fingerprintSwitch.performClick();
        assertFalse(FontHolder.isFingerprintUnlockEnabled());
        fingerprintSwitch.performClick();
        assertTrue(FontHolder.isFingerprintUnlockEnabled());

        // The lock asks for the fingerprint first; the finger on the sensor opens the app.
        AppPreferences.put(1L, "APP_LOCK_TIMESTAMP");
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        lockScreen(later);
        assertTrue(LockState.locked);
        // The lock has opened a biometric prompt, which the shadow records as the current one.
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Lets the success callback's main-thread work run before the lock state is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(LockState.locked);
        waitFor(() -> later.getSupportFragmentManager().findFragmentByTag(LockScreenDialog.class.getSimpleName()) == null);
    }

    /** On a Turkish phone, whose upper case of "i" is dotted. */
    @Test
    @Config(qualifiers = "tr")
    public void twoStepPasswordIsSetAndRemovedWithMailedCodes() {
        PrivacySettingsFragment privacy = openPrivacy();
        MainActivity activity = (MainActivity) privacy.requireActivity();
        assertTrue(privacy.getView().findViewById(R.id.two_step_verification).performClick());
        ShadowLooper.idleMainLooper();
        View screen = activity.getSupportFragmentManager()
                .findFragmentByTag(TwoStepSettingsFragment.class.getSimpleName()).getView();
        TextView status = screen.findViewById(R.id.two_step_status);
        View button = screen.findViewById(R.id.two_step_button);
        EditText code = screen.findViewById(R.id.two_step_code);
        // The button stays disabled until the screen has its current status, so it is awaited
        // before the status is read.
        waitFor(button::isEnabled);
        assertEquals(activity.getString(R.string.two_step_off), status.getText().toString());

        ((EditText) screen.findViewById(R.id.two_step_password)).setText("blue whale");
        ((EditText) screen.findViewById(R.id.two_step_hint)).setText("sea");
        ((EditText) screen.findViewById(R.id.two_step_email)).setText("sara@example.com");
        // The first click sends the password, hint and recovery address. The server mails a code,
        // and the code field appears.
        assertTrue(button.performClick());
        waitFor(() -> code.getVisibility() == View.VISIBLE && button.isEnabled());
        // The status shows the recovery address masked: the first letter of the local part, three
        // stars, then the domain.
        assertTrue(status.getText().toString().contains("s***@example.com"));
        // lastCode returns the code the server last mailed to that address. The next click sends
        // it and completes the change.
        code.setText(server.lastCode("sara@example.com"));
        assertTrue(button.performClick());
        waitFor(() -> code.getVisibility() == View.GONE && button.isEnabled());
        assertEquals(activity.getString(R.string.two_step_on, "s***@example.com"), status.getText().toString());
        // The server asks for the password at the next login.
        assertNull(server.logIn("+989121234567").session);

        // With the password on, the same button starts its removal, which needs a freshly mailed
        // code too.
        assertTrue(button.performClick());
        waitFor(() -> code.getVisibility() == View.VISIBLE && button.isEnabled());
        code.setText(server.lastCode("sara@example.com"));
        assertTrue(button.performClick());
        waitFor(() -> code.getVisibility() == View.GONE && button.isEnabled());
        assertEquals(activity.getString(R.string.two_step_off), status.getText().toString());
        // Once the password is off again, a login gets a session.
        assertNotNull(server.logIn("+989121234567").session);
    }

    @Test
    public void sessionOfAnotherDeviceEnds() throws Exception {
        // A second login for the same number opens another session before the screen loads, so the
        // list has two rows.
        Accounts.Login other = server.logIn("+989121234567");
        PrivacySettingsFragment privacy = openPrivacy();
        MainActivity activity = (MainActivity) privacy.requireActivity();
        assertTrue(privacy.getView().findViewById(R.id.active_sessions).performClick());
        ShadowLooper.idleMainLooper();
        ListView list = activity.getSupportFragmentManager()
                .findFragmentByTag(SessionsFragment.class.getSimpleName()).getView().findViewById(R.id.screen_list);
        // The list fills from the server, so its row count is awaited.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The app's own session came first; the other device's is the second row.
        String thisDevice = activity.getString(R.string.this_device);
        assertTrue(list.getAdapter().getItem(0).toString().contains(thisDevice));
        assertFalse(list.getAdapter().getItem(1).toString().contains(thisDevice));

        // Position 1 with id 1 is the other device's row, and the click needs no row view.
        list.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        // Clicking a session asks for confirmation in a dialog, and its positive button ends that
        // session.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // One row left means the other device's session is gone.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The server no longer accepts the other device's token, while the app's own token, read
        // from slot 0, still works.
        assertFalse(loggedIn(other.session.token));
        assertTrue(loggedIn(AccountManager2.getInstance(0).getToken()));
    }

    /** Whether the server still knows the token, as the app's start asks it. */
    private boolean loggedIn(String token) throws Exception {
        // The token goes in a header, and the answer's data.loggedIn field says whether the server
        // accepts it. An error status makes getInputStream throw an IOException, which fails the
        // test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/app/startup.json").openConnection();
        connection.setRequestProperty("token", token);
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("loggedIn").getAsBoolean();
        }
    }

    /** The lock screen on show in the activity. */
    private static RootForTest lockScreen(MainActivity activity) {
        // The dialog is added through a transaction, so queued main-thread work runs before the
        // lookup.
        ShadowLooper.idleMainLooper();
        LockScreenDialog dialog = (LockScreenDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LockScreenDialog.class.getSimpleName());
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        ComposeView view = (ComposeView) dialog.getChildFragmentManager()
                .findFragmentById(R.id.lock_screen_container).getView();
        // The ComposeView's first child is the view that owns the composition and implements
        // RootForTest. The ComposeView itself does not.
        return (RootForTest) view.getChildAt(0);
    }
}
