/*
 * Runs the own-profile path end to end against a fresh server. The setup logs slot 0 in and sets
 * the nickname and username both on the server and in the contact store. The test then opens the
 * main activity, goes to settings and clicks the profile photo. The assertions read the profile
 * fragment's mode argument and its name, username and phone views, so each checked value comes
 * from the setup: the name and username from the two updates, and the phone from the login.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.activity.MainScreen;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.nasimrezvan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;

/**
 * The settings' profile photo opens the account's own profile (mode 1): its name from the user
 * store and its phone number from the account slot. Settings opens from the main screen's bar.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {
    private MessengerServer server;
    private Accounts.Login login;

    @Before
    public void logIn() throws Exception {
        // Each test gets its own server, and the app's base URL is taken from it rather than
        // assumed.
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        login = server.logIn("+989121234567");
        // Slot 0 gets the server's user id, token and mobile, and this mobile is the phone number
        // the profile must show.
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        // The account's user as the server knows it (the settings screen asks again), and as the store keeps it.
        Request profile = new Request.Builder().url(server.baseUrl() + "/user/update.json").header("token", login.session.token)
                .post(RequestBody.create("{\"nickname\":\"Sara\",\"username\":\"sara\"}", MediaType.get("application/json"))).build();
        // Only the call's completion is awaited, and the response is closed unread. A rejected
        // update therefore shows up later as a wrong name, not here.
        new OkHttpClient().newCall(profile).execute().close();
        ContactController.getInstance(0).updateUser(login.account.userId, "sara", "Sara", login.account.uuid, false);
    }

    @After
    public void logOff() {
        server.stop();
        // Every slot up to MAX_ACCOUNTS is logged off, so the next test starts with no account.
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void profilePhotoOpensOwnProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup so the main screen's bar is in place before the tap.
        ShadowLooper.idleMainLooper();
        MainScreen.tap(MainScreen.root(activity), "Settings");
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("vy8");
        assertNotNull(settings);

        // performClick returns true only when a click listener is attached.
        assertTrue(settings.binding.imgKarDanProfile.performClick());
        ShadowLooper.idleMainLooper();

        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("jd7");
        assertNotNull(profile);
        // Resumed means the fragment transaction has run, not merely been committed.
        assertTrue(profile.isResumed());
        assertEquals(ProfileFragment.MODE_OWN, profile.requireArguments().getInt("mode"));
        View root = profile.requireView();
        assertEquals("Sara", ((TextView) root.findViewById(R.id.profile_name)).getText().toString());
        // The username is shown with an @ in front.
        assertEquals("@sara", ((TextView) root.findViewById(R.id.profile_username)).getText().toString());
        TextView phone = root.findViewById(R.id.profile_phone);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals("+989121234567", phone.getText().toString());
    }
}
