package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.StickerPackModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings;
import unnamed.CoroutineScopes;
import unnamed.StickerFragment;
import unnamed.StickerPackManager;

/**
 * The sticker refresh: Ali's account holds a pack whose stickers it has not got (stored by an
 * earlier run, last refreshed long ago); opening a chat refreshes the stickers, which asks the
 * server for the pack and stores what it sends, and the chat's sticker button shows its stickers.
 */
public class StickersTest extends TwoAccountsTest {
    @After
    public void dropManagers() {
        StickerPackManager.instances = new StickerPackManager[3];
    }

    @Test
    public void openingAChatRefreshesThePacksWhichThePanelShows() {
        two.server.putStickerPack("{\"_id\": 7, \"name\": \"cats\", \"title\": \"Cats\", \"installed\": 1,"
                + " \"sticker_items\": [{\"id\": \"1\", \"sticker_name\": \"smile\", \"emoji\": \"\uD83D\uDE3A\"},"
                + " {\"id\": \"2\", \"sticker_name\": \"cry\", \"emoji\": \"\uD83D\uDE3F\"}]}");
        CoroutineScopes.getInstance(0).saveStickerPack(
                SmsApp.getJsonParser().parse(StickerPackModel.class, "{\"_id\": 7, \"name\": \"cats\", \"installed\": 1}"));
        AppSettings.getInstance();
        AppSettings.putPreference(1L, "LAST_STICKER_UPDATE");
        // The managers are per process and read the server's address and stored packs when made.
        StickerPackManager.instances = new StickerPackManager[3];
        two.openChat(0, "Bita");
        waitFor(() -> AppSettings.prefs.getLong("LAST_STICKER_UPDATE", 0L) > 1L);
        StickerPackModel stored = CoroutineScopes.getInstance(0).getStickerPacks().get(0);
        assertEquals("cats", stored.getName());
        assertEquals(2, stored.getStickerItems().size());

        two.chatScreen().binding.stickerButton.performClick();
        ShadowLooper.idleMainLooper();
        StickerFragment panel = (StickerFragment) two.fragment(StickerFragment.class.getSimpleName());
        ViewGroup root = (ViewGroup) panel.requireView();
        assertEquals(2, ((RecyclerView) root.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(View.GONE, root.getChildAt(1).getVisibility());
    }
}
