package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ProfileFragment;
import unnamed.StickerFragment;

/**
 * In Ali's chat with Bita, a tap on the chat's header opens Bita's profile, which names her as his
 * contacts do and shows her number.
 */
public class PeerProfileTest extends TwoAccountsTest {
    @Test
    public void headerTapOpensThePeersProfile() {
        two.openChat(0, "Bita");
        ComposeFragment compose = two.chatScreen();

        compose.actionMode.getRoot().performClick();
        ShadowLooper.idleMainLooper();

        Fragment profile = compose.getChildFragmentManager().findFragmentByTag(StickerFragment.INFO_TAG);
        assertTrue(profile instanceof ProfileFragment);
        assertTrue(profile.isVisible());
        // The profile shows her once the server's details come and the store answers.
        waitFor(() -> MainScreen.findText(profile.getView(), "Bita")
                && MainScreen.findText(profile.getView(), two.bita.account.mobile));
    }
}
