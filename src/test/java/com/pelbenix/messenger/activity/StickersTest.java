package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.StickerPackModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings;
import unnamed.CoroutineScopes;
import unnamed.StickerFragment;
import unnamed.StickerPackManager;

/**
 * The sticker refresh: Ali's account holds a pack on the server (taken in its market), last
 * refreshed long ago; opening a chat refreshes the stickers, which asks the server for the
 * account's packs, then their stickers, and stores them; the chat's sticker button shows them.
 * A pack opened from a sticker covers the chat, which then leaves new messages unread.
 */
public class StickersTest extends TwoAccountsTest {
    private static final String CAT = "\uD83D\uDE3A";

    @After
    public void dropManagers() {
        StickerPackManager.instances = new StickerPackManager[3];
    }

    @Test
    public void openingAChatRefreshesThePacksWhichThePanelShows() {
        openChatHoldingCats();
        StickerPackModel stored = CoroutineScopes.getInstance(0).getStickerPacks().get(0);
        assertEquals("cats", stored.getName());
        assertEquals(2, stored.getStickerItems().size());

        RecyclerView strip = openPanel();
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals(View.GONE, ((ViewGroup) strip.getParent()).getChildAt(1).getVisibility());
    }

    /**
     * Ali sends a sticker from the panel, taps it and its preview, and the sticker's pack opens
     * over the chat: Bita's text that comes then is not read, the chat's badge counts it.
     */
    @Test
    public void aTextComingWhileThePackCoversTheChatStaysUnreadTillItCloses() {
        openChatHoldingCats();
        ComposeFragment chat = two.chatScreen();
        RecyclerView strip = openPanel();
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> two.row(CAT) != null);
        TwoAccounts.find(two.row(CAT), CAT).performClick();
        chat.binding.stickerPreview.previewImage.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(two.fragment("MarketFragment"));

        TwoAccounts.send(1, two.chatId, "Hi");
        waitFor(() -> chat.binding.mentionBadge.getVisibility() == View.VISIBLE
                && "1".contentEquals(chat.binding.mentionBadge.getText()));
        // Back closes the pack; in the chat again, the next text is marked read at once.
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(two.fragment("MarketFragment"));
        MessageModel back = TwoAccounts.send(1, two.chatId, "Back?");
        waitFor(() -> back.serverId > 0 && ChatController.getInstance(0).getChatroom(two.chatId).lastReadId >= back.serverId);
    }

    /**
     * The server's market adds its pack to Ali's account (last refreshed long ago); he opens his
     * chat with Bita, which refreshes his packs.
     */
    private void openChatHoldingCats() {
        two.server.putStickerPack("{\"_id\": 7, \"name\": \"cats\", \"title\": \"Cats\", \"installed\": 1,"
                + " \"sticker_items\": [{\"id\": \"1\", \"sticker_name\": \"smile\", \"emoji\": \"" + CAT + "\"},"
                + " {\"id\": \"2\", \"sticker_name\": \"cry\", \"emoji\": \"\uD83D\uDE3F\"}]}");
        two.server.addStickerPack(two.ali.account.mobile, "cats");
        AppSettings.getInstance();
        AppSettings.putPreference(1L, "LAST_STICKER_UPDATE");
        // The managers are per process and read the server's address and stored packs when made.
        StickerPackManager.instances = new StickerPackManager[3];
        two.openChat(0, "Bita");
        waitFor(() -> AppSettings.prefs.getLong("LAST_STICKER_UPDATE", 0L) > 1L);
    }

    /** Taps the chat's sticker button; the panel's strip of stickers. */
    private RecyclerView openPanel() {
        two.chatScreen().binding.stickerButton.performClick();
        ShadowLooper.idleMainLooper();
        StickerFragment panel = (StickerFragment) two.fragment(StickerFragment.class.getSimpleName());
        return (RecyclerView) ((ViewGroup) panel.requireView()).getChildAt(0);
    }
}
