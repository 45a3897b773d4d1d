package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app starts as Android starts it: with no account logged in, MainActivity shows the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startWithoutAccountShowsLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment login = activity.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        assertTrue(login instanceof RegisterActivity);
        assertTrue(login.isVisible());
    }
}
