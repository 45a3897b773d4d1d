/*
 * Each test opens settings against a fresh server with slot 0 logged in, works one bar item or
 * row, and checks where it led. The result may be a text on screen together with the server's
 * stored profile, the intent of a started activity taken from the application's shadow, or a page
 * fetched back from the server. answer fills whichever text dialog opened last and confirms it,
 * using findEditText to reach its field. Several results come in from the server asynchronously,
 * so they are awaited with waitFor rather than read right after the click.
 */
package unnamed;

import static com.pelbenix.messenger.activity.MainScreen.openSettings;
import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;

/**
 * The settings screen's bar items and rows that open what the code names for them: the name, edited
 * from the bar's menu, and the bio, edited on the own profile, reach the server and show, as a name
 * changed on another device does; a scanned QR link opens; storage usage clears the cache;
 * notifications and calls open the system's pages, the site's rows their pages on the server, and
 * a newer version's update link the store.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {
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
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    /** Types the text into the dialog on show and presses its OK. */
    private static void answer(String text) {
        // Runs pending main-thread work so the dialog the click opened is the latest one recorded.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is searched for rather than looked up by id, so any text dialog works, and the
        // first EditText in child order is used.
        EditText input = findEditText(dialog.getWindow().getDecorView());
        assertNotNull(input);
        input.setText(text);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }

    private static EditText findEditText(android.view.View view) {
        // Searches the view tree depth-first and returns null when no view in it is an EditText.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void editNameFromTheBarMenu() {
        SettingsFragment settings = openSettings();
        ActionBarMenu menu = settings.actionBar.getActionBarMenu();
        // The bar's second item holds the menu: "edit name" and "log out".
        assertTrue(menu.getChildAt(1).performClick());
        ShadowLooper.idleMainLooper();
        // The popup item whose tag equals the Integer 1 opens the name dialog that answer fills
        // next.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewWithTag(1).performClick());
        answer("Sara Rahimi");
        // The name shows only after the server has taken it, hence the wait. The server's stored
        // nickname is checked as well.
        waitFor(() -> "Sara Rahimi".equals(settings.binding.textViewProfileName.getText().toString()));
        assertEquals("Sara Rahimi", server.profile("+989121234567").get("nickname"));
    }

    @Test
    public void editBioOnTheOwnProfile() {
        SettingsFragment settings = openSettings();
        assertTrue(settings.binding.imgKarDanProfile.performClick());
        ShadowLooper.idleMainLooper();
        TextView bio = settings.activity.findViewById(R.id.profile_bio);
        // With no bio yet the field shows the hint, and a click on it opens the dialog that answer
        // fills.
        assertEquals(settings.getString(R.string.about_me_hint), bio.getHint().toString());
        assertTrue(bio.performClick());
        answer("Painter and hiker");
        waitFor(() -> "Painter and hiker".equals(bio.getText().toString()));
        // The server stores the bio under description.
        assertEquals("Painter and hiker", server.profile("+989121234567").get("description"));
    }

    @Test
    public void scannedQrLinkOpens() {
        SettingsFragment settings = openSettings();
        // The bar's first item is the QR code, which takes the code typed in.
        assertTrue(settings.actionBar.getActionBarMenu().getChildAt(0).performClick());
        // The typed link plays the scanned code.
        answer("https://example.org/join/abc");
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes and returns the oldest recorded start, or null if there
        // is none, so each check reads the intent of its own click.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/join/abc", opened.getDataString());
    }

    @Test
    public void storageUsageClearsTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared-copy.jpg");
        // 4096 zero bytes in the cache directory make the reported usage non-zero.
        Files.write(cached.toPath(), new byte[4096]);
        SettingsFragment settings = openSettings();
        assertTrue(settings.binding.itemMemoryManagement.getRoot().performClick());
        ShadowLooper.idleMainLooper();
        View screen = settings.activity.getSupportFragmentManager()
                .findFragmentByTag(CacheSettingsFragment.class.getSimpleName()).getView();
        TextView cache = screen.findViewById(R.id.cache_usage).findViewById(R.id.subtitle);
        View clear = screen.findViewById(R.id.clear_cache);
        // The clear button is enabled once the usage has been measured.
        waitFor(clear::isEnabled);
        // The locale's text for zero bytes is what the row shows once the cache is empty.
        String none = Formatter.formatShortFileSize(settings.activity, 0);
        assertNotEquals(none, cache.getText().toString());

        assertTrue(clear.performClick());
        waitFor(() -> none.equals(cache.getText().toString()));
        assertFalse(cached.exists());
        // With nothing left to clear, the button is disabled again.
        assertFalse(clear.isEnabled());
    }

    @Test
    public void notificationsRowOpensTheSystemPage() {
        assertTrue(openSettings().binding.notificationSettings.getRoot().performClick());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        // The page is opened for this package, which is passed as EXTRA_APP_PACKAGE.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void callsRowOpensTheLockScreenPermission() {
        assertTrue(openSettings().binding.btnCallSettings.getRoot().performClick());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The action is written out as a string, and the data is a package: URI naming this app.
        assertEquals("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", opened.getAction());
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), opened.getDataString());
    }

    @Test
    public void siteRowsOpenTheirPagesOnTheServer() throws Exception {
        SettingsFragment settings = openSettings();
        // Six rows are checked, and the version text is one of them.
        View[] rows = {settings.binding.guideline.getRoot(), settings.binding.rules.getRoot(), settings.binding.txtPrivacyPolicy.getRoot(),
                settings.binding.manageAccount.getRoot(), settings.binding.businessPortal.getRoot(), settings.binding.txtVersion};
        Set<String> pages = new HashSet<>();
        for (View row : rows) {
            assertTrue(row.performClick());
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // Each link must point at this test's server, and the URL serves as the failure
            // message.
            assertTrue(opened.getDataString(), opened.getDataString().startsWith(server.baseUrl() + "/"));
            // Each page must answer 200 when fetched.
            assertEquals(200, ((HttpURLConnection) new URL(opened.getDataString()).openConnection()).getResponseCode());
            pages.add(opened.getDataString());
        }
        // No two rows may open the same page.
        assertEquals(rows.length, pages.size());
    }

    @Test
    public void aNewerVersionShowsTheUpdateWhichOpensTheStore() {
        // The server reports 950 as its latest version, and the update row is expected to appear
        // for it.
        server.setLatestAppVersion(950);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.store";
        app.activityInfo.name = "Store";
        // Registers a store activity for the market link, so queries for that intent find an
        // activity to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, app);
        SettingsFragment settings = openSettings();
        // The update row appears only after the version answer has come in, hence the wait.
        waitFor(() -> settings.binding.txtRequestUpdate.getVisibility() == View.VISIBLE);

        assertTrue(settings.binding.txtRequestUpdate.performClick());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the data is compared, so the store package set above is not checked.
        assertEquals(store.getData(), opened.getData());
    }

    @Test
    public void aNameChangedOnAnotherDeviceShows() throws Exception {
        SettingsFragment settings = openSettings();
        // Waits until ConnectionManager reports the connection as up, so the rename happens while
        // the app is connected.
        waitFor(() -> ConnectionManager.getInstance(0).isConnected());
        // A second login gets a separate token, as another device would.
        Accounts.Login otherDevice = server.logIn("+989121234567");
        Request rename = new Request.Builder().url(server.baseUrl() + "/user/update.json").header("token", otherDevice.session.token)
                .post(RequestBody.create("{\"nickname\":\"Sara Rahimi\"}", MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(rename).execute().close();
        // Nothing in this test fetches the name, so the new one must reach the settings header on
        // its own.
        waitFor(() -> "Sara Rahimi".equals(settings.binding.textViewProfileName.getText().toString()));
    }
}
