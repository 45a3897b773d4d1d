/*
 * Drives settings flows under Robolectric against a stub messenger server that runs in the test
 * process. Each test builds MainActivity, taps Settings on its bar, then checks either the
 * keep-alive switch or a language change. logIn points ApiHosts at the stub server, seeds account
 * slot 0 and records the current language before any activity exists. logOff stops the server and
 * undoes those static changes. The helpers idle the main looper before they read fragments or
 * dialogs, so that posted work has run first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.activity.MainScreen;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.services.GapStableConnectionService;
import com.pelbenix.nasimrezvan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;

/**
 * The settings jobs of a logged-in user: the keep-alive switch starts the service that keeps the
 * connection, and picking another language recreates the app in it (on settings again: MainActivity
 * reopens it after the recreate; the main screen's bar too). Settings opens from the main screen's bar.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private MessengerServer server;
    private String language;

    @Before
    public void logIn() throws Exception {
        server = MessengerServer.start(0);
        // The base URL is static and must be set before the activity is built, so that the app's
        // requests reach this stub server.
        ApiHosts.baseUrl = server.baseUrl();
        // A session the server knows, kept in slot 0 as the login screen leaves it.
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        // The language is saved here for two uses: logOff restores it, and the language test picks
        // whichever language this is not.
        language = LocaleController.getInstance().language;
    }

    @After
    public void logOff() {
        server.stop();
        // Statics outlive a test: the account slots and the app's language are put back.
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
        LocaleController.getInstance().applyLanguage(language);
    }

    /**
     * Idling first lets a pending fragment transaction commit before the lookup. assertNotNull
     * then fails the test clearly instead of failing later with a NullPointerException on
     * settings.binding.
     */
    private static SettingsFragment settings(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("vy8");
        assertNotNull(settings);
        return settings;
    }

    /** The main screen, and settings opened from its bar. */
    private static ActivityController<MainActivity> openSettings() {
        // setup() drives the activity through create, start and resume, so the main screen's bar
        // exists before the tap.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainScreen.tap(MainScreen.root(controller.get()), "Settings");
        return controller;
    }

    /** The dialog's row that shows this text. */
    private static View row(View view, String text) {
        // The search is depth-first and the first TextView whose whole text matches wins. A null
        // result makes the caller's performClick throw, which fails the test.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void keepAliveSwitchStartsService() {
        SettingsFragment settings = settings(openSettings().get());
        CompoundButton keepAlive = settings.binding.foregroundConnectionSwitch.switchView;
        // The switch must start off so that the click below turns it on rather than off.
        assertFalse(keepAlive.isChecked());
        assertTrue(keepAlive.isClickable());

        keepAlive.performClick();
        assertTrue(keepAlive.isChecked());
        // Idling runs anything the click posted to the main looper before the queue of started
        // services is read.
        ShadowLooper.idleMainLooper();

        // getNextStartedService takes the earliest recorded start request from the application, or
        // gives null when there was none.
        Intent started = shadowOf(SmsApp.app).getNextStartedService();
        assertNotNull(started);
        assertEquals(GapStableConnectionService.class.getName(), started.getComponent().getClassName());
        // Android then runs the service: it stays in the foreground under its ongoing notification.
        ServiceController<GapStableConnectionService> service =
                Robolectric.buildService(GapStableConnectionService.class, started).create();
        Notification ongoing = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(ongoing);
        // The expected title is read through LocaleController, so the check holds whichever
        // language is active.
        assertEquals(LocaleController.getString(R.string.gap_persistence_connection),
                shadowOf(ongoing).getContentTitle().toString());
        // The service is destroyed so that it does not carry into the next test.
        service.destroy();
    }

    @Test
    public void pickedLanguageRecreatesActivity() {
        ActivityController<MainActivity> controller = openSettings();
        MainActivity before = controller.get();
        // These are the five labels on the main screen's bar. Their old-language texts are saved
        // below, while the old language is still active.
        int[] bar = {R.string.chat_list_search, R.string.chat_list_contacts, R.string.chat_list_calls,
                R.string.chat_list_settings, R.string.ms_new_chat};
        String[] oldBar = new String[bar.length];
        for (int i = 0; i < bar.length; i++) {
            oldBar[i] = before.getString(bar[i]);
        }
        SettingsFragment settings = settings(before);
        String oldTitle = settings.binding.languageSettings.title.getText().toString();
        // For example, if the saved language is ENGLISH, other is PERSIAN, and the reverse.
        String other = LocaleController.PERSIAN.equals(language) ? LocaleController.ENGLISH : LocaleController.PERSIAN;

        // performClick returns true only when the row has a click listener, so this also checks
        // that the row is wired.
        assertTrue(settings.binding.languageSettings.getRoot().performClick());
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row name is resolved before the switch, in the old language the dialog is showing.
        String name = LocaleController.getString(LocaleController.PERSIAN.equals(other)
                ? R.string.settings_language_persian : R.string.settings_language_english);
        assertTrue(row(dialog.getWindow().getDecorView(), name).performClick());
        ShadowLooper.idleMainLooper();

        // After the recreate, the controller hands back the new instance. assertNotSame proves the
        // activity was rebuilt rather than updated in place.
        MainActivity after = controller.get();
        assertNotSame(before, after);
        assertEquals(other, LocaleController.getInstance().language);
        String newTitle = settings(after).binding.languageSettings.title.getText().toString();
        assertEquals(after.getString(R.string.language_settings), newTitle);
        // The titles must differ; otherwise the assertion above could pass without any
        // re-resolution of the text.
        assertFalse(oldTitle.equals(newTitle));
        // The default of true makes a missing key fail as well, so the flag must have been written
        // as false.
        assertFalse(AppPreferences.getInstance().prefs.getBoolean("LANGUAGE_CHANGED", true));
        // Back on the main screen, its bar's words are in the new language too.
        after.getOnBackPressedDispatcher().onBackPressed();
        String shown = MainScreen.texts(MainScreen.root(after));
        for (int i = 0; i < bar.length; i++) {
            // The whole shown text is the failure message, so a miss prints what was actually on
            // screen.
            assertTrue(shown, shown.contains(after.getString(bar[i])));
            assertFalse(shown, shown.contains(oldBar[i]));
        }
    }
}
