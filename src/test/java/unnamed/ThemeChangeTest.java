/*
 * Walks a logged-in user from the main screen through settings and appearance into the theme list,
 * then picks the theme not in use. It then checks that the activity was rebuilt with the chosen
 * ThemeInfo's colours, the pick shown as checked, and Back leading through the same screens. Setup
 * and teardown match SettingsScreenTest except that no language is restored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.activity.MainScreen;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;

/**
 * Picking another theme from settings, appearance, theme list: the activity is rebuilt in the new
 * theme's colours and MainActivity.restoreUi reopens the three screens (LAUNCH_CHANGE_THEMES_FRAGMENT).
 * Settings opens from the main screen's bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeChangeTest {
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

    /**
     * Besides existing under the tag, the fragment must be resumed, so a screen that is present
     * but covered by another fails here.
     */
    private static Fragment shown(MainActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertTrue(tag, fragment.isResumed());
        return fragment;
    }

    @Test
    public void pickedThemeRecreatesActivityInItsColours() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = controller.get();
        ShadowLooper.idleMainLooper();
        MainScreen.tap(MainScreen.root(before), "Settings");
        SettingsFragment settings = (SettingsFragment) shown(before, "vy8");
        // The old background is read before the switch so that it can be compared afterwards.
        int oldBackground = Theme.getColor("windowBackground");

        assertTrue(settings.binding.txtBtnAppearanceSettings.getRoot().performClick());
        assertTrue(shown(before, "au").requireView().findViewById(R.id.theme_current).performClick());
        ListView list = shown(before, "wd6").requireView().findViewById(R.id.screen_list);
        // This flips between the first two positions. An index of 0 gives 1 and an index of 1
        // gives 0.
        int other = 1 - Theme.themes.indexOf(Theme.getCurrentTheme());
        // The ThemeInfo object is kept so that assertSame can confirm this very instance became
        // current.
        ThemeInfo chosen = (ThemeInfo) list.getItemAtPosition(other);
        // The row view, position and id all use the same number; the id is simply set equal to the
        // position.
        assertTrue(list.performItemClick(list.getChildAt(other), other, other));
        ShadowLooper.idleMainLooper();

        MainActivity after = controller.get();
        assertNotSame(before, after);
        assertSame(chosen, Theme.getCurrentTheme());
        int newBackground = chosen.colors.get("windowBackground");
        // The two themes must differ in background; otherwise the equality check that follows
        // proves nothing.
        assertNotEquals(oldBackground, newBackground);
        assertEquals(newBackground, Theme.getColor("windowBackground"));
        // The list shows in the new colours, and Back walks from it to appearance to settings.
        android.view.View shownRoot = shown(after, "wd6").requireView();
        // The cast requires the rebuilt root's background to be a plain ColorDrawable.
        assertEquals(newBackground, ((ColorDrawable) shownRoot.getBackground()).getColor());
        ListView shownList = shownRoot.findViewById(R.id.screen_list);
        assertEquals(other, shownList.getCheckedItemPosition());
        // Its rows read in the theme's text colour.
        assertEquals(chosen.colors.get("defaultTitle").intValue(), ((TextView) shownList.getChildAt(other)).getCurrentTextColor());
        FragmentManager stack = after.getSupportFragmentManager();
        // Three entries: settings at 0, appearance at 1 and the theme list on top.
        assertEquals(3, stack.getBackStackEntryCount());
        assertEquals("vy8", stack.getBackStackEntryAt(0).getName());
        assertEquals("au", stack.getBackStackEntryAt(1).getName());
        // Back pops the theme list, leaving appearance on top with its current-theme label.
        after.getOnBackPressedDispatcher().onBackPressed();
        TextView current = shown(after, "au").requireView().findViewById(R.id.theme_current);
        assertEquals(after.getString(R.string.ms_theme_current, chosen.name), current.getText().toString());
        // The default of true means a missing key also fails, so the flag must have been cleared
        // to false.
        assertFalse(AppPreferences.getInstance().prefs.getBoolean("LAUNCH_CHANGE_THEMES_FRAGMENT", true));
    }
}
